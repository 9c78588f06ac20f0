package com.bramezo.util;

/**
 * Checks of what a user types.
 */
public class CommonUtils {

    /** A mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
