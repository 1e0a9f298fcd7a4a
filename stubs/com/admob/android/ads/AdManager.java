/*
 * Stand-in for the AdMob ad library (com.admob.android.ads), which can't be had here. It only keeps
 * the settings that the app gives it; no ad is requested or shown.
 */
package com.admob.android.ads;

public class AdManager {

    private static String[] sTestDevices;
    private static boolean sAllowUseOfLocation;

    public static void setTestDevices(String[] devices) {
        sTestDevices = devices;
    }

    public static void setAllowUseOfLocation(boolean allow) {
        sAllowUseOfLocation = allow;
    }
}
