/*
 * Static payment fields shared through the class, with the currency type defaulting to CNY.
 */
package com.my1.sdk.service;

public class BackupParams {
    static public String transactionId;
    static public String currencyType = "CNY";  // DEFAULT
    static public float currencyAmount;
    static public String paymentType;
}
