/*
 * Keeps one process-wide wrapper around at most one platform progress dialog. showContent replaces
 * whatever dialog was tracked, and dismiss closes it and clears the reference.
 */
package com.quanebex.ops.utils;

import android.content.Context;

public class ProgressDialog {

    private static final ProgressDialog INSTANCE = new ProgressDialog();

    private android.app.ProgressDialog mDialog;

    public static ProgressDialog getInstance() {
        return INSTANCE;
    }

    public void showContent(Context context, String content) {
        // The previous dialog is closed first, so a second call never leaves an earlier dialog on
        // screen untracked.
        dismiss();
        mDialog = new android.app.ProgressDialog(context);
        mDialog.setMessage(content);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The reference is cleared even if the dialog was already hidden, so the next showContent
        // always builds a fresh one.
        mDialog = null;
    }
}
