package com.selvitec.templatelive.alipay;

import java.util.Map;

/**
 * The result of PayTask.payV2, read from its map: the keys resultStatus, result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null; a null map throws NullPointerException
        // here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
