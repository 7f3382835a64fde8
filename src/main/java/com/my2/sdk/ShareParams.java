package com.my2.sdk;

/**
 * Parameter of IShare.share; no share plugin exists, so it carries nothing.
 */
public class ShareParams {
}
