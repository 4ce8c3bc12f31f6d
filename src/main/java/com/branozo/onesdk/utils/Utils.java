package com.branozo.onesdk.utils;

public class Utils {

    /**
     * Whether an optional SDK's class is on the class path.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
