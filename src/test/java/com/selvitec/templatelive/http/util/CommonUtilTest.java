/*
 * Checks how gift lists are cut into pages of eight.
 */
package com.selvitec.templatelive.http.util;

import com.selvitec.templatelive.gift.Gift;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class CommonUtilTest {

    private static ArrayList<Gift> gifts(int count) {
        ArrayList<Gift> gifts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            gifts.add(new Gift());
        }
        return gifts;
    }

    @Test
    public void giftsArePagedByEight() {
        ArrayList<Gift> gifts = gifts(17);
        ArrayList<ArrayList<Gift>> pages = CommonUtil.pageGifts(gifts);
        assertEquals(3, pages.size());
        assertEquals(8, pages.get(0).size());
        assertEquals(8, pages.get(1).size());
        assertEquals(1, pages.get(2).size());
        // 17 gifts give pages of 8, 8 and 1; index 8 opens page two and index 16 opens page three,
        // so the order is kept.
        assertEquals(gifts.get(8), pages.get(1).get(0));
        assertEquals(gifts.get(16), pages.get(2).get(0));
    }

    @Test
    public void noGiftsGiveOneEmptyPage() {
        ArrayList<ArrayList<Gift>> pages = CommonUtil.pageGifts(gifts(0));
        // Even an empty list gives one page, which is empty.
        assertEquals(1, pages.size());
        assertEquals(0, pages.get(0).size());
    }
}
