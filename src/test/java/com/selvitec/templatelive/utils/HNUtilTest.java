/*
 * Checks HNUtil's text, phone, ID card, length and date helpers against fixed inputs.
 */
package com.selvitec.templatelive.utils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HNUtilTest {

    @Test
    public void isNotEmptyIsTrueWhenTheTextHasContent() {
        assertTrue(HNUtil.isNotEmpty("主播"));
        assertFalse(HNUtil.isNotEmpty(""));
        assertFalse(HNUtil.isNotEmpty(null));
    }

    @Test
    public void phoneAndIdCardChecksThatTheCertificationGatesOn() {
        assertTrue(HNUtil.isMobileNo("13800138000"));
        // Ten digits fail, and so does an eleven-digit number starting with 2.
        assertFalse(HNUtil.isMobileNo("1380013800"));
        assertFalse(HNUtil.isMobileNo("23800138000"));
        assertTrue(HNUtil.isIdCard("11010519491231002X"));
        // Both the 18-character and the 15-digit forms pass; the 18-character form may end in X
        // but not in Y.
        assertTrue(HNUtil.isIdCard("110105491231002"));
        assertFalse(HNUtil.isIdCard("11010519491231002Y"));
    }

    @Test
    public void chineseCharactersCountTwiceAgainstTheLengthLimits() {
        // a and b count 1 each and 主 counts 2, giving 4.
        assertEquals(4, HNUtil.getCharacterNum("ab主"));
    }

    @Test
    public void serverSecondsAndLocalMillisecondsGiveTheSameShownTime() {
        // The time is built in the default time zone, so the expected strings hold in whatever
        // zone the test runs.
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2026, Calendar.MARCH, 5, 9, 7);
        long millis = time.getTimeInMillis();
        // getDateToString and getSecondsToShortDate take seconds; the other two take milliseconds.
        assertEquals("2026-03-05 09:07", HNUtil.getDateToString(millis / 1000));
        assertEquals("2026-03-05", HNUtil.getDayToString(millis));
        assertEquals("03-05 09:07", HNUtil.getMillisToShortDate(millis));
        assertEquals("03-05 09:07", HNUtil.getSecondsToShortDate(millis / 1000));
    }
}
