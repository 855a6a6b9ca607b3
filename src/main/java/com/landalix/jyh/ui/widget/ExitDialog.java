/*
 * Confirm-to-leave dialog whose two buttons are wired in the constructor.
 */
package com.landalix.jyh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.landalix.jyh.R;

/**
 * Asks whether to leave. 确定 dismisses and finishes the owner activity, 取消 only dismisses.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btn_exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finishing so the dialog window closes while its activity still
                // exists.
                dismiss();
                // Relies on an owner activity; the Dialog constructor sets one only when the given
                // context is an Activity, and otherwise this returns null.
                getOwnerActivity().finish();
            }
        });
        findViewById(R.id.btn_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
