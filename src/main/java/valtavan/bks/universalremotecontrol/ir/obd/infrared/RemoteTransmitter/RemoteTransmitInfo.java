package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter;

/**
 * One code ready to send: the carrier frequency in Hz and the on/off pattern in the unit that the
 * transmitter takes.
 */
public class RemoteTransmitInfo {

    public final int frequency;
    public final int[] pattern;

    public RemoteTransmitInfo(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }
}
