/*
 * Keeps one chosen transmitter and sends codes through it. detect only reports which path this
 * device supports. createTransmitter opens that path and stores its handle, and transmit switches
 * on the stored type to pass the frequency and pattern on. Until createTransmitter succeeds the
 * type is Undefined, and transmit only logs a warning. stop drops every handle and returns to
 * Undefined, so createTransmitter must be called again before sending.
 */
package valtavan.bks.universalremotecontrol.ir.obd.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.util.Arrays;

import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConsumerIrManagerCompat;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.Remotdetection.RemoteDeviceDetector;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitInfo;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitterType;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogger;

/**
 * Finds this device's IR transmitter and sends through it, on the same paths that the screens take
 * themselves: HTC's compat manager and LG's IRBlaster below API 23, the platform ConsumerIrManager
 * from API 19, and Samsung's "irda" service below it.
 */
public class RemoteInfraRed {

    private final Context context;
    private final RemoteLogger logger;
    /**
     * Starts as Undefined and goes back to Undefined when a start fails or stop runs.
     */
    private RemoteTransmitterType type = RemoteTransmitterType.Undefined;
    private ConsumerIrManager consumerIr;
    private VALTAVAN_RemoteConsumerIrManagerCompat htcIr;
    private IRBlaster lgIr;
    private Object irdaService;

    /**
     * Handed to IRBlaster.getIRBlaster. Only readiness and failures are logged; learning results
     * and new device ids are ignored.
     */
    private final IRBlasterCallback lgCallback = new IRBlasterCallback() {
        @Override
        public void IRBlasterReady() {
            logger.log("IRBlaster ready");
        }

        @Override
        public void learnIRCompleted(int result) {
        }

        @Override
        public void failure(int error) {
            logger.warning("IRBlaster failure " + error);
        }

        @Override
        public void newDeviceId(int id) {
        }
    };

    public RemoteInfraRed(Context context, RemoteLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public RemoteTransmitterType detect() {
        RemoteTransmitterType found = RemoteTransmitterType.Undefined;
        // The order of the checks settles ties. HTC or LG below API 23 takes its maker's path even
        // if ConsumerIrManager exists. An LG on API 21 without IRBlaster SDK support falls to the
        // ConsumerIrManager check. From API 19 up, the irda check is never reached.
        if (RemoteDeviceDetector.isHtc() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            found = RemoteTransmitterType.Htc;
        } else if (RemoteDeviceDetector.isLg() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && IRBlaster.isSdkSupported(context)) {
            found = RemoteTransmitterType.LG;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            // The service can exist without an emitter, so hasIrEmitter decides; otherwise the
            // result stays Undefined.
            if (manager != null && manager.hasIrEmitter()) {
                found = RemoteTransmitterType.Actual;
            }
        } else if (context.getSystemService("irda") != null) {
            found = RemoteTransmitterType.ObsoleteSamsung;
        }
        logger.log("Detected transmitter: " + found);
        return found;
    }

    public void createTransmitter(RemoteTransmitterType type) {
        // Stored first. Any exception while opening the path resets it to Undefined below, so
        // transmit then sends nothing.
        this.type = type;
        try {
            switch (type) {
                case Actual:
                    consumerIr = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
                    break;
                case Htc:
                    // createInstance throws when there is no IR service and start throws when
                    // there is no emitter; both land in the catch below.
                    htcIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(context);
                    htcIr.start();
                    break;
                case LG:
                    lgIr = IRBlaster.getIRBlaster(context, lgCallback);
                    break;
                case ObsoleteSamsung:
                    irdaService = context.getSystemService("irda");
                    break;
                default:
                    logger.warning("No IR transmitter on this device");
            }
        } catch (Exception e) {
            logger.error("Could not start the " + type + " transmitter", e);
            this.type = RemoteTransmitterType.Undefined;
        }
    }

    public void transmit(RemoteTransmitInfo info) {
        try {
            switch (type) {
                case Actual:
                    consumerIr.transmit(info.frequency, info.pattern);
                    break;
                case Htc:
                    htcIr.transmit(info.frequency, info.pattern);
                    break;
                case LG:
                    lgIr.sendIRPattern(info.frequency, info.pattern);
                    break;
                case ObsoleteSamsung:
                    // The irda service takes one comma-separated string with the frequency first.
                    // For example, 38000 with pattern {9000, 4500} becomes "38000,9000,4500".
                    StringBuilder code = new StringBuilder().append(info.frequency);
                    for (int value : info.pattern) {
                        code.append(',').append(value);
                    }
                    // The service is held only as an Object, so write_irsend is found and invoked
                    // by reflection. A missing method throws, and the catch logs it.
                    irdaService.getClass().getMethod("write_irsend", String.class).invoke(irdaService, code.toString());
                    break;
                default:
                    logger.warning("Nothing sent: no IR transmitter");
                    // Returns early so the success line is not logged when nothing went out.
                    return;
            }
            logger.log("Sent " + info.frequency + " Hz " + Arrays.toString(info.pattern));
        } catch (Exception e) {
            // Failures are logged and swallowed, and the caller gets no signal. The type is kept,
            // so the next transmit tries the same path again.
            logger.error("Sending failed", e);
        }
    }

    public void stop() {
        // Only the references are cleared; createTransmitter must run again before any send.
        consumerIr = null;
        htcIr = null;
        lgIr = null;
        irdaService = null;
        type = RemoteTransmitterType.Undefined;
        logger.log("Transmitter stopped");
    }
}
