/*
 * Immutable holder: the value set once in the constructor is returned unchanged by getUserSex.
 */
package com.selvitec.templatelive.eventbus;

/**
 * Carries the edited sex.
 */
public class HnUserSexEvent {
    private final String userSex;

    public HnUserSexEvent(String userSex) {
        this.userSex = userSex;
    }

    public String getUserSex() {
        return userSex;
    }
}
