package com.torderel.iboxpaywebview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;
import com.torderel.wallet.kits.widget.EditTextView;

import app.util.StringUtils;

import logging.AppLogger;

public class WebViewTestActivity extends AppCompatActivity {
    private Button nextButton;
    private EditTextView urlEditText;
    private String url;

    private void initView() {
        urlEditText = (EditTextView) findViewById(R.id.et_url);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextClickListener);
        urlEditText.setDefaultText("http://webview-test.example/gateway/test.html");
    }


    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The field is reset on each tap so an empty entry leaves it null, and nothing is
            // dispatched for empty text.
            url = null;
            if (!StringUtils.isEmpty(urlEditText.getText().toString())) {
                url = urlEditText.getText().toString();
                // The request is created with this activity as its context, and the URL goes in as
                // a query parameter for the createWebView handler to read.
                UriRequest request = UriRequest.create("wallet://createWebView", WebViewTestActivity.this);
                request.appendQueryParameter2("url", url);
                UriDispatcher.dispatch(request);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_webview_test);
        // initView must follow setContentView because it looks up views from that layout.
        initView();
        AppLogger.i("------onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.i("------destroy");
    }
}
