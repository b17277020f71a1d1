/*
 * Holds one unread value, kept as the string it was given, and never changes after construction.
 */
package com.selvitec.templatelive.eventbus;

public class ClearUnreadEvent {
    private final String unread;

    public ClearUnreadEvent(String unread) {
        this.unread = unread;
    }

    public String getUnread() {
        return unread;
    }
}
