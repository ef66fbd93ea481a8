package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PhotoModel;

/**
 * A photo tile: the picture of a PhotoModel with its name below.
 */
public class IvTvCustomView extends LinearLayout {
    private SimpleDraweeView mPhotoSdv;
    private TextView mNameTv;

    public IvTvCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.oms_widget_iv_tv_custom_view, this, true);
        mPhotoSdv = (SimpleDraweeView) findViewById(R.id.oms_widget_sdv_photo);
        mNameTv = (TextView) findViewById(R.id.oms_widget_tv_name);
    }

    /**
     * Shows the network picture, else the local file, else the model's placeholder resId.
     */
    public void loadImage(PhotoModel photoModel) {
        mPhotoSdv.setImageURI(photoModel.getFrescoUri(getContext(), photoModel.resId));
    }

    public void setText(String text) {
        mNameTv.setText(text);
    }
}
