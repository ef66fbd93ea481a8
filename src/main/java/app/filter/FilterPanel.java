/*
 * Drives a three-section filter sheet, each section being a title, a three-column option grid and
 * a text view showing the pick. Subclasses fill the option lists and labels. Confirm saves each
 * adapter's picked code and name, then notifies the listener. refreshView pushes those saved picks
 * back, undoing unconfirmed taps, and two empty hooks let a subclass react to first-pick changes
 * and resets.
 */
package app.filter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.HqkMerchantTypeModel;
import com.torderel.platform.model.UserModel;
import com.imipay.hqk.R;

import app.ui.MerchantTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterPanel {

    protected TextView typeTitle1;
    protected TextView typeTitle2;
    protected TextView typeTitle3;

    protected RecyclerView typeList1;
    protected RecyclerView typeList2;
    protected RecyclerView typeList3;

    protected TextView contentText1;
    protected TextView contentText2;
    protected TextView contentText3;

    protected TextView resetButton;
    protected TextView confirmButton;

    protected MerchantTypeAdapter adapter1;
    protected MerchantTypeAdapter adapter2;
    protected MerchantTypeAdapter adapter3;

    /**
     * Codes saved at the last confirm; null until a confirm happens with a listener set.
     */
    public String selectedValue1 = null;
    public String selectedValue2 = null;
    public String selectedValue3 = null;

    protected UserModel user = IApplication.getApplication().getUserInfo();

    /**
     * Lists given to the adapters; subclasses clear and refill these, then notify the matching
     * adapter.
     */
    protected List<HqkMerchantTypeModel> options1 = new ArrayList<>();
    protected List<HqkMerchantTypeModel> options2 = new ArrayList<>();
    protected List<HqkMerchantTypeModel> options3 = new ArrayList<>();

    /**
     * Names saved with the codes at confirm so refreshView can restore the shown text.
     */
    private String selectedText1 = null;
    private String selectedText2 = null;
    private String selectedText3 = null;

    protected ConfirmListener listener;

    /**
     * Views must be bound before setupRecyclers uses them, and adapters must exist before
     * initialize, since subclass loaders notify them and may read adapter1.
     */
    public FilterPanel(Context context, View parentView) {
        bindViews(parentView);
        setupRecyclers(context);
        bindClickListeners();
        initialize();
    }


    //绑定view
    private void bindViews(View view) {
        typeTitle1 = (TextView) view.findViewById(R.id.tv_type_1);
        typeTitle2 = (TextView) view.findViewById(R.id.tv_type_2);
        typeTitle3 = (TextView) view.findViewById(R.id.tv_type_3);

        typeList1 = (RecyclerView) view.findViewById(R.id.rv_type_1);
        typeList2 = (RecyclerView) view.findViewById(R.id.rv_type_2);
        typeList3 = (RecyclerView) view.findViewById(R.id.rv_type_3);

        contentText1 = (TextView) view.findViewById(R.id.tv_content_1);
        contentText2 = (TextView) view.findViewById(R.id.tv_content_2);
        contentText3 = (TextView) view.findViewById(R.id.tv_content_3);

        resetButton = (TextView) view.findViewById(R.id.tv_reset);
        confirmButton = (TextView) view.findViewById(R.id.tv_sure);
    }

    //初始化加载数据
    private void initialize() {
        loadFirstOptions();
        loadSecondOptions();
        loadThirdOptions();
    }

    private void bindClickListeners() {
        resetButton.setOnClickListener(this::onResetClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    //重置
    private void onResetClick(View view) {
        // Clears shown text and every adapter's pick, then lets a subclass empty dependent
        // sections; saved values stay until the next confirm.
        resetSelections();
        clearSubOptions();
    }

    protected void clearSubOptions() {

    }

    //点击确定
    private void onConfirmClick(View view) {
        // With no listener nothing is saved, so refreshView keeps restoring the previous confirm.
        if (listener != null) {
            selectedValue1 = adapter1.getSelectedProductCode();
            selectedValue2 = adapter2.getSelectedProductCode();
            selectedValue3 = adapter3.getSelectedProductCode();
            selectedText1 = adapter1.getSelectedProductName();
            selectedText2 = adapter2.getSelectedProductName();
            selectedText3 = adapter3.getSelectedProductName();

            listener.onClick();
        }
    }

    abstract void loadFirstOptions();

    abstract void loadSecondOptions();

    abstract void loadThirdOptions();

    private void setupRecyclers(Context context) {
        setLabels();

        adapter1 = new MerchantTypeAdapter(options1);
        typeList1.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));
        typeList1.setAdapter(adapter1);
        adapter1.setOnTypeSelectListener(this::onOption1Selected);

        adapter2 = new MerchantTypeAdapter(options2);
        typeList2.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));
        typeList2.setAdapter(adapter2);
        adapter2.setOnTypeSelectListener(this::onOption2Selected);

        adapter3 = new MerchantTypeAdapter(options3);
        typeList3.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));
        typeList3.setAdapter(adapter3);
        adapter3.setOnTypeSelectListener(this::onOption3Selected);
    }

    //设置标签
    abstract void setLabels();

    /**
     * Only the first section fires the hook, so dependent options follow the first pick alone.
     */
    private void onOption1Selected(String selectedContent) {
        contentText1.setText(selectedContent);
        onSelectionChanged();
    }

    /**
     * Empty here; runs after the first pick changes by a tap or by refreshView.
     */
    protected void onSelectionChanged() {

    }

    private void onOption2Selected(String selectedContent) {
        contentText2.setText(selectedContent);
    }

    private void onOption3Selected(String selectedContent) {
        contentText3.setText(selectedContent);
    }


    private void resetSelections() {
        contentText1.setText("");
        contentText2.setText("");
        contentText3.setText("");

        adapter1.clearSelection();
        adapter2.clearSelection();
        adapter3.clearSelection();
    }

    /**
     * Rolls each section back to the last confirmed pick, touching one only when its saved code
     * differs from the adapter's; TextUtils.equals counts two nulls as equal.
     */
    public void refreshView() {

        if (!TextUtils.equals(selectedValue1, adapter1.getSelectedProductCode())) {
            adapter1.selectByProductCode(selectedValue1);
            contentText1.setText(selectedText1);
            onSelectionChanged();
        }

        if (!TextUtils.equals(selectedValue2, adapter2.getSelectedProductCode())) {
            adapter2.selectByProductCode(selectedValue2);
            contentText2.setText(selectedText2);
        }

        // Runs after the first block, which may have cleared the third adapter via
        // onSelectionChanged, so the saved third pick is re-applied.
        if (!TextUtils.equals(selectedValue3, adapter3.getSelectedProductCode())) {

            adapter3.selectByProductCode(selectedValue3);
            contentText3.setText(selectedText3);
            // With no confirmed first pick, the subclass hook hides dependent sections.
            if (selectedValue1 == null) {
                clearSubOptions();
            }
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onClick();
    }
}
