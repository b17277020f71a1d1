package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the Alipay SDK's PayTask: payV2 answers "cancelled by the user" (resultStatus 6001)
// unless a test has set the status of the next payment (setNextResultForTest).
public class PayTask {

    private static final String CANCELLED = "6001";

    private static String nextStatus;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Returns the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            status = nextStatus != null ? nextStatus : CANCELLED;
            nextStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(status) ? "cancelled" : "");
        return result;
    }

    /** For tests: the resultStatus of the next payV2 call only (e.g. "9000", paid); later calls are cancelled again. */
    public static void setNextResultForTest(String resultStatus) {
        synchronized (PayTask.class) {
            nextStatus = resultStatus;
        }
    }

    /** For tests: the order string of the last payV2 call, or null. */
    public static String lastOrderInfoForTest() {
        synchronized (PayTask.class) {
            return lastOrderInfo;
        }
    }
}
