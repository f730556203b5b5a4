/*
 * Logout confirmation dialog with a fixed layout and two buttons; there are no setters for its
 * text. onCreate finds the buttons and sends their clicks to onClick. onClick closes the dialog
 * and then reports confirm or cancel to the Lister by view id.
 */
package com.quanebex.ops.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanebex.ops.R;

public class DialogOutlogin extends Dialog implements View.OnClickListener{

    private Lister mLister;
    private TextView ensure;
    private TextView cancle;

    /**
     * Root of the dialog window's content area, filled in during onCreate.
     */
    private View mView;

    public DialogOutlogin(Context context) {
        super(context, R.style.hintdialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_outlogin);

        // Looked up through the decor view after setContentView, so the content root already holds
        // the inflated layout.
        mView = getWindow().getDecorView().findViewById(android.R.id.content);

        ensure = findViewById(R.id.btn_dialog_ensure);
        cancle = findViewById(R.id.btn_dialog_cancle);

        ensure.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    public DialogOutlogin setDialogLister(Lister lister){
        mLister = lister;
        return this;
    }

    public DialogOutlogin setCancleOnTouchOut(boolean ons){
        setCanceledOnTouchOutside(ons);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first, so the listener is told the choice after it has
        // been dismissed.
        dismiss();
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
        public void onConfirm(DialogOutlogin dialog);
        public void onCancle(DialogOutlogin dialog);
    }
}
