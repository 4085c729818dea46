/*
 * Wraps a Dialog with one message view and one button. build inflates the layout, wires the button
 * to close by default and creates the Dialog. setMsg and setPositiveButton then write into the
 * views created there, so both need build first, or their view fields are still null. dismiss
 * checks for null and for the showing state, so it can be called at any time.
 */
package com.zalmelia.legaltown.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.legaltown.R;

/**
 * 居中提示框：一段提示文字和一个按钮，先build()再设置内容，最后show()
 */
public class AlertDialogBuilder {
    /**
     * Used only by build for inflation, screen width and the Dialog.
     */
    private Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnPositive;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder build() {
        // Inflated without a parent, so the root layout's own params are not applied. The minimum
        // width set below controls the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        // 宽度为屏幕的八成
        view.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        txtMsg = view.findViewById(R.id.txt_msg);
        btnPositive = view.findViewById(R.id.btn_pos);
        // 未设置按钮时点击直接关闭
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Uses the project's ActionSheetDialogStyle theme.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Needs build first, because txtMsg is assigned there.
     */
    public AlertDialogBuilder setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    /**
     * Replaces the default close listener. With a non-null listener the dialog stays open, so that
     * listener must call dismiss itself if closing is wanted; with null, a click just closes.
     */
    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Needs build first; dialog is null until then.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Does nothing before build or when the dialog is not showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
