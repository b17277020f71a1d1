package com.selvitec.templatelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the room chat, search and live title (no icon); it behaves as a plain EditText.
 */
public class HnEditTextNoImg extends EditText {

    /**
     * No behaviour is added; the three constructors exist so layouts can inflate this field with
     * or without a style.
     */
    public HnEditTextNoImg(Context context) {
        super(context);
    }

    public HnEditTextNoImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnEditTextNoImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
