/*
 * Shows a block of rule text in a Dialog with a close control. build inflates the layout, fills in
 * the text, wires the close control and creates the Dialog, and show must be called after it.
 */
package com.zalmelia.legaltown.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.legaltown.R;

/**
 * 规则说明弹框：显示规则文字，点关闭消失
 */
public class RulesDialog {
    private Activity activity;
    private Dialog dialog;

    public RulesDialog(Activity activity) {
        this.activity = activity;
    }

    public RulesDialog build(String content) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rules, null);
        // Minimum width is 80% of the screen, for example 864 px on a 1080 px wide display.
        view.setMinimumWidth((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f));
        ((TextView) view.findViewById(R.id.txt_content)).setText(content);
        view.findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned a few lines later, but this runs only on click after build
                // has finished, so it is set by then.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Needs build first; dialog is null until then.
     */
    public void show() {
        dialog.show();
    }
}
