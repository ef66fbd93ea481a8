package com.torderel.openmerchantsdk.activity.productservice.strategy;

import java.util.List;

/**
 * Product services of an enterprise (haoda, level 2) merchant. The services already opened are
 * kept in the draft's haoda list.
 */
public class HaodaProductServiceStrategyImpl extends AbsProductServiceStrategy {

    @Override
    protected int getMchtLevel() {
        return 2;
    }

    @Override
    List<String> getOpenListByCache() {
        return mMerchantDetailInfoModel.getHaodaOpenServiceList();
    }
}
