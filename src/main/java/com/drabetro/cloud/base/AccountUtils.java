/*
 * Reads the signed-in member's id straight from shared preferences on every call, with nothing
 * cached here.
 */
package com.drabetro.cloud.base;

import android.content.Context;

/**
 * The signed-in member. Sign-in, which is not part of this code, writes the member id to the
 * app's "account" preferences.
 */
public class AccountUtils {

    /** The signed-in member's id, or null when nobody is signed in. */
    public static String getMemberId(Context context) {
        // A missing key gives the null default, so callers must handle null.
        return context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("memberid", null);
    }
}
