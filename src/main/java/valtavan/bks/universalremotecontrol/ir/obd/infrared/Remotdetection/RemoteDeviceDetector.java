/*
 * Offers four static checks, each comparing the build's manufacturer string with one fixed name.
 * RemoteInfraRed.detect uses the HTC and LG checks to choose a send path.
 */
package valtavan.bks.universalremotecontrol.ir.obd.infrared.Remotdetection;

import android.os.Build;

/**
 * Tells the device's maker from Build.MANUFACTURER, ignoring case.
 */
public class RemoteDeviceDetector {

    public static boolean isSamsung() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

    public static boolean isLg() {
        return Build.MANUFACTURER.equalsIgnoreCase("lge");
    }

    public static boolean isLe() {
        return Build.MANUFACTURER.equalsIgnoreCase("LeMobile");
    }

    public static boolean isHtc() {
        return Build.MANUFACTURER.equalsIgnoreCase("HTC");
    }
}
