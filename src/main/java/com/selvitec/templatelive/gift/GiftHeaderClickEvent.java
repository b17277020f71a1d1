package com.selvitec.templatelive.gift;

/**
 * Posted when the sender's avatar of a row in the left gift column is tapped.
 */
public class GiftHeaderClickEvent {

    private final GiftModel gift;

    /**
     * This is the row's own model, so its count can still grow after the event is posted.
     */
    public GiftHeaderClickEvent(GiftModel gift) {
        this.gift = gift;
    }

    public GiftModel getGift() {
        return gift;
    }
}
