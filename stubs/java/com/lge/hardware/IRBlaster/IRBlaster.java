// Stand-in for the LG IRBlaster device SDK: there is no LG blaster here.
package com.lge.hardware.IRBlaster;

import android.content.Context;

public class IRBlaster {
    public static boolean isSdkSupported(Context context) {
        return false;
    }

    /** Never hands out a blaster, as the SDK is never supported. */
    public static IRBlaster getIRBlaster(Context context, IRBlasterCallback callback) {
        return null;
    }

    public void sendIRPattern(int carrierFrequency, int[] pattern) {
    }
}
