/*
 * Wraps one lazily built Dialog, so repeated show and dismiss calls reuse it and never stack
 * copies.
 */
package com.landalix.jyh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.landalix.jyh.R;

import java.lang.ref.WeakReference;

/**
 * Loading dialog: a spinner plus "加载中...". It holds its context weakly, so show() does nothing
 * once the context is gone, and dismiss() is harmless when nothing shows.
 */
public class ProgressDialog {

    private final WeakReference<Context> contextRef;
    /**
     * Built on the first show that finds a live context, then kept for the life of this object.
     */
    private Dialog dialog;

    public ProgressDialog(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public void show() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_progress);
            // Taps outside the spinner do not close it; only dismiss does, or Back, which this
            // code leaves enabled.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Makes a second show while the dialog is visible do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
