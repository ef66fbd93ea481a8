/*
 * Builds a filter whose first section lists merchant types fetched from MarketApi and whose second
 * is a fixed two-choice list. The third section's options depend on the first pick and are fetched
 * per picked code, then cached. The third row stays hidden until a non-empty list arrives, and a
 * reset or a null confirmed first pick hides it again.
 */
package app.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.platform.model.HqkMerchantTypeModel;

import app.market.MarketApi;

import callback.ApiCallback;

import java.util.HashMap;
import java.util.List;

public class MerchantTypeFilterPanel extends FilterPanel {

    /**
     * Third-section lists keyed by first-section code; empty results are stored too.
     */
    private HashMap<String, List<HqkMerchantTypeModel>> cache = new HashMap<>();

    public MerchantTypeFilterPanel(Context context, View viewRoot) {
        super(context, viewRoot);
    }

    @Override
    void loadFirstOptions() {
        // Failures are ignored, leaving the first grid empty.
        MarketApi.getInstance().queryMerchantTypes(user.getAccessToken(), new ApiCallback<List<HqkMerchantTypeModel>>() {
            @Override
            public void onSuccess(List<HqkMerchantTypeModel> data) {
                options1.clear();
                options1.addAll(data);
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onFailure(String msgCode, String msgInfo) {

            }
        });
    }

    @Override
    void loadSecondOptions() {
        // Code "0" for the yes entry and "1" for the no entry; added without clearing, since the
        // constructor calls this once.
        HqkMerchantTypeModel yesBean = new HqkMerchantTypeModel();
        yesBean.setProductName("是");
        yesBean.setProductCode("0");
        options2.add(yesBean);

        HqkMerchantTypeModel noBean = new HqkMerchantTypeModel();
        noBean.setProductName("否");
        noBean.setProductCode("1");
        options2.add(noBean);
    }

    @Override
    void loadThirdOptions() {
        // No first pick means nothing to load, as happens during construction.
        String selectCode = adapter1.getSelectedProductCode();
        if (TextUtils.isEmpty(selectCode)) {
            return;
        }
        // A cached empty list still replaces the options but leaves the row hidden.
        if (cache.get(selectCode) != null) {
            if (!cache.get(selectCode).isEmpty()) {
                typeTitle3.setVisibility(View.VISIBLE);
                typeList3.setVisibility(View.VISIBLE);
                contentText3.setVisibility(View.VISIBLE);
            }

            options3.clear();
            options3.addAll(cache.get(selectCode));
            adapter3.notifyDataSetChanged();

            return;
        }

        MarketApi.getInstance().submitProductOperation(selectCode, user.getStringSystemId(), user.getAccessToken(), new ApiCallback<List<HqkMerchantTypeModel>>() {
            @Override
            public void onSuccess(List<HqkMerchantTypeModel> data) {
                // A null reply is not cached, so the next pick of this code retries.
                if (data == null) {
                    return;
                }
                cache.put(selectCode, data);
                // Drops the display if the first pick changed while the request was pending; the
                // result stays cached.
                if (!TextUtils.equals(selectCode, adapter1.getSelectedProductCode())) {
                    return;
                }

                options3.clear();
                options3.addAll(data);
                adapter3.notifyDataSetChanged();

                if (options3.size() <= 0) {
                    return;
                }
                typeTitle3.setVisibility(View.VISIBLE);
                contentText3.setVisibility(View.VISIBLE);
                typeList3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(VolleyError error) {

            }

            @Override
            public void onFailure(String msgCode, String msgInfo) {

            }
        });
    }

    @Override
    void setLabels() {
        typeTitle1.setText("商户类型");
        typeTitle2.setText("是否沉默");
        typeTitle2.setVisibility(View.VISIBLE);
        typeList2.setVisibility(View.VISIBLE);
        typeTitle3.setText("活动类型");
        // Only the title is hidden here; clearSubOptions hides the rest of the row.
        typeTitle3.setVisibility(View.GONE);
    }

    @Override
    protected void onSelectionChanged() {
        // Clears the stale third pick before its option list is swapped.
        adapter3.clearSelection();
        contentText3.setText("");
        loadThirdOptions();
    }

    @Override
    protected void clearSubOptions() {
        super.clearSubOptions();
        typeTitle3.setVisibility(View.GONE);
        contentText3.setText("");
        contentText3.setVisibility(View.GONE);
        typeList3.setVisibility(View.GONE);
    }
}
