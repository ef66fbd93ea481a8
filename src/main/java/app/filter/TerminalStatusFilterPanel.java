/*
 * Builds a filter whose first section is a fixed list of three terminal states. The other two
 * sections are filled from MarketApi calls made once at construction. Since onSelectionChanged and
 * clearSubOptions are not overridden, no section depends on another, and every row keeps its
 * layout visibility.
 */
package app.filter;

import android.content.Context;
import android.view.View;

import com.torderel.platform.model.HqkMerchantTypeModel;

import app.market.MarketApi;

import callback.ModelCallback;

import java.util.List;

public class TerminalStatusFilterPanel extends FilterPanel {


    public TerminalStatusFilterPanel(Context context, View viewRoot) {
        super(context, viewRoot);
    }

    @Override
    void loadFirstOptions() {
        // Codes pair with names by index; the loop count must match both arrays.
        String[] codes = new String[]{"0", "1", "5"};
        String[] names = new String[]{"已绑定", "未绑定", "全部"};
        for (int i = 0; i < 3; i++) {
            HqkMerchantTypeModel item = new HqkMerchantTypeModel();
            item.setProductCode(codes[i]);
            item.setProductName(names[i]);
            options1.add(item);
        }
    }

    @Override
    void loadSecondOptions() {
        // Only success is handled, so a failed request leaves the section empty.
        MarketApi.getInstance().queryHqkMerchantTypes(user.getAccessToken(), new ModelCallback<List<HqkMerchantTypeModel>>() {
            @Override
            public void onSuccess(List<HqkMerchantTypeModel> models) {
                options2.clear();
                options2.addAll(models);
                adapter2.notifyDataSetChanged();
            }
        });
    }

    @Override
    void loadThirdOptions() {
        MarketApi.getInstance().queryHqkMerchantTypeList(user.getAccessToken(), new ModelCallback<List<HqkMerchantTypeModel>>() {
            @Override
            public void onSuccess(List<HqkMerchantTypeModel> models) {
                options3.clear();
                options3.addAll(models);
                adapter3.notifyDataSetChanged();
            }
        });
    }

    @Override
    void setLabels() {
        typeTitle1.setText("终端状态");
        typeTitle2.setText("终端用途");
        typeTitle3.setText("激活状态");
    }


}
