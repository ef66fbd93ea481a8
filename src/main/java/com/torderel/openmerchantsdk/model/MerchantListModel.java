package com.torderel.openmerchantsdk.model;

import java.util.List;

/**
 * One page of mchtBase/getMchtSummaryList or queryMchtList. size is the total count over all
 * pages, not the size of list.
 */
public class MerchantListModel {

    private long size;
    private List<MerchantSimpleInfoModel> list;

    public long getSize() {
        return size;
    }

    public List<MerchantSimpleInfoModel> getList() {
        return list;
    }
}
