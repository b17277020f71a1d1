package com.selvitec.templatelive.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji text and the private chat's emoji / gift panels. An emoji is written in the text as
 * "[name]"; its picture is the asset emoji/name.png.
 */
public class EmojiUtil {

    private static final String EMOJI_DIR = "emoji";
    /**
     * A name of one or more characters other than brackets. Group 1 is the name: "[smile]" gives
     * "smile".
     */
    private static final Pattern EMOJI = Pattern.compile("\\[([^\\[\\]]+)\\]");

    /**
     * Shows the text in the input with each "[name]" that has a picture drawn as that picture,
     * the cursor at the end.
     */
    public static void handlerEmojiText(EditText input, String content, Activity activity) throws IOException {
        // The folder is listed once per call; a null list counts as no pictures.
        String[] files = activity.getAssets().list(EMOJI_DIR);
        List<String> pictures = Arrays.asList(files == null ? new String[0] : files);
        SpannableString text = new SpannableString(content);
        // Pictures are square, 1.3 times the text size: 40 px text gives 52 px.
        int size = (int) (input.getTextSize() * 1.3f);
        Matcher m = EMOJI.matcher(content);
        while (m.find()) {
            String file = m.group(1) + ".png";
            // A name without a picture stays as plain text.
            if (!pictures.contains(file)) {
                continue;
            }
            InputStream in = activity.getAssets().open(EMOJI_DIR + "/" + file);
            try {
                Drawable d = Drawable.createFromStream(in, file);
                d.setBounds(0, 0, size, size);
                // The span covers the whole "[name]", so the picture replaces it. Text typed at
                // either edge stays outside the span.
                text.setSpan(new ImageSpan(d), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } finally {
                // Closed even when decoding throws.
                in.close();
            }
        }
        input.setText(text);
        // Set after setText, since setText moves the cursor.
        input.setSelection(text.length());
    }

    /**
     * Closes the emoji panel. showSoftInput: bring the keyboard up in its place.
     */
    public static void hideEmotionView(Activity activity, boolean showSoftInput, RelativeLayout giftContainer,
                                       LinearLayout outContainer, RelativeLayout bottomContainer,
                                       LinearLayout emojiContainer, EditText input) {
        // Hidden before hidePanel, which checks both panels' visibility.
        emojiContainer.setVisibility(View.GONE);
        hidePanel(activity, showSoftInput, giftContainer, outContainer, bottomContainer, emojiContainer, input);
    }

    /**
     * Closes the gift panel. showSoftInput: bring the keyboard up in its place.
     */
    public static void hideGiftView(Activity activity, boolean showSoftInput, RelativeLayout giftContainer,
                                    LinearLayout outContainer, RelativeLayout bottomContainer,
                                    LinearLayout emojiContainer, EditText input) {
        // Hidden before hidePanel, which checks both panels' visibility.
        giftContainer.setVisibility(View.GONE);
        hidePanel(activity, showSoftInput, giftContainer, outContainer, bottomContainer, emojiContainer, input);
    }

    /**
     * With no panel left the bottom area goes, the keyboard may show again, and the chat area
     * gets back its weight (the panels fixed its height while they were open).
     */
    private static void hidePanel(Activity activity, boolean showSoftInput, RelativeLayout giftContainer,
                                  LinearLayout outContainer, RelativeLayout bottomContainer,
                                  LinearLayout emojiContainer, EditText input) {
        // The bottom area goes only when neither panel shows; closing one panel while the other is
        // open keeps it.
        if (giftContainer.getVisibility() != View.VISIBLE && emojiContainer.getVisibility() != View.VISIBLE) {
            bottomContainer.setVisibility(View.GONE);
        }
        // The keyboard resizes the window again. This is set whether or not the keyboard is shown.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (showSoftInput) {
            // Focus comes first because the keyboard is shown for the focused view.
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, 0);
        }
        ((LinearLayout.LayoutParams) outContainer.getLayoutParams()).weight = 1.0F;
        // Weight 1 lets the chat area fill the space left. The new weight applies only after a
        // layout pass.
        outContainer.requestLayout();
    }
}
