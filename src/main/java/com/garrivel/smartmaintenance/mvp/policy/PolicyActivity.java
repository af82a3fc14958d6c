/*
 * Shows the privacy policy page in a WebView under a title bar whose back button closes the
 * screen.
 */
package com.garrivel.smartmaintenance.mvp.policy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

/**
 * 隐私政策：显示与登录时隐私协议弹窗相同的页面。
 */
public class PolicyActivity extends BaseActivity {

    public static final String POLICY_URL = "https://app.example/privacy.html";

    public TextView mTvTitle;
    public ImageButton mIbBack;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle = findViewById(R.id.tv_title);
        mIbBack = findViewById(R.id.ib_title_left);
        webView = findViewById(R.id.webView);
        mTvTitle.setText("隐私政策");
        mIbBack.setVisibility(View.VISIBLE);
        mIbBack.setOnClickListener(v -> finish());
        // JavaScript is turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(POLICY_URL);
    }
}
