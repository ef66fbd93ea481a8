/*
 * Shows the result of the phone and bank card check as one of two layouts, chosen in onCreate from
 * the SUCCESS_TYPE intent extra that navigate sets. SUCCESSED_TYPE shows the success layout. Any
 * other value, including UNSUCCESS_TYPE or a missing extra, shows the failure layout. The sure and
 * back buttons ask mStack to finish VerifyPhoneActivity and RealAuthActivity before closing this
 * page. Reload finishes only VerifyPhoneActivity, which leaves RealAuthActivity open.
 */
package com.torderel.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;

/**
 * 真实性验证结果
 *
 */

public class VerifyPhoneSuccessActivity extends BaseActivity {

    /**
     * SUCCESS_TYPE is the extra key. SUCCESSED_TYPE and UNSUCCESS_TYPE are the values
     * VerifyPhoneActivity passes under it.
     */
    public final static String SUCCESS_TYPE = "SUCCESS_TYPE";
    public final static String SUCCESSED_TYPE = "SUCCESSED_TYPE";
    public final static String UNSUCCESS_TYPE = "UNSUCCESS_TYPE";
    /**
     * navigate also stores the type here, but onCreate reads the intent extra.
     * It is shared by all instances and starts as "".
     */
    private static String navigationType = "";

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.realAuthTitle)
    RelativeLayout bgTitleLayout;

    @BindView(R.id.title_center)
    TextView title;


    @BindView(R.id.layout_successed)
    LinearLayout layoutSuccessed;

    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.layout_unsuccess)
    LinearLayout layoutUnSuccess;


    @BindView(R.id.btn_back)
    Button btnBack;

    @BindView(R.id.btn_reload)
    Button btnReload;


    private void setClickListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 认证成功
         */
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除页面栈
                mStack.finishActivity(VerifyPhoneActivity.class);
                mStack.finishActivity(RealAuthActivity.class);
                finish();
            }
        });

        /**
         * 认证失败
         */
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除页面栈
                mStack.finishActivity(VerifyPhoneActivity.class);
                mStack.finishActivity(RealAuthActivity.class);
                finish();
            }
        });

        // Reload closes only the phone check screen, so the user lands back in RealAuthActivity
        // and can try again.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStack.finishActivity(VerifyPhoneActivity.class);
                finish();
            }
        });
    }

    private void initTitleBar() {
        title.setText("认证结果");
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.black));
        bgTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        back.setColorFilter(Color.parseColor("#000000"));
    }

    /**
     * Puts the type under the SUCCESS_TYPE key and starts this page from the given context.
     */
    public static void navigate(Context context, String type) {
        Intent intent = new Intent(context, VerifyPhoneSuccessActivity.class);
        intent.putExtra(SUCCESS_TYPE, type);
        context.startActivity(intent);
        navigationType = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyphone_success);
        ButterKnife.bind(this);
        initTitleBar();

        // Calling equals on the constant makes a null extra fall into the failure branch instead
        // of throwing.
        if (SUCCESSED_TYPE.equals(getIntent().getStringExtra(SUCCESS_TYPE))) {
            layoutSuccessed.setVisibility(View.VISIBLE);
            layoutUnSuccess.setVisibility(View.GONE);
        } else {
            layoutSuccessed.setVisibility(View.GONE);
            layoutUnSuccess.setVisibility(View.VISIBLE);
        }

        setClickListeners();
    }

}
