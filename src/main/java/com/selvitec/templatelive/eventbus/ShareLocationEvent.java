/*
 * Carries one boolean that is fixed when the object is built and read through isShareLocation.
 */
package com.selvitec.templatelive.eventbus;

public class ShareLocationEvent {
    private final boolean isShareLocation;

    public ShareLocationEvent(boolean isShareLocation) {
        this.isShareLocation = isShareLocation;
    }

    public boolean isShareLocation() {
        return isShareLocation;
    }
}
