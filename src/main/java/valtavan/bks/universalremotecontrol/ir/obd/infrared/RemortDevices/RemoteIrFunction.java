/*
 * An empty public class with no fields or methods, so it carries no data.
 */
package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortDevices;

public class RemoteIrFunction {
}
