/*
 * Shows one help entry in a WebView. processLogic reads the helpId extra, asks a HelpPresenter for
 * the entry and configures the WebView. When the response arrives, setHelpInfo wraps its HTML in a
 * full page with getHtmlString and loads it. Optional "content" and "url2" extras can load a page
 * straight away. The progress bar follows page loading through MyWebChromeClient, and back
 * navigation walks the WebView history before the screen closes.
 */
package com.aldetra.ms.ui.dw.mine.help;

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

import java.util.List;

public class HelpDetailActivity extends BaseActivity implements HelpContract.View {


    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.pb)
    ProgressBar progressbar;

    /**
     * These start empty; processLogic overwrites them from intent extras, which may be null.
     */
    String helpId = "";
    String url = "";
    String url2 = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
    }

    /**
     * Only helpId is put in the intent, so a screen opened this way has no content, url or url2
     * extras.
     */
    public static void launch(Context context, String helpId) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        intent.putExtra("helpId",helpId);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {

        String content = getIntent().getStringExtra("content");
        helpId = getIntent().getStringExtra("helpId");
        HelpPresenter helpPresenter = new HelpPresenter(HelpDetailActivity.this);
        // The result comes back later through setHelpInfo, which loads over whatever the steps
        // below have already put in the WebView.
        helpPresenter.getHelpDetail(helpId);
        //        设置Web视图
        tvTitle.setText("详情");
        wv.setWebViewClient(new HelpDetailActivity.MyWebViewClient());
        wv.setWebChromeClient(new HelpDetailActivity.MyWebChromeClient());
        WebSettings webSettings = wv.getSettings();
        webSettings.setAppCacheEnabled(true);
        // JavaScript is enabled and may open windows. Overview mode with SINGLE_COLUMN fits the
        // page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        url = getIntent().getStringExtra("url");
        // 取得内容数据 并显示
        if (content != null) {
            // Loads the content extra at once; a successful detail response replaces it later.
            wv.loadDataWithBaseURL("about:blank",
                    StringUtils.replaceEscapeCharactar(getHtmlString(content)), "text/html", "UTF-8", null);
        }
        url2 = getIntent().getStringExtra("url2");

        // Without url2, the page shown comes only from the content extra or the detail response.
        if (url2 == null) {
            return;
        }
        wv.loadUrl(url2);

    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void setHelpInfo(HelpInfoBean helpInfoBean) {
        // A null result leaves the current page in place. A result whose content is null reaches
        // getHtmlString, which needs a non-null body.
        if (helpInfoBean != null) {
            wv.loadDataWithBaseURL("about:blank",
                    StringUtils.replaceEscapeCharactar(getHtmlString(helpInfoBean.getContent())), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void setHelpList(List<HelpBean> helpList) {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }


    /**
     * Wraps a body fragment in a complete UTF-8 page whose viewport disables zoom and whose images
     * inside the contentbox div are stretched to full width. The builder starts with capacity for
     * the body plus 200 characters and grows if the wrapper needs more. A null body throws
     * NullPointerException at length().
     */
    protected String getHtmlString(String bodyHTML) {
        StringBuilder html = new StringBuilder(bodyHTML.length() + 200);
        html.append("<!DOCTYPE HTML>")
                .append("<html>")
                .append("<head>")
                .append("<meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=100%; initial-scale=1;maximum-scale=1;minimum-scale=1;user-scalable=no\" />")
                .append("<style>")
                .append(".contentbox img{width:100%;}")
                .append("</style>")
                .append("</head>")
                .append("<body style=\"padding:0; margin:0;width:100%;\">")
                .append("<div class=\"contentbox\" style=\"padding:0em; line-height:1.0em; font-size:16px;width:100%;\">")
                .append(bodyHTML)
                .append("</div>").append("</body>").append("</html>");
        return html.toString();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages the WebView has moved to, such as links followed from the
        // help content. Only when it has no history does the activity close.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }


    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Example: progress 40 shows the bar if it was hidden and sets it to 40. Progress 100
         * hides it, and the next load's first update below 100 shows it again.
         */
        @Override
        public void onProgressChanged(final WebView view, int newProgress) {
            // newProgress变量返回当前加载进度, 设定100为加载完毕

            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Returning the superclass result leaves every link to the WebView's default handling, so
     * links load inside this view.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
