/*
 * Checks the query text RequestParam builds from its values.
 */
package com.selvitec.templatelive.http;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RequestParamTest {

    @Test
    public void valuesAreUrlEncodedAndJoinedInOrder() {
        RequestParam param = RequestParam.builder(null);
        param.put("nick", "主播 A&B");
        param.put("page", "2");
        // The space becomes +, & becomes %26, Chinese is percent-encoded as UTF-8, and pairs keep
        // their insertion order.
        assertEquals("nick=%E4%B8%BB%E6%92%AD+A%26B&page=2", RequestParam.httpFormat(param));
    }

    @Test
    public void noParametersGiveNoQuery() {
        // No parameters yield null rather than an empty string.
        assertNull(RequestParam.httpFormat(RequestParam.builder(null)));
    }
}
