/*
 * Holds the texts for the merchant-group detail screen, with one bound field per row.
 */
package com.torderel.openmerchantsdk.viewmodel;

import android.databinding.ObservableField;

/**
 * Texts shown on the merchant-group detail screen, one field per row.
 */
public class MerchantGroupDetailInfoViewModel {

    /**
     * Every field starts out null and stays empty on screen until the screen sets it.
     */
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> telNum = new ObservableField<>();
    public ObservableField<String> merchantName = new ObservableField<>();
    public ObservableField<String> contactTel = new ObservableField<>();
    public ObservableField<String> merchantBusinessInfo = new ObservableField<>();
    public ObservableField<String> accounType = new ObservableField<>();
    public ObservableField<String> commitTime = new ObservableField<>();

}
