/*
 * Holds app-wide values: mutable static push-notification fields shared by any code that reads
 * them, method-type codes 0 to 5, and the status code 93 that QRCodeModule reports when offline.
 */
package com.miterix.utils;

public class CommonContants {

    public static boolean IS_PUSH_NOTIFICATION_CLICKED = false;
    public static String PUSH_CHALLENGE = "";

    public static final int MethodType_NONE = 0;
    public static final int MethodType_WIFI = 1;
    public static final int MethodType_BLE = 2;
    public static final int MethodType_NFC = 3;
    public static final int MethodType_OTHER_REST = 4;

    public static final int MethodType_OTHER_OID4VP = 5;

    public static final int NoInternetCode = 93;

}
