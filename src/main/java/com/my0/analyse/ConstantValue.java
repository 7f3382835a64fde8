/*
 * Server base address that HttpRequest passes to Retrofit for each request.
 */
package com.my0.analyse;

public class ConstantValue {
    public static final String BASE_URL = "https://stats.example";
}
