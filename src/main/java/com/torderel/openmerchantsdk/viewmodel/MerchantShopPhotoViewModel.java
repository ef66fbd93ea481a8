package com.torderel.openmerchantsdk.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.MerchantShopPhotoActivity;

/**
 * Titles of the five shop photos and the sample picture shown large. The titles depend on the
 * screen type: for an enterprise (Haoda, with or without licence) the door, store and cashier
 * photos are required, so they are marked required and the others optional; for the personal
 * cashbox every photo is optional.
 */
public class MerchantShopPhotoViewModel {

    public ObservableField<String> shopDoorTx = new ObservableField<>();
    public ObservableField<String> shopAllTx = new ObservableField<>();
    public ObservableField<String> shopGoodsTx = new ObservableField<>();
    public ObservableField<String> shopCashTx = new ObservableField<>();
    public ObservableField<String> merchantPicTx = new ObservableField<>();
    public ObservableField<Drawable> pic = new ObservableField<>();

    public MerchantShopPhotoViewModel(Context context, int type) {
        Resources resources = context.getResources();
        boolean isHaoda = type == MerchantShopPhotoActivity.TYPE_HAODA_LICENSE
                || type == MerchantShopPhotoActivity.TYPE_HAODA_NO_LICENSE;
        String required = resources.getString(R.string.oms_viewmodel_photo_required);
        String optional = resources.getString(R.string.oms_viewmodel_photo_optional);
        String mainMark = isHaoda ? required : optional;

        shopDoorTx.set(resources.getString(R.string.oms_viewmodel_photo_door) + mainMark);
        shopAllTx.set(resources.getString(R.string.oms_viewmodel_photo_store) + mainMark);
        shopGoodsTx.set(resources.getString(R.string.oms_viewmodel_photo_goods) + optional);
        shopCashTx.set(resources.getString(R.string.oms_viewmodel_photo_casher) + mainMark);
        merchantPicTx.set(resources.getString(R.string.oms_viewmodel_photo_group) + optional);
    }

}
