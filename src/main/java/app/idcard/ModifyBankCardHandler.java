/*
 * Opens the bank-card change screen for the signed-in user after the server checks their real-name
 * authentication. handle starts an asynchronous query, and its success callback stores the
 * response in authModel and then calls openBankCardChange. That method either shows a refusal
 * toast or launches the registration bank-info activity with card-change extras.
 */
package app.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.market.MarketApi;
import callback.JsonCallback;
import app.util.JsonUtils;
import com.torderel.platform.ui.ToastUtils2;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.imipay.hqk.R;

import org.json.JSONObject;

public class ModifyBankCardHandler extends BaseHandler{

    public RealNameAuthModel authModel;

    public ModifyBankCardHandler(Activity activity, JsBridge bridge) {
        super(activity, bridge);
        this.context = activity;
    }

    String bankCardCallbackName;

    @Override
    public JSONObject handle(JSONObject param) {
        bankCardCallbackName = JsonUtils.optString(param, "callbackName");
        fetchRealNameAuth();
        return null;
    }

    private Context context;


    /**
     * The request uses the access token of the currently stored user; authModel is set only when
     * the query succeeds, so a failed query opens nothing.
     */
    private void fetchRealNameAuth() {

        JsonCallback<RealNameAuthModel> callback = new JsonCallback<RealNameAuthModel>() {
            @Override
            public void onSuccess(RealNameAuthModel response) {
                super.onSuccess(response);
                authModel = response;

                openBankCardChange();
            }

            // onFinish is overridden with an empty body, so no base finish handling runs.
            @Override
            public void onFinish() {

            }
        };
        MarketApi.getInstance().queryRealNameAuth(IApplication.getApplication().getUserInfo().getAccessToken(),
                callback);
    }

    private void openBankCardChange() {
        if (authModel == null) {
            return;
        }

        // A corporate audit status of "1" blocks the change and shows cannot_change_bankcard; any
        // other value, including null, lets the screen open.
        if ("1".equals(authModel.getCorporateAuditStatus())) {
            ToastUtils2.showToast(context, context.getString(R.string.cannot_change_bankcard));
            return;
        }

        Intent intent = new Intent(context, Regist2AdBankInfoActivity.class);
        RegistModel registV2Model = new RegisetV2Model();
        UserModel userInfo = IApplication.getApplication().getUserInfo();
        String cardId = userInfo.getCardId();
        registV2Model.setUserName(userInfo.getUserName());
        registV2Model.setCardId(cardId);
        // The extras carry the change-card intent type, a model holding only the current user's
        // name and card id, and the v2 type flag set to true.
        intent.putExtra("intentType", "intentType_chageCard");
        intent.putExtra("register_v2_model", registV2Model);
        intent.putExtra("register_v2_type", true);
        context.startActivity(intent);
    }
}
