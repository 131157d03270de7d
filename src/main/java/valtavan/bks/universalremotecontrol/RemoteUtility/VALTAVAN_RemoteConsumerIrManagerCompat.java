package valtavan.bks.universalremotecontrol.RemoteUtility;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * The HTC send path, over the platform ConsumerIrManager. createInstance and start throw where the
 * device has no IR service or emitter, which the screens catch and report.
 */
public class VALTAVAN_RemoteConsumerIrManagerCompat {

    private final ConsumerIrManager manager;

    private VALTAVAN_RemoteConsumerIrManagerCompat(ConsumerIrManager manager) {
        this.manager = manager;
    }

    public static VALTAVAN_RemoteConsumerIrManagerCompat createInstance(Context context) {
        ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (manager == null) {
            throw new UnsupportedOperationException("No consumer IR service");
        }
        return new VALTAVAN_RemoteConsumerIrManagerCompat(manager);
    }

    public void start() {
        if (!manager.hasIrEmitter()) {
            throw new IllegalStateException("No IR emitter");
        }
    }

    public void transmit(int frequency, int[] pattern) {
        manager.transmit(frequency, pattern);
    }
}
