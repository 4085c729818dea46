/*
 * Builds a bottom sheet of tappable text rows in a Dialog. Calls must go in order: construct it,
 * call build() to inflate the layout and create the dialog, then call setCancelable,
 * setCanceledOnTouchOutside or show, which all act on that dialog. addItem only queues entries and
 * can be called any time before show(). show() turns the queued entries into row views and
 * displays the dialog. A tap on a row passes the row's 1-based position to its listener and closes
 * the sheet.
 */
package com.zalmelia.legaltown.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.util.DeviceHelper;

import java.util.ArrayList;

public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private ArrayList<SheetItem> sheetItemList;
    private Display display;
    private boolean showTitle = false;
    private DialogInterface.OnCancelListener canceListener;

    /**
     * The default display is kept so build() and addItemViews() can size the sheet from the screen
     * width and height.
     */
    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_actionsheet, null);

        // A minimum width equal to the display width stretches the sheet across the whole screen.
        view.setMinimumWidth(display.getWidth());

        sLayout_content = view.findViewById(R.id.sLayout_content);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        txt_title = view.findViewById(R.id.txt_title);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (canceListener != null) {
                    canceListener.onCancel(dialog);
                }
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // With left-bottom gravity and x and y both 0, the window sits flush in the bottom-left
        // corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        if (canceListener != null) {
            dialog.setOnCancelListener(canceListener);
        }
        return this;
    }

    /**
     * Needs build() to have run first, because dialog is still null before it.
     */
    public ActionSheetDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Entries are kept in call order. The list is created on the first add, and duplicates are
     * kept.
     */
    public ActionSheetDialog addItem(String strItem, SheetItemColor color,
                                     OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    @SuppressLint("ResourceAsColor")
    private void addItemViews() {
        // Built anew on each show(), so a second show() lists the items once.
        lLayout_content.removeAllViews();
        if (sheetItemList != null && sheetItemList.size() > 0) {
            int size = sheetItemList.size();

            // Seven or more entries fix the item container at half the display height, e.g. 960 px
            // on a 1920 px tall display, instead of letting it grow with every row.
            if (size >= 7) {
                LayoutParams params = (LayoutParams) lLayout_content
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                lLayout_content.setLayoutParams(params);
            }

            // The counter starts at 1, so the first entry reports 1 to its listener, not 0.
            for (int i = 1; i <= size; i++) {
                final SheetItem sheetItem = sheetItemList.get(i - 1);
                String strItem = sheetItem.text;
                SheetItemColor color = sheetItem.color;
                final OnSheetItemClickListener listener = sheetItem.listener;

                TextView textView = new TextView(context);
                textView.setText(strItem);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);

                textView.setTextColor(Color.parseColor(color.getName()));
                // Each row is 52 dp tall, converted to pixels for the current screen density.
                int textHeight = DeviceHelper.dp2px(context, 52);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, textHeight);
                textView.setLayoutParams(params);
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener runs before the dialog is dismissed.
                        listener.onItemClick(index);
                        dialog.dismiss();
                    }
                });

                // A 2 px divider goes above every row but the first, so n entries get n - 1
                // dividers.
                if (size > 1 && i != 1) {
                    View view = new View(context);
                    view.setBackgroundColor(0xfff3f3f3);
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
                    view.setLayoutParams(params);
                    lLayout_content.addView(view);
                }
                lLayout_content.addView(textView);

            }
        }
    }

    public void show() {
        addItemViews();
        dialog.show();
    }

    /**
     * Each constant holds a hex color string that addItemViews passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Black("#333333"), Blue("#007aff"), Red("#FD4A2E");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared, so setName changes that color for every later sheet in the
         * process.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public class SheetItem {
        String text;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        public SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }

    }

    /**
     * which is the 1-based position of the tapped entry in addItem order.
     */
    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }


}
