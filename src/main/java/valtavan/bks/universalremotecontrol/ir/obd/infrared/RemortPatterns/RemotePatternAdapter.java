package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns;

import java.util.Arrays;

import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitInfo;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitterType;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogger;

/**
 * Puts a pattern in the form that the transmitter of the given type takes: intervals in
 * microseconds, or carrier cycles for the HTC, older Samsung and cycle-counting transmitters.
 */
public class RemotePatternAdapter {

    private final RemoteLogger logger;
    private final RemoteTransmitterType transmitterType;

    public RemotePatternAdapter(RemoteLogger logger, RemoteTransmitterType transmitterType) {
        this.logger = logger;
        this.transmitterType = transmitterType;
    }

    public RemoteTransmitInfo createTransmitInfo(RemotePatternConverter converter) {
        RemotePatternAdapterType adapterType = RemotePatternAdapterType.getConverterType(transmitterType);
        int[] pattern = adapterType == RemotePatternAdapterType.ToIntervals ? converter.toIntervals() : converter.toCycles();
        logger.log(adapterType + ": " + converter.getFrequency() + " Hz " + Arrays.toString(pattern));
        return new RemoteTransmitInfo(converter.getFrequency(), pattern);
    }
}
