/*
 * Two-button confirm and cancel dialog whose message and button labels are set through chained
 * setters, either before or after it is shown. Each setter stores its value in a field and also
 * writes it to the view once that view exists. onCreate inflates the layout, looks up the views,
 * then replays the stored values, so text set before showing still appears. onClick forwards
 * button clicks to the Lister according to the view id.
 */
package com.quanebex.ops.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanebex.ops.R;

public class DialogChoice extends Dialog implements View.OnClickListener{

    private Lister mLister;
    private TextView content;
    private TextView ensure;
    private TextView cancle;

    /**
     * Pending texts kept so that values set before onCreate can be applied once the views exist.
     */
    private String mContent;
    private String mEnsure;
    private String mCancle;

    public DialogChoice(Context context) {
        super(context, R.style.hintdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);

        content = findViewById(R.id.tv_dialog_content);
        ensure = findViewById(R.id.btn_dialog_ensure);
        cancle = findViewById(R.id.btn_dialog_cancle);

        // Replays values stored before the layout existed; any value never set is passed on as
        // null.
        setContent(mContent);
        setEnsureText(mEnsure);
        setCancleText(mCancle);

        ensure.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    public DialogChoice setContent(String content){
        mContent = content;
        // The view is null until onCreate runs, so before that the value is only stored.
        if(this.content != null){
            this.content.setText(content);
        }
        return this;
    }

    public DialogChoice setEnsureText(String ensure){
        mEnsure = ensure;
        if(this.ensure != null){
            this.ensure.setText(ensure);
        }
        return this;
    }

    public DialogChoice setCancleText(String cancle){
        mCancle = cancle;
        if(this.cancle != null){
            this.cancle.setText(cancle);
        }
        return this;
    }

    public DialogChoice setDialogLister(Lister lister){
        mLister = lister;
        return this;
    }

    public DialogChoice setCancleOnTouchOut(boolean ons){
        setCanceledOnTouchOutside(ons);
        return this;
    }

    /**
     * Without a listener, clicks do nothing. This dialog never dismisses itself, so closing it is
     * left to the listener, which receives the dialog as its argument.
     */
    @Override
    public void onClick(View v) {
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
        public void onConfirm(DialogChoice dialog);
        public void onCancle(DialogChoice dialog);
    }
}
