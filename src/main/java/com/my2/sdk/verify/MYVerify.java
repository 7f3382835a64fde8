package com.my2.sdk.verify;

/**
 * 验证类
 *
 */
public class MYVerify {
}
