/*
 * Shows the user agreement or the privacy policy in an in-app WebView, picked by the shared
 * Constants.TYPE value: 0 sets the agreement title and page, 1 the privacy title and page.
 * initView chooses the title and URL and configures the WebView, and initData then loads whatever
 * URL initView chose.
 */
package com.quanebex.ops.activity.account;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanebex.ops.R;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.utils.Constants;

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Stays empty when Constants.TYPE is neither 0 nor 1, in which case initData loads an empty
     * URL and this code never sets the title.
     */
    String url = "";

    @Override
    protected void initView() {
        if (Constants.TYPE == 0) {
            mTvTitle.setText("用户协议");
            url = "http://app.example/protocol/agreement.html";
        } else if (Constants.TYPE == 1) {
            mTvTitle.setText("隐私政策");
            url = "http://app.example/protocol/secret.html";
        }
        webSetting(mWebview);
    }

    @Override
    public void initData() {
        mWebview.loadUrl(url);

    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onError(Throwable e) {

    }


    /**
     * The back icon closes the page; the generated binding wires the click to this method.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    private void webSetting(WebView mWebView) {
        WebSettings settings = mWebView.getSettings();
        //启用支持javascript
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With LOAD_NO_CACHE every load fetches the page from the network instead of the WebView
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //WebView的客户端  在APP内部浏览网页    不会从出现系统的浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            //重写此方法让WebView监听WAP网页里面的超链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this same WebView and returning true keeps navigation
                // inside the app rather than handing it to an external browser.
                view.loadUrl(url);
                return true;
            }

            //加载错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            //结束加载时回调
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        //WebChrome  处理网页中的JS代码
        mWebView.setWebChromeClient(new WebChromeClient() {
            //进度变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            //获取网页的标题信息
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
    }

    @Override
    public int getView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
