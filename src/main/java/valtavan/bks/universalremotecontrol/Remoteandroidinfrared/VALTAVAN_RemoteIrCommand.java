/*
 * Declares a public class that holds no fields or methods.
 */
package valtavan.bks.universalremotecontrol.Remoteandroidinfrared;

public class VALTAVAN_RemoteIrCommand {
}
