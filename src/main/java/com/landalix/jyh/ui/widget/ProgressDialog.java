package com.landalix.jyh.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.landalix.jyh.R;

import java.lang.ref.WeakReference;

/**
 * Loading dialog: a spinner plus "加载中...". It holds its context weakly, so show() does nothing
 * once the context is gone or its activity is finishing, and dismiss() is always safe to call.
 */
public class ProgressDialog {

    private final WeakReference<Context> contextRef;
    private Dialog dialog;

    public ProgressDialog(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public void show() {
        Context context = contextRef != null ? contextRef.get() : null;
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_progress);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // The window was already removed together with its activity.
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
