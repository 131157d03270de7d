/*
 * Lists the two pattern kinds, Cycles and Intervals, which carry no extra data.
 */
package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns;

public enum RemotePatternType {
    Cycles, Intervals
}
