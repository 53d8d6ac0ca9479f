/*
 * Groups device and data helpers: a regex occurrence test, Base64 image shrinking, app version
 * lookup, lock-screen state and a connectivity check. The two static helpers need no instance,
 * while the others read system services or package data from the Context passed in.
 */
package com.miterix.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonMethod {

    /**
     * Uses find(), so a match anywhere in value counts: "ab.c" tested against [.#$\[\]] is true.
     * The pattern is compiled on every call, and a null value throws.
     */
    public static boolean checkRegex(String value, String regex) {
        Pattern mPattern = Pattern.compile(regex);
        Matcher mMatcher = mPattern.matcher(value);
        return mMatcher.find();
    }

    /**
     * Each pass scales the previous bitmap to 70% per side and re-encodes it as PNG, stopping once
     * both sides are at most 350 px: 1000x800 becomes 700x560, then 490x392, then 343x274, which
     * is returned on the third pass. On the 49th pass the result is returned whatever its size.
     * Null or empty input, undecodable data and any exception all return the input unchanged.
     */
    public static String resizeBase64DocImage(String base64Image) {
        if (base64Image != null && base64Image.length() > 0) {
            try {
                byte[] encodeByte = Base64.decode(base64Image.getBytes(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length, options);

                for (int readLine = 1; readLine < 50; readLine++) {

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The int cast truncates, so a very thin image can reach a width or height of
                    // 0, which makes createScaledBitmap throw and sends control to the catch.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.7), (int) (bitmap.getHeight() * 0.7), false);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
                    byte[] b = baos.toByteArray();

                    if (readLine == 49) {
                        System.gc();
                        String base64Img = Base64.encodeToString(b, Base64.NO_WRAP);
                        return base64Img;
                    }

                    if (bitmap.getHeight() > 350 || bitmap.getWidth() > 350) {
                        // still too large, keep shrinking
                    } else {
                        byte[] newByte = baos.toByteArray();
                        String base64Img = Base64.encodeToString(newByte, Base64.NO_WRAP);
                        return base64Img;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return base64Image;
    }

    /**
     * "1.0.0" is returned only when the package lookup throws NameNotFoundException.
     */
    public String appVersion(Context context){
        String version = "1.0.0";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns the value of KeyguardManager.isKeyguardLocked() unchanged.
     */
    public boolean checkPhoneScreenLocked(Context context){
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenLocked = false;
        if(km.isKeyguardLocked()){
            isScreenLocked = true;
        }
        return isScreenLocked;
    }

    /**
     * A null context counts as online. Otherwise the active network must report cellular, Wi-Fi or
     * Ethernet transport, and no active network or any other transport returns false; only the
     * transport is checked, not whether the internet is reachable.
     */
    public boolean isNetworkAvailable(Context context) {

        if (context == null) return true;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {

            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

            if (capabilities != null) {

                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true;
                }
            }
        }
        Log.i("update_statut","Network is available : FALSE ");
        return false;
    }

}
