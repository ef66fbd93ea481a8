/*
 * Drives the business scope page: it reads the current mcc and name from the start intent and
 * starts the MCC list for a result. It takes the id and second-level description of the picked
 * MerchantDetailInfoModel. On submit it returns both through the view and the activity result, and
 * buildResult lets subclasses add extras.
 */
package presenters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantMccSortActivity;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.platform.activity.BaseActivity;

import contract.BusinessScopePresenter;
import contract.BusinessScopeView;

/**
 * 经营范围：在行业（MCC）列表中选择，确定后把所选 mcc 和名称返回给上一页
 */
public class DefaultBusinessScopePresenter implements BusinessScopePresenter {
    /**
     * 行业列表页面的请求码
     */
    public static final int REQUEST_SCOPE = 1006;

    /**
     * The same keys are used for reading the start intent and writing the result, so a caller
     * reads back the names it sent.
     */
    public static final String EXTRA_MCC = "mcc";
    public static final String EXTRA_MCC_NAME = "mccName";

    protected BaseActivity activity;
    protected BusinessScopeView view;

    /**
     * mcc decides whether submit may proceed; mccName is only displayed and returned.
     */
    protected String mcc;
    protected String mccName;

    public DefaultBusinessScopePresenter(BaseActivity activity, BusinessScopeView view) {
        this.activity = activity;
        this.view = view;
        view.showTitle("经营范围");
        Intent intent = view.getExtraIntent();
        if (intent != null) {
            mcc = intent.getStringExtra(EXTRA_MCC);
            mccName = intent.getStringExtra(EXTRA_MCC_NAME);
        }
        // Labels are filled only when a name came in; an mcc passed without a name leaves them
        // empty but still lets submit pass.
        if (!TextUtils.isEmpty(mccName)) {
            view.setCurrentScope(mccName);
            view.setBusinessScope(mccName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancel or a null intent keeps the current choice.
        if (requestCode != REQUEST_SCOPE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        MerchantDetailInfoModel info = (MerchantDetailInfoModel) data.getSerializableExtra("extra_mcc_info");
        if (info == null) {
            return;
        }
        // Both fields are replaced together; a null id from the model makes submit ask for a
        // choice again.
        mcc = info.getMccId();
        mccName = info.getBusinessSecondLevelDes();
        view.setBusinessScope(mccName);
    }

    @Override
    public void openScopeSelector() {
        activity.startActivityForResult(new Intent(activity, OpenMerchantMccSortActivity.class), REQUEST_SCOPE);
    }

    @Override
    public void submit() {
        if (TextUtils.isEmpty(mcc)) {
            Toast.makeText(activity, "请选择经营范围", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = buildResult();
        view.viewSetResult(data);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * RegisterV2BusinessScopePresenter overrides this, calls super and adds its own extra.
     */
    protected Intent buildResult() {
        Intent data = new Intent();
        data.putExtra(EXTRA_MCC, mcc);
        data.putExtra(EXTRA_MCC_NAME, mccName);
        return data;
    }

    @Override
    public void release() {
        // release must be the last call, because every other method dereferences activity or view.
        activity = null;
        view = null;
    }
}
