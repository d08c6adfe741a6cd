/*
 * Assigns each WebActivity view field from the layout by id. A required view that is missing or of
 * the wrong type throws during construction. unbind clears all seven fields and the target
 * reference, so a second call throws IllegalStateException.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // The single-argument form searches from the window's decor view, which contains the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_frame_layout, "field 'loadingView'");
    target.successView = Utils.findRequiredView(source, R.id.success_frame_layout, "field 'successView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_frame_layout, "field 'errorView'");
    target.checkingLayout = Utils.findRequiredView(source, R.id.check_payment_lyt, "field 'checkingLayout'");
    target.messageBodyTextView = Utils.findRequiredViewAsType(source, R.id.message_body_tv, "field 'messageBodyTextView'", TextView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A cleared target shows that unbind already ran. Throwing here turns a double unbind into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
