/*
 * Two-button confirm and cancel dialog whose message is styled text, so it can hold spans such as
 * clickable links. The labels and message follow a store-then-apply pattern: setters keep each
 * value in a field and write it to the view only after onCreate has found the views. onCreate then
 * reapplies every stored value. Button clicks are dispatched by view id to the Lister, and the
 * dialog stays open unless the listener closes it.
 */
package com.quanebex.ops.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quanebex.ops.R;

public class DialogChoiceHint extends Dialog implements View.OnClickListener{

    private Lister mLister;
    private TextView content;
    private TextView ensure;
    private TextView cancle;

    /**
     * Kept as a SpannableStringBuilder rather than a String so that its spans survive until the
     * view is ready.
     */
    private SpannableStringBuilder mContent;
    private String mEnsure;
    private String mCancle;

    public DialogChoiceHint(Context context) {
        super(context, R.style.hintdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_hint);

        content = findViewById(R.id.tv_dialog_content);
        ensure = findViewById(R.id.btn_dialog_ensure);
        cancle = findViewById(R.id.btn_dialog_cancle);

        // Applies content set before showing; this call also installs the link movement method on
        // the message view.
        setContent(mContent);
        setEnsureText(mEnsure);
        setCancleText(mCancle);

        ensure.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    public DialogChoiceHint setContent(SpannableStringBuilder content){
        mContent = content;
        if(this.content != null){
            this.content.setText(content);
            // Without LinkMovementMethod, a TextView does not pass taps to clickable spans, so
            // links in the message would not respond.
            this.content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    public DialogChoiceHint setEnsureText(String ensure){
        mEnsure = ensure;
        if(this.ensure != null){
            this.ensure.setText(ensure);
        }
        return this;
    }

    public DialogChoiceHint setCancleText(String cancle){
        mCancle = cancle;
        if(this.cancle != null){
            this.cancle.setText(cancle);
        }
        return this;
    }

    public DialogChoiceHint setDialogLister(Lister lister){
        mLister = lister;
        return this;
    }

    public DialogChoiceHint setCancleOnTouchOut(boolean ons){
        setCanceledOnTouchOutside(ons);
        return this;
    }

    @Override
    public void onClick(View v) {
        // No listener means no action. The dialog is not dismissed here, so each listener callback
        // must close it if needed.
        if(mLister != null){
            switch (v.getId()){
                case R.id.btn_dialog_ensure:
                    mLister.onConfirm(this);
                    break;
                case R.id.btn_dialog_cancle:
                    mLister.onCancle(this);
                    break;
            }
        }
    }

    public interface Lister{
        public void onConfirm(DialogChoiceHint dialog);
        public void onCancle(DialogChoiceHint dialog);
    }
}
