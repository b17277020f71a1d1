package com.selvitec.templatelive.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The detail-address field: an EditText that filters out emoji, as ContainsEmojiEditText does.
 */
public class HnFilterEditText extends ContainsEmojiEditText {

    /**
     * Adds nothing of its own; the constructors pass through so the field can be inflated from
     * XML.
     */
    public HnFilterEditText(Context context) {
        super(context);
    }

    public HnFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnFilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
