package com.selvitec.templatelive.gift;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.ArrayList;

/**
 * Response of /app/1/getGifts; d is the list of gifts.
 */
public class GiftListModel extends BaseResponseModel {

    /**
     * Stays null when the answer lacks d. No empty list is put in its place.
     */
    private ArrayList<Gift> d;

    public ArrayList<Gift> getD() {
        return d;
    }

    public void setD(ArrayList<Gift> d) {
        this.d = d;
    }
}
