/*
 * Carries one boolean follow flag that is fixed when the object is built.
 */
package com.selvitec.templatelive.eventbus;

public class HomePageFollowEvent {

    private final boolean isFollow;

    public HomePageFollowEvent(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
