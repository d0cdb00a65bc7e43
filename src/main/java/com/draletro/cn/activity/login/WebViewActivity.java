package com.draletro.cn.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows a page in a WebView. Extras as UIHelper.startActivity(ctx, cls, title, isHtml, content)
 * puts them: "title", "isHtml" and "content". With isHtml the content is a page: a full address,
 * or a page name (Constant.XIEYI, ABOUT, ILLUSTRATE) on the shop's server. Otherwise it is plain
 * text.
 */
public class WebViewActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.webview)
    WebView webView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (getIntent().getBooleanExtra("isHtml", false)) {
            webView.loadUrl(pageUrl(content));
        } else {
            webView.loadDataWithBaseURL(null, "<pre>" + TextUtils.htmlEncode(content) + "</pre>",
                    "text/html", "utf-8", null);
        }
    }

    /**
     * A page name is resolved against the server address (R.string.server_url).
     */
    private String pageUrl(String content) {
        if (content.contains("://")) {
            return content;
        }
        return getString(R.string.server_url) + content;
    }

    @Override
    public void sendReq(String method) {
    }

    @Event({R.id.txt_left})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
