/*
 * Builds a bottom sheet dialog whose rows are plain text views added to one vertical layout. A
 * one-pixel divider goes before every row except a first row that has no title above it. initView
 * creates the dialog and the views that every other method uses, so calling any other method first
 * fails on null fields.
 */
package com.landalix.jyh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalix.jyh.R;

/**
 * A sheet of tappable rows shown at the bottom of the screen. Call initView() first, then
 * setTitle()/addItem(), then show(). Tapping a row closes the sheet and reports the row's index,
 * counted from 0 in the order the rows were added.
 */
public class ActionSheetDialog {

    public enum ItemColor {
        Black
    }

    public interface SheetClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;
    /**
     * Count of rows added since initView, and so the index the next row will report.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        titleView = view.findViewById(R.id.tv_sheet_title);
        itemsLayout = view.findViewById(R.id.ll_sheet_items);
        // Reset here so a sheet rebuilt with initView numbers its rows from 0 again.
        itemCount = 0;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        // The sheet spans the full screen width, its height is fitted to the rows, and it is drawn
        // at the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog addItem(String text, ItemColor color, final SheetClickListener listener) {
        // Copied into a final local so each row's listener reports its own index rather than the
        // count at tap time.
        final int index = itemCount++;
        // Example: with a title, rows 0, 1 and 2 each get a divider above them; without one, only
        // rows 1 and 2 do. A title set after the first row is added gets no divider below it.
        if (index > 0 || titleView.getVisibility() == View.VISIBLE) {
            addDivider();
        }

        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.sheet_row_height));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        row.setPadding(padding, 0, padding, 0);
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.sheet_text_size));
        row.setTextColor(context.getResources().getColor(R.color.sheet_text_black));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes on every tap, even when the row has no listener.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(index);
                }
            }
        });
        itemsLayout.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ActionSheetDialog setCancelableOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void addDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.sheet_divider));
        // The height is 1 raw pixel, not a density-scaled size, so the divider stays one pixel
        // thick on every screen.
        itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
