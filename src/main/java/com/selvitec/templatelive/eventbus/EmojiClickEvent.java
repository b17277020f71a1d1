package com.selvitec.templatelive.eventbus;

import com.selvitec.templatelive.bean.Emoji;

/**
 * Carries the emoji picked in the emoji panel.
 */
public class EmojiClickEvent {
    private final Emoji emoji;

    /**
     * The content is the "[name]" text that FaceFragment builds.
     */
    public EmojiClickEvent(Emoji emoji) {
        this.emoji = emoji;
    }

    public Emoji getEmoji() {
        return emoji;
    }
}
