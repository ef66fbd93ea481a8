/*
 * The same scope selection, but the flow's RegisetV2Model from the start intent goes back
 * unchanged beside mcc and name, under its own key.
 */
package presenters;

import android.content.Intent;

import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.model.RegisetV2Model;

import contract.BusinessScopeView;

/**
 * 注册流程（v2）中的经营范围：除所选 mcc 外，把流程中的 RegisetV2Model 原样带回
 */
public class RegisterV2BusinessScopePresenter extends DefaultBusinessScopePresenter {

    private RegisetV2Model registModel;

    public RegisterV2BusinessScopePresenter(BaseActivity activity, BusinessScopeView view) {
        super(activity, view);
        // This runs after super has already set the title and scope labels; a missing extra leaves
        // registModel null, and the returned extra is then null.
        Intent intent = view.getExtraIntent();
        if (intent != null) {
            registModel = (RegisetV2Model) intent.getSerializableExtra("register_v2_model");
        }
    }

    @Override
    protected Intent buildResult() {
        Intent data = super.buildResult();
        data.putExtra("register_v2_model_back", registModel);
        return data;
    }
}
