// Stand-in for the LG IRBlaster device SDK: callbacks from the blaster (never called here).
package com.lge.hardware.IRBlaster;

public interface IRBlasterCallback {
    void IRBlasterReady();

    void learnIRCompleted(int status);

    void failure(int error);

    void newDeviceId(int id);
}
