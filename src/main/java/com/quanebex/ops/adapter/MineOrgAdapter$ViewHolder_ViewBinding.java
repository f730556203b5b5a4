/*
 * Links a MineOrgAdapter.ViewHolder's name text and marker image to the item_org_name and
 * item_org_img views, and nulls them on unbind; a missing or mistyped view makes the lookup throw.
 */
package com.quanebex.ops.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.ops.R;

public class MineOrgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineOrgAdapter.ViewHolder target;

  public MineOrgAdapter$ViewHolder_ViewBinding(MineOrgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemOrgName = Utils.findRequiredViewAsType(source, R.id.item_org_name, "field 'mItemOrgName'", TextView.class);
    target.mItemOrgImg = Utils.findRequiredViewAsType(source, R.id.item_org_img, "field 'mItemOrgImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineOrgAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemOrgName = null;
    target.mItemOrgImg = null;
  }
}
