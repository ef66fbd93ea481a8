/*
 * Base activity that places a subclass-supplied content view inside a shared frame layout, which
 * also holds a progress bar and an error panel with a reload control. onCreate sets the shared
 * layout, looks up those views, asks the subclass for its content view and adds it to the frame.
 * It then runs the initData and onViewCreated hooks, and finally wires the reload click to
 * onReload. Subclasses must implement createContentView and may override the other hooks;
 * showErrorMsg and onReload toggle the error panel.
 */
package com.torderel.platform.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;

public abstract class CommontBaseActivity extends BaseActivity {
 
    FrameLayout flContent;
    ProgressBar pbTeam;
    LinearLayout llError;
    TextView tvReloading;
    ImageView ivNetworkError;
    TextView tvErrorMsg;

    private void bindReloadListener() {
        tvReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
    }

    private void initView() {
        // Runs before any findViewById, so an override here must not touch the view fields below,
        // which are still null.
        beforeInitView();
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        pbTeam = (ProgressBar) findViewById(R.id.pb_team);
        llError = (LinearLayout) findViewById(R.id.ll_error);
        tvReloading = (TextView) findViewById(R.id.tv_reloading);
        ivNetworkError = (ImageView) findViewById(R.id.iv_network_error);
        tvErrorMsg = (TextView) findViewById(R.id.tv_error_msg);
        // createContentView is called only after every shared view has been looked up, so a
        // subclass may use those fields while building its content.
        View view = createContentView();
        flContent.addView(view);
    }


    /**
     * 用于子类在 initView 方法之前做的初始化操作
     */
    protected void beforeInitView() {
    }

    /**
     * 为子类提供的contentView 用于添加到 error view 根布局的上面
     */
    protected abstract View createContentView();

    protected void initData() {

    }

    /**
     * A null or empty message hides only the text and leaves the error panel as it was; a
     * non-empty message shows both the panel and the text.
     */
    protected void showErrorMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            if (tvErrorMsg != null) {
                tvErrorMsg.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvErrorMsg != null) {
                llError.setVisibility(View.VISIBLE);
                tvErrorMsg.setVisibility(View.VISIBLE);
                tvErrorMsg.setText(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fl_common_base_fragment);
        initView();
        initData();
        onViewCreated();
        // The reload listener is attached last, after initData and onViewCreated have run.
        bindReloadListener();
    }

    protected void onViewCreated() {
    }


    /**
     * The base version only hides the error panel, so an override that wants that behaviour must
     * call super.
     */
    protected void onReload() {
        llError.setVisibility(View.GONE);
    }


}
