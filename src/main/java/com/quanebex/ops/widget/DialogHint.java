/*
 * Single-button notice dialog that shows a message and a confirm label. Values set through the
 * chained setters are stored and, after onCreate finds the views, written to them. Pressing the
 * button first dismisses the dialog, then notifies the Lister, if one is set.
 */
package com.quanebex.ops.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanebex.ops.R;

public class DialogHint extends Dialog implements View.OnClickListener{

    private Lister mLister;
    private TextView content;
    private TextView ensure;

    /**
     * Stored texts that onCreate copies into the views when they are created.
     */
    private String mContent;
    private String mEnsure;

    public DialogHint(Context context) {
        super(context, R.style.hintdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);

        content = findViewById(R.id.tv_dialog_content);
        ensure = findViewById(R.id.btn_dialog_ensure);

        // The views only exist from here on, so text set before show() is applied now.
        setContent(mContent);
        setEnsureText(mEnsure);

        ensure.setOnClickListener(this);
    }

    public DialogHint setContent(String content){
        mContent = content;
        if(this.content != null){
            this.content.setText(content);
        }
        return this;
    }

    public DialogHint setEnsureText(String ensure){
        mEnsure = ensure;
        if(this.ensure != null){
            this.ensure.setText(ensure);
        }
        return this;
    }

    public DialogHint setDialogLister(Lister lister){
        mLister = lister;
        return this;
    }

    public DialogHint setCancleOnTouchOut(boolean ons){
        setCanceledOnTouchOutside(ons);
        return this;
    }

    /**
     * Controls whether the back key can cancel the dialog; this is separate from
     * setCancleOnTouchOut, which covers taps outside it.
     */
    public DialogHint setCance(boolean ons){
        setCancelable(ons);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so it closes even when no listener is set,
        // and onConfirm runs after it has already begun to close.
        dismiss();
        if(mLister != null){
            switch (v.getId()){
                case R.id.btn_dialog_ensure:
                    mLister.onConfirm(this);
                    break;
            }
        }
    }

    public interface Lister{
        public void onConfirm(DialogHint dialog);
    }
}
