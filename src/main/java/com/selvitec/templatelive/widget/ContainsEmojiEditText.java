/*
 * Each constructor adds one filter after whatever filters the view already has, so earlier ones
 * such as a length limit keep working. If any inserted character matches isEmoji, the filter drops
 * the whole insertion.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that refuses emoji: typed or pasted text that contains one is dropped.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        // setFilters replaces the entire set, so the existing filters are copied into an array one
        // larger.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range start to end is checked; text already in the field is
                // not.
                for (int i = start; i < end; i++) {
                    if (isEmoji(source.charAt(i))) {
                        // An empty result drops the whole chunk: pasting "hi" followed by an emoji
                        // inserts nothing, not "hi".
                        return "";
                    }
                }
                // Null tells the framework to keep the source unchanged.
                return null;
            }
        };
        setFilters(filters);
    }

    /** Surrogate halves (pictographs outside the BMP) and the BMP symbol/dingbat blocks. */
    private static boolean isEmoji(char c) {
        // Because the surrogate test matches both halves of any character outside the BMP, every
        // such character is refused, emoji or not.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0xFE0F || c == 0x20E3;
    }
}
