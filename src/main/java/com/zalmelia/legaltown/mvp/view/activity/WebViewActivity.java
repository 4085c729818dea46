/*
 * Full-screen web page for a URL passed by start as the "url" extra, with JavaScript on and a
 * JsBridge object exposed to pages under the name "android". initView configures the WebView and
 * initData loads the URL, so the settings and bridge are in place before the page starts.
 */
package com.zalmelia.legaltown.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseActivity;
import com.zalmelia.legaltown.util.JsBridge;
import com.zalmelia.legaltown.util.StatusBarUtil;

/**
 * 内嵌网页，页面可通过JsBridge（android）调用本地功能
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web_view);
        setTitleBar(R.string.app_name, 0, this);
        StatusBarUtil.setDefault(this);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "android");
        //页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Reads the extra set in start; the title stays fixed to the app name whatever page loads.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
