/*
 * Shows the web page whose url arrives in the intent extra "Activity" inside a WebView. initData
 * reads the webView field that initWidget sets, so initWidget has to run before it.
 */
package com.alsano.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alsano.tv.R;
import com.alsano.widget.BaseActivity;

/**
 * 公告、活动页: the page at the url given as "Activity".
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
    }

    @Override
    protected void initWidget() {
        webView = (WebView) findViewById(R.id.activity_notice_webview);
        // A plain WebViewClient keeps links that are followed on the page inside this WebView
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("Activity"));
    }
}
