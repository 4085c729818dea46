/*
 * Centers a left compound drawable and its text as one block. The constructor switches gravity to
 * left-aligned layout when a left drawable exists, and onDraw then shifts the whole canvas right
 * by half of the leftover width. Views without a left drawable behave as a plain TextView in both
 * places.
 */
package com.zalmelia.legaltown.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左侧图标与文字整体居中显示的TextView
 */
@SuppressLint("AppCompatCustomView")
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The gravity switch happens only here, so a left drawable added later in code is drawn
     * without left gravity.
     */
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 有左侧图标时从左侧排版，再在onDraw中整体平移到中间
        if (getCompoundDrawables()[0] != null) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Measures the whole text as one line with the current paint. Wrapped multi-line text
            // is not accounted for.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float space = getWidth() - getPaddingLeft() - getPaddingRight();
            canvas.save();
            // Example: width 300 with padding 10 on each side gives space 280. Text 100, icon 40
            // and drawable padding 8 make bodyWidth 148, so the shift is (280 - 148) / 2 = 66 px.
            // save and restore keep the translation from leaking into later drawing.
            canvas.translate((space - bodyWidth) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
