// Stand-in for AppLog's game event helper (Ocean Engine ad attribution), which the game bundles;
// not part of this SDK.
package com.bytedance.applog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.log("register method=" + method + " success=" + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
                                       int contentNumber, String paymentChannel, String currency,
                                       boolean isSuccess, int currencyAmount) {
        AppLog.log("purchase " + contentType + "/" + contentName + "/" + contentId + " x" + contentNumber
                + " channel=" + paymentChannel + " " + currencyAmount + currency + " success=" + isSuccess);
    }
}
