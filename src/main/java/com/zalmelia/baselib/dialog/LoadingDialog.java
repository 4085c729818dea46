/*
 * Builds and controls a small dialog with a spinner beside one line of text. Callers set the
 * message and cancelable through the chained setters, then call build, which creates the views and
 * the dialog from those values, then show. The message can still be changed while the dialog is
 * up.
 */
package com.zalmelia.baselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalmelia.baselib.util.DensityUtil;

/**
 * 加载中对话框：小圆圈加一行文字
 */
public class LoadingDialog {

    private Context context;
    private String message;
    private boolean cancelable;
    /**
     * Null until build runs. show uses it directly, so build must come first, while isShowing and
     * dismiss accept a null dialog.
     */
    private Dialog dialog;
    private TextView messageView;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog message(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialog build() {
        // 16 dp converted to pixels for this screen density. It is the padding around the row and
        // also the gap between spinner and text.
        int padding = DensityUtil.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        layout.addView(progressBar);

        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        layout.addView(messageView);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The cancelable value is read only here, so calling cancelable after build does not
        // change the built dialog. A touch outside never dismisses it.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Before build only the stored message changes, and build then displays it; after build the
     * visible text changes too.
     */
    public void updateMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
