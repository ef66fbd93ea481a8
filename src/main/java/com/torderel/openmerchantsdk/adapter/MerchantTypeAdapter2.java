/*
 * Merchant type list that extends CommonRecyclerViewAdapter, supplying the row layout through
 * layout() and filling each row in convert. Each row shows two name lines, a background taken from
 * the model, and a selected or unselected mark from the model's choice flag. A tap on the row goes
 * straight to the ItemOnClickListener with the bound position and model, while a tap on the
 * description opens the detail URL in the in-app browser. cleanAndRestChooseStatus leaves only one
 * model chosen and redraws.
 */
package com.torderel.openmerchantsdk.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.inner.browser.OpenMerchantInnerBrowserActivity;
import com.torderel.openmerchantsdk.model.MerchantTypeModel;

import java.util.List;

/**
 * 商户类型适配器
 */
public class MerchantTypeAdapter2 extends CommonRecyclerViewAdapter<MerchantTypeModel> {
    private List<MerchantTypeModel> mMerchantTypeModelList;
    ItemOnClickListener itemOnClickListener;

    public MerchantTypeAdapter2(Context context, List<MerchantTypeModel> merchantTypeModelList,ItemOnClickListener itemOnClickListener) {
        super(context, merchantTypeModelList);
        this.itemOnClickListener = itemOnClickListener;
        // Kept here so that cleanAndRestChooseStatus can change the same models that were passed
        // to the base class.
        mMerchantTypeModelList = merchantTypeModelList;
    }

    public interface ItemOnClickListener {
        void itemOnClick(int position, MerchantTypeModel model);
    }


    /**
     * Clears every choice flag and then sets the one at pos, which must lie within the list,
     * before redrawing all rows.
     */
    public void cleanAndRestChooseStatus(int pos) {
        for (MerchantTypeModel merchantTypeModel : mMerchantTypeModelList) {
            merchantTypeModel.setChoice(false);
        }

        mMerchantTypeModelList.get(pos).setChoice(true);
        notifyDataSetChanged();
    }

    @Override
    public int layout() {
        return R.layout.item_merchant_type2;
    }

    @Override
    public void convert(CommonViewHolder holder, MerchantTypeModel item, int position) {
        RelativeLayout view = (RelativeLayout) holder.getView(R.id.merchant_type_item_layout);
        view.setBackgroundResource(item.getBackgroundDrawable());
        view.setOnClickListener(v -> {
            // The listener is called without a null check, so one must be passed to the
            // constructor; position is the value captured when this row was bound.
            itemOnClickListener.itemOnClick(position,item);
        });

        TextView typeTitle = (TextView) holder.getView(R.id.merchant_type_text1);
        TextView typeTitle2 = (TextView) holder.getView(R.id.merchant_type_text2);
        TextView description = (TextView) holder.getView(R.id.description);
        typeTitle.setText(item.getName());
        typeTitle2.setText(item.getName2());
        description.setOnClickListener(v -> OpenMerchantInnerBrowserActivity.show(mContext, item.getDetailUrl(), true, true));
        ImageView choice = (ImageView) holder.getView(R.id.merchant_type_isSelect);
        // The mark comes only from the model flag, so it changes after cleanAndRestChooseStatus
        // redraws.
        if (item.isChoice()) {
            choice.setImageResource(R.drawable.merchat_type_selected);
        } else {
            choice.setImageResource(R.drawable.merchat_type_unselect);
        }
    }
}
