/*
 * Connects AgreementActivity's web view and title fields to views found in its layout, and
 * forwards clicks on the back icon to the activity's onClick. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind nulls the
 * fields, removes the listener, and throws IllegalStateException if called again.
 */
package com.quanebex.ops.activity.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.ops.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View imgBackView;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back icon is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mTvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
