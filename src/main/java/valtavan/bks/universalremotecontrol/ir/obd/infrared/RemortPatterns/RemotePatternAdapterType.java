/*
 * Chooses how IR patterns are converted for the current phone. It checks for an Undefined
 * transmitter first, then the maker reported by RemoteDeviceDetector, and for Samsung also the
 * Android version. Intervals is the default whenever no earlier rule matches.
 */
package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns;

import valtavan.bks.universalremotecontrol.ir.obd.infrared.Remotdetection.RemoteDeviceDetector;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitterType;

public enum RemotePatternAdapterType {
    ToCycles, ToIntervals, ToObsoleteSamsungString, ToCyclesHtcPattern;

    public static RemotePatternAdapterType getConverterType(RemoteTransmitterType previewStyle) {
        // An Undefined transmitter gets intervals before any maker check runs.
        if (previewStyle == RemoteTransmitterType.Undefined) {
            return ToIntervals;
        }

        if (RemoteDeviceDetector.isSamsung()) {
            return getConverterTypeForSamsung();
        }

        // LG and Le phones use the same format as the default. They are still checked before HTC,
        // which gets its own pattern type.
        if (RemoteDeviceDetector.isLg() || RemoteDeviceDetector.isLe()) {
            return ToIntervals;
        }

        if (RemoteDeviceDetector.isHtc()) {
            return ToCyclesHtcPattern;
        }

        return ToIntervals;
    }

    private static RemotePatternAdapterType getConverterTypeForSamsung() {
        int apiLevel = android.os.Build.VERSION.SDK_INT;
        // Any Samsung phone above KitKat uses intervals. KitKat itself depends on its point
        // release, and anything older uses the obsolete string format.
        if (apiLevel > android.os.Build.VERSION_CODES.KITKAT) {
            return ToIntervals;
        }

        if (apiLevel == android.os.Build.VERSION_CODES.KITKAT) {
            // last component of the release string decides the pattern format
            int m = android.os.Build.VERSION.RELEASE.lastIndexOf(".");
            String subVersion = android.os.Build.VERSION.RELEASE.substring(m + 1);
            // For "4.4.2" this yields 2, which is below 3, so the result is ToCycles. "4.4.4"
            // yields ToIntervals. A non-numeric last part makes parseInt throw
            // NumberFormatException.
            int iSubVersion = Integer.parseInt(subVersion);
            if (iSubVersion < 3) {
                return ToCycles;
            }

            return ToIntervals;
        }

        return ToObsoleteSamsungString;
    }
}
