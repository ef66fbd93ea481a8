/*
 * Activity shown as a dialog for a push message, with the title, message, target URL and system id
 * taken from intent extras. Without a URL a single OK button is shown; with a URL a sure/cancel
 * pair replaces it. Sure opens the URL in the in-app browser only when user info is present and
 * its system id matches the extra. Every button click finishes the activity.
 */
package com.torderel.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.inner.browser.InnerBrowserActivity;

public class PushMsgDialog extends Activity implements View.OnClickListener {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.msg_tv)
    TextView mMsgTv;
    @BindView(R.id.ok_btn)
    Button mOkBtn;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.btn_cancle)
    Button mBtnCancle;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;

    private String url;
    private String systemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, which otherwise throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_push_msg);
        // The annotated fields are filled only by this bind, so setting listeners on them must
        // come after it.
        ButterKnife.bind(this);

        mOkBtn.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);

        String title = getIntent().getStringExtra("notificationTitle");
        mTitleTv.setText(title);
        // With an empty or null title, the title row is hidden and the message gets a standalone
        // background; otherwise it gets a white background under the title.
        if (TextUtils.isEmpty(title)) {
            mTitleTv.setVisibility(View.GONE);
            mMsgTv.setBackgroundResource(R.drawable.shape_dialog_normal);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mMsgTv.setBackgroundColor(getResources().getColor(R.color.white));
        }
        String msg = getIntent().getStringExtra("notificationMsg");
        mMsgTv.setText(msg);

        url = getIntent().getStringExtra("notificationUrl");
        systemId = getIntent().getStringExtra("notificationSystemId");
        // An empty or null URL shows only the OK button; any other value shows only the button
        // pair.
        mOkBtn.setVisibility(TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        mLlBtn.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                if (!TextUtils.isEmpty(url) && IApplication.getApplication().getUserInfo() != null
                        && TextUtils.equals(systemId, IApplication.getApplication().getUserInfo().getSystemId() + "")) {
                    InnerBrowserActivity.show(PushMsgDialog.this, url, true, false);
                }
                finish();
                break;
            // Any other id just finishes the activity.
            case R.id.btn_cancel:
            case R.id.ok_btn:
            default:
                finish();
                break;
        }
    }
}
