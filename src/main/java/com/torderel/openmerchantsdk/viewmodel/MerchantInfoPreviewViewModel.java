package com.torderel.openmerchantsdk.viewmodel;

import android.databinding.ObservableField;

/**
 * Texts of the merchant preview screen before commit, and whether the priority (fast check) row
 * is shown with its remaining count.
 */
public class MerchantInfoPreviewViewModel {

    public ObservableField<String> merchantType = new ObservableField<>();
    public ObservableField<String> legalPersonInfo = new ObservableField<>();
    public ObservableField<String> businessInfo = new ObservableField<>();
    public ObservableField<String> addr = new ObservableField<>();
    public ObservableField<String> accountInfo = new ObservableField<>();
    public ObservableField<String> branchInfo = new ObservableField<>();
    public ObservableField<String> priorityNum = new ObservableField<>();
    // Hidden until the server reports a remaining priority count.
    public ObservableField<Boolean> isHavePriority = new ObservableField<>(false);

}
