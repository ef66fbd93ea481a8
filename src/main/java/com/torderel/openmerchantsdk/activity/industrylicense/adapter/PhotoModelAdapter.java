/*
 * Shows a list of PhotoModel entries in a RecyclerView, one row per model, each drawn by an
 * IvTvCustomView as an image plus a caption. The adapter holds its own ArrayList, which is
 * refilled by updateModelList or changed one slot at a time by updateModel; both redraw every row.
 * A tap on a row is passed, with its position and model, to the single listener set through
 * setOnClickListener.
 */
package com.torderel.openmerchantsdk.activity.industrylicense.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.ui.IvTvCustomView;

import java.util.ArrayList;
import java.util.List;

public class PhotoModelAdapter extends RecyclerView.Adapter<PhotoModelAdapter.LicenseHolder> {
    /**
     * Internal list owned by the adapter; updateModelList clears and refills this same instance,
     * so the list returned by getModelList stays live across updates.
     */
    private List<PhotoModel> mModelList = new ArrayList<>();
    private OnClickListener mOnClickListener;


    public PhotoModelAdapter(List<PhotoModel> photoModelList) {
        updateModelList(photoModelList);
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * Bounds-checked lookup: for a position such as -1 or size() it returns null instead of
     * throwing.
     */
    public PhotoModel getItemPhotoModel(int position) {
        if (position < mModelList.size() && position >= 0) {
            return mModelList.get(position);
        }
        return null;
    }

    public List<PhotoModel> getModelList() {
        return mModelList;
    }

    @Override
    public LicenseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_merchant_license_view, parent, false);
        LicenseHolder holder = new LicenseHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LicenseHolder holder, int position) {
        PhotoModel model = mModelList.get(position);
        holder.liceItv.loadImage(model);
        // Caption rule: use the description if one is set, otherwise the TITLE_MAP title for the
        // key; a model with no key gets the fixed generic caption.
        if (!TextUtils.isEmpty(model.photoNameKey)) {
            holder.liceItv.setText(TextUtils.isEmpty(model.description) ? PhotoModel.TITLE_MAP.get(model.photoNameKey) : model.description);
        } else {
            holder.liceItv.setText("图片");
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * List.set throws IndexOutOfBoundsException for a position outside 0..size()-1; the whole list
     * is redrawn, not only the changed row.
     */
    public void updateModel(int position, PhotoModel photoModel) {
        mModelList.set(position, photoModel);
        notifyDataSetChanged();
    }

    public void updateModelList(List<PhotoModel> modelList) {
        mModelList.clear();
        mModelList.addAll(modelList);
        notifyDataSetChanged();
    }

    class LicenseHolder extends RecyclerView.ViewHolder {
        IvTvCustomView liceItv;

        public LicenseHolder(View view) {
            super(view);
            liceItv = (IvTvCustomView) view.findViewById(R.id.license_itv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        // The position is read when the tap happens, so it matches the current
                        // layout rather than the position the row was first bound at.
                        int layoutPosition = getLayoutPosition();
                        PhotoModel photoModel = mModelList.get(layoutPosition);
                        mOnClickListener.onClick(layoutPosition, photoModel);
                    }
                }
            });
        }
    }
    public interface OnClickListener {
        void onClick(int position, PhotoModel photoModel);
    }
}
