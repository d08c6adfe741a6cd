/*
 * Shows the page from the "url" extra in a WebView with JavaScript and DOM storage enabled, under
 * a toolbar titled from the "title" extra. The view fields are filled by WebActivity_ViewBinding
 * through ButterKnife.bind. MyBrowser keeps all navigation inside the WebView and toggles the
 * loading overlay. It closes the screen with RESULT_OK when a URL containing "payment-response"
 * starts loading, and with no result set on load or SSL errors. Server errors of 500 or above
 * slide up an error panel, whose retry button simply closes the screen.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.helper.LocaleHelper;
import com.melvavex.tmteatr.utils.AppUtils;
import com.melvavex.tmteatr.utils.DialogUtils;

public class WebActivity extends BaseToolBarActivity {
    WebView webView;
    View loadingView;
    View successView;
    View errorView;
    View checkingLayout;
    TextView messageBodyTextView;
    Button retryButton;
    String confirmText="";
    @Override
    public int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initializeUi() {
        // The locale is applied before any string lookups made later by the client callbacks.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        // Binding must come before the first use of webView or any other view field, since they
        // are null until then.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        setupToolbar(intent.getStringExtra("title"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(url);
        confirmText= intent.getStringExtra("confirmText");
        // Retry does not reload the page; it only closes the screen.
        retryButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The substring can match anywhere in the URL. The result is set before closing so the
            // caller receives RESULT_OK, and the loading overlay is still made visible afterwards.
            if (url.contains("payment-response")) {
                setResult(RESULT_OK);
                onBackPressed();
            }
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }

        /**
         * This four-argument callback closes the screen after a toast without setting a result.
         * The caller therefore gets the default RESULT_CANCELED unless a payment-response URL
         * already set OK.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            loadingView.setVisibility(View.GONE);
            DialogUtils.showToast(WebActivity.this, getString(R.string.err_cant_get_data), false);
            onBackPressed();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Log.e("WebActivity", "Error " + errorResponse.getStatusCode() + " " + errorResponse.getReasonPhrase());
                // Codes below 500 are only logged. For example, 503 with reason "Service
                // Unavailable" shows the server-error text followed by "(Error 503 Service
                // Unavailable)".
                if (errorResponse.getStatusCode() >= 500) {
                    messageBodyTextView.setText(AppUtils.concatStrings(getString(R.string.err_server), " (",
                            "Error " + errorResponse.getStatusCode() + " " + errorResponse.getReasonPhrase(), ")"));
                    errorView.setVisibility(View.VISIBLE);
                    // The panel starts one WebView height below its place and slides up over 500
                    // ms. fillAfter keeps it at the final position.
                    TranslateAnimation slideUp = new TranslateAnimation(
                            0,0,
                            view.getHeight(),0);
                    slideUp.setDuration(500);
                    slideUp.setFillAfter(true);
                    errorView.startAnimation(slideUp);
                }
            } else {
                Log.e("WebActivity", getString(R.string.err_cant_get_data));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The default handler cancels the load, and then the screen closes with the same toast
            // as other load errors.
            super.onReceivedSslError(view, handler, error);
            loadingView.setVisibility(View.GONE);
            DialogUtils.showToast(WebActivity.this, getString(R.string.err_cant_get_data), false);
            onBackPressed();
        }
    }



}
