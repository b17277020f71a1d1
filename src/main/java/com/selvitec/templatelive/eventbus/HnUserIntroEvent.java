/*
 * Immutable: the intro is fixed at construction and only read back through getUserIntro.
 */
package com.selvitec.templatelive.eventbus;

/**
 * Carries the edited self-introduction.
 */
public class HnUserIntroEvent {
    private final String userIntro;

    public HnUserIntroEvent(String userIntro) {
        this.userIntro = userIntro;
    }

    public String getUserIntro() {
        return userIntro;
    }
}
