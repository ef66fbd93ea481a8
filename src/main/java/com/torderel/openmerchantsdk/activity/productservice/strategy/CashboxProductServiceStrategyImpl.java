package com.torderel.openmerchantsdk.activity.productservice.strategy;

import java.util.List;

/**
 * Product services of a personal (cashbox, level 1) merchant. The services already opened are
 * kept in the draft's cashbox list.
 */
public class CashboxProductServiceStrategyImpl extends AbsProductServiceStrategy {

    @Override
    protected int getMchtLevel() {
        return 1;
    }

    @Override
    List<String> getOpenListByCache() {
        return mMerchantDetailInfoModel.getCashboxOpenServiceList();
    }
}
