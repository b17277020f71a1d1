/*
 * Describes one gift event for the left gift column, built by create. The count is the only field
 * with a setter, because showing rows and the waiting queue add merged counts into it. isSameAs
 * decides which events merge.
 */
package com.selvitec.templatelive.gift;

/**
 * A gift shown in the left gift column: which gift, how many, and who sent it.
 */
public class GiftModel {

    private String giftId;
    private String giftName;
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private String sendUserLevel;

    /**
     * Copies the arguments as given, with no checks, so any of the strings may be null.
     */
    public static GiftModel create(String giftId, String giftName, int giftCount, String giftPic,
                                   String sendUserId, String sendUserName, String sendUserPic,
                                   String sendUserLevel) {
        GiftModel model = new GiftModel();
        model.giftId = giftId;
        model.giftName = giftName;
        model.giftCount = giftCount;
        model.giftPic = giftPic;
        model.sendUserId = sendUserId;
        model.sendUserName = sendUserName;
        model.sendUserPic = sendUserPic;
        model.sendUserLevel = sendUserLevel;
        return model;
    }

    /**
     * Same sender and same gift (id and name: game tips come with an empty id).
     */
    public boolean isSameAs(GiftModel other) {
        // A null other never matches. For example, two tips from one sender with ids "" and "" but
        // different names give false, so they stay on separate rows.
        return other != null
                && equal(sendUserId, other.sendUserId)
                && equal(giftId, other.giftId)
                && equal(giftName, other.giftName);
    }

    /**
     * Equality that allows null: two nulls are equal, while null and a value are not.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Changes this object in place, so a row or waiting entry holding it sees the new count at
     * once.
     */
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public String getSendUserLevel() {
        return sendUserLevel;
    }
}
