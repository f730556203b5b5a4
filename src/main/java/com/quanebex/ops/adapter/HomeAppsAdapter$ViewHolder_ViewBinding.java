/*
 * Links a HomeAppsAdapter.ViewHolder's image and text fields to the item_img and item_tv views
 * inside the row, and clears them on unbind; the lookup throws if either view is missing or has
 * the wrong type.
 */
package com.quanebex.ops.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.ops.R;

public class HomeAppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAppsAdapter.ViewHolder target;

  public HomeAppsAdapter$ViewHolder_ViewBinding(HomeAppsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    target.mItemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'mItemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAppsAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImg = null;
    target.mItemTv = null;
  }
}
