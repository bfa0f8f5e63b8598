/*
 * Carries the CMS error text as the message and the raw answer body as info, for handlers that
 * need more than the message.
 */
package com.drabetro.ctmediacloud.base;

/**
 * An error answer of the CMS: its message, and the whole answer body as info.
 */
public class CmsException extends Exception {

    private final String info;

    public CmsException(String message, String info) {
        super(message);
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
