package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter;

/**
 * The send paths: the platform ConsumerIrManager (Actual), HTC through the compat manager, LG
 * through the IRBlaster SDK, and Samsung's "irda" service below API 19.
 */
public enum RemoteTransmitterType {
    Undefined, Actual, Htc, LG, ObsoleteSamsung
}
