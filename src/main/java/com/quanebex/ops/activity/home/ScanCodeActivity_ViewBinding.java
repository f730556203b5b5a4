/*
 * Binds ScanCodeActivity: barcode_view goes into mBarcodeView, and img_back gets a debouncing
 * listener that calls the no-argument onClick(). img_back is kept here only so unbind() can detach
 * it. unbind() clears the field and the listener, and it throws if called twice.
 */
package com.quanebex.ops.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quanebex.ops.R;

/**
 * Binds ScanCodeActivity's scanner view and routes img_back clicks to onClick().
 */
public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View imgBackView;

  /**
   * Uses the decor view, so the content view must already be set.
   */
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'mBarcodeView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no View, so p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarcodeView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
