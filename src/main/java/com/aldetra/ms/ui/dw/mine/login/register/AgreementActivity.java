/*
 * Shows the user agreement inside a WebView. processLogic asks an AgreementPresenter for the
 * agreement and sets up the WebView's clients and settings. The presenter answers through
 * setAgreement, which wraps the HTML fragment in a full page and loads it. The chrome client
 * drives the progress bar while the page loads. The back key and the toolbar back button step back
 * through the WebView history before the screen closes.
 */
package com.aldetra.ms.ui.dw.mine.login.register;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.StringUtils;

public class AgreementActivity extends BaseActivity implements AgreementContract.View {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pb)
    ProgressBar progressbar;

    /**
     * Starts the screen with no extras, because all content comes from the network request.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // The title is set only after ButterKnife.bind, because tvTitle is null until the binding
        // has run.
        tvTitle.setText("用户协议");
    }

    @Override
    protected void processLogic() {
        // The presenter is not kept in a field; its only output reaches this activity through the
        // setAgreement callback.
        new AgreementPresenter(this).getAgreement();

        WebViewClient wvc = new MyWebViewClient();
        wv.setWebViewClient(wvc);
        wv.setWebChromeClient(new MyWebChromeClient() );
            /*
            开启缓存
            */
        WebSettings ws = wv.getSettings();
        ws.setAppCacheEnabled(true);
        // JavaScript is on and may open windows by itself; overview mode together with the
        // single-column layout fits the page to the screen width.
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }


    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Below 100 it is shown again if it was hidden, for example
            // after following a link once a page had finished, and then updated. So 40 shows the
            // bar at 40, and a later 100 hides it.
            if(newProgress==100){
                progressbar.setVisibility(View.GONE);//加载完网页进度条消失
            }
            else{
                if (progressbar.getVisibility() == View.GONE){
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    /*
      处理返回键
   */
    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; only when there is nothing left does the
        // activity close through super.
        if (wv.canGoBack()) {
            wv.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void setAgreement(AgreementBean data) {
        // A null result is ignored and the page stays blank. Otherwise the fragment is wrapped
        // into a page, run through StringUtils.replaceEscapeCharactar and loaded as UTF-8 HTML.
        if (data!=null){
            wv.loadDataWithBaseURL("about:blank", StringUtils.replaceEscapeCharactar(getHtmlString(data.getUserAgreement())), "text/html", "UTF-8", null);
        }
    }


    /**
     * 获取 HtmlString
     */
    protected String getHtmlString(String detail) {
        // Calls detail.length(), so detail must not be null. The extra 200 characters leave room
        // for the wrapper markup added around it.
        StringBuilder html = new StringBuilder(detail.length() + 200);

        html.append("<!DOCTYPE HTML><html>");
        html.append("<head>");
        html.append("<meta charset=\"utf-8\">");

        // Fixes the scale at 1 and turns off user zoom, so the layout follows the device width.
        html.append("<meta name=\"viewport\" content=\"width=100%; " +
                "initial-scale=1;maximum-scale=1;minimum-scale=1;user-scalable=no\" />");

        html.append("<style>");
        // Images inside the content box stretch to the full width instead of overflowing.
        html.append(".contentbox img{width:100%;}");
        html.append("</style>");
        html.append("</head>");

        html.append("<body style=\"padding:0; margin:0;width:100%;\">");
        html.append("<div class=\"contentbox\" " +
                "style=\"padding:0em; line-height:1.0em; font-size:16px;width:100%;\">");
        // The fragment is inserted as it is, so the server text must already be HTML markup.
        html.append(detail);
        html.append("</div></body></html>");

        return html.toString();
    }


    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        // Goes through onBackPressed so that the toolbar button also steps back through web
        // history first.
        onBackPressed();
    }
}
