package com.melvavex.tmteatr.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.melvavex.tmteatr.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // The window's decor view is the root under which every id below is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each layout id is paired with the WebActivity field that receives it, and the quoted text
    // names that field.
    target.webView = a_2.b(source, R.id.web_view, "field 'webView'", WebView.class);
    target.loadingView = a_2.a(source, R.id.loading_frame_layout, "field 'loadingView'");
    target.successView = a_2.a(source, R.id.success_frame_layout, "field 'successView'");
    target.errorView = a_2.a(source, R.id.error_frame_layout, "field 'errorView'");
    target.checkingLayout = a_2.a(source, R.id.check_payment_lyt, "field 'checkingLayout'");
    target.messageBodyTextView = a_2.b(source, R.id.message_body_tv, "field 'messageBodyTextView'", TextView.class);
    target.retryButton = a_2.b(source, R.id.retry_button, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second unbind fails at the check
    // above.
    this.target = null;

    target.webView = null;
    target.loadingView = null;
    target.successView = null;
    target.errorView = null;
    target.checkingLayout = null;
    target.messageBodyTextView = null;
    target.retryButton = null;
  }
}
