/*
 * Shows a web page whose address and title come from the intent extras "url" and "title".
 * JavaScript is enabled, every link loads inside the same WebView, and a loading dialog stays up
 * until a page finishes loading.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.brimevio.main.lpr.R;

public class H5ViewActivity extends BaseActivity {

    private WebView mWebView;
    private String mUrl;
    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        initView();
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        // The dialog is shown before loadUrl and is hidden only in onPageFinished.
        LoadingDialog.show(this,LoadingDialog.DialogType.CENTER,true,"");
        mWebView.getSettings().setJavaScriptEnabled(true); //设置支持JavaScript
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用当前WebView加载新的url
                view.loadUrl(url);
                //返回true
                return true;
            }
            //页面加载完成回调该方法
            @Override
            public void onPageFinished(WebView view, String url) {
                // This callback runs for every finished page, not only the first, so hiding the
                // dialog here covers later navigations as well.
                super.onPageFinished(view, url);
                //隐藏加载框
                LoadingDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mWebView = findViewById(R.id.webView);
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }
}
