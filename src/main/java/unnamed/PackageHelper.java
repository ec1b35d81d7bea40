/*
 * Reports whether either of two fixed package names is installed, by asking PackageManager for its
 * package info.
 */
package unnamed;

import android.content.pm.PackageManager;

/** The messenger whose statuses the status saver reads: its main app, and its business app. */
public final class PackageHelper {
    public static final String primaryPackage = "com.whatsapp";
    public static final String secondaryPackage = "com.whatsapp.w4b";

    private PackageHelper() {
    }

    public static boolean isPrimaryAppInstalled(PackageManager packageManager) {
        return isInstalled(packageManager, primaryPackage);
    }

    public static boolean isSecondaryAppInstalled(PackageManager packageManager) {
        return isInstalled(packageManager, secondaryPackage);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see, and that exception
     * is turned into false; flag 0 requests no extra package data.
     */
    private static boolean isInstalled(PackageManager packageManager, String name) {
        try {
            packageManager.getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
