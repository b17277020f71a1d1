package com.selvitec.templatelive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the login, register and form screens; it behaves as a plain EditText.
 */
public class HnEditText extends EditText {

    /**
     * No behaviour is added; the three constructors exist so layouts can inflate it with or
     * without a style.
     */
    public HnEditText(Context context) {
        super(context);
    }

    public HnEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
