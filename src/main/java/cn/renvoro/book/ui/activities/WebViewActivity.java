/*
 * Loads a page into a WebView, with the title bar text and the URL taken from the intent extras
 * read in initData. initTitle runs after initData, so the title is ready when the bar is filled.
 * onDestroy destroys the WebView before the activity's own teardown.
 */
package cn.renvoro.book.ui.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.renvoro.book.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * @description: 网页详情，extras title（标题栏文字）与 url（加载的地址）
 */
@Route(path = "/url/detail")
public class WebViewActivity extends BaseActivityEx {

    @BindView(R.id.webview)
    WebView webView;

    private String mTitle;
    private String mUrl;

    @Override
    protected void initTitle() {
        initTitleToolbar(mTitle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when a caller leaves an extra out.
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        WebSettings settings = webView.getSettings();
        // The detail pages are the server's own HTML pages and run scripts.
        settings.setJavaScriptEnabled(true);
        // Used to decode pages that declare no charset of their own.
        settings.setDefaultTextEncodingName("UTF-8");
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
