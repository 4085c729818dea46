/*
 * A plain TextView subclass whose constructors all funnel into the three-argument one.
 */
package com.zalmelia.legaltown.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class PrintTextView extends TextView {
    private int printDelay = 5000;

    public PrintTextView(Context context) {
        this(context, null);
    }

    public PrintTextView(Context context, AttributeSet attrs) {
        // Passing android.R.attr.textViewStyle keeps the platform's default TextView styling when
        // no explicit style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PrintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
