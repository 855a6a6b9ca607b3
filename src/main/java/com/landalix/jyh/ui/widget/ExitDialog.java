package com.landalix.jyh.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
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
                dismiss();
                Activity owner = findOwner();
                if (owner != null) {
                    owner.finish();
                }
            }
        });
        findViewById(R.id.btn_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The owner set by setOwnerActivity(), or else the activity the dialog's context wraps.
     */
    private Activity findOwner() {
        if (getOwnerActivity() != null) {
            return getOwnerActivity();
        }
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
