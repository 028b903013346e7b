// Billing stand-in for the Alipay SDK's PayTask, which can't be had here. It takes no payment
// and answers unpaid (resultStatus 6001); only a test's own call to setResultStatus changes that.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the status the next payments answer with.
     */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Unlike Alipay's payV2, nothing is paid; the status is preset.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }
}
