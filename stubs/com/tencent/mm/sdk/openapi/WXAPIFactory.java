package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the WeChat SDK's factory: the API it makes keeps each pay request it is sent (read
// by tests through sentRequestsForTest()) and never reports a payment.
public class WXAPIFactory {

    private static final List<PayReq> SENT = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public void registerApp(String appId) {
            }

            @Override
            public void sendReq(PayReq req) {
                synchronized (SENT) {
                    SENT.add(req);
                }
            }
        };
    }

    /** For tests: every pay request sent since the last clear, oldest first. */
    public static List<PayReq> sentRequestsForTest() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    /** For tests: forgets the recorded requests. */
    public static void clearSentRequestsForTest() {
        synchronized (SENT) {
            SENT.clear();
        }
    }
}
