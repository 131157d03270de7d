// Stand-in for the phone's infrared emitter under Robolectric, which has no consumer-IR
// service: a shadow of ConsumerIrManager that has an emitter and records what it sends.
package robolectrichost;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    /** One call to transmit: the carrier frequency and a copy of the pattern. */
    public static class Transmission {
        public final int frequency;
        public final int[] pattern;

        public Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /** Every transmission sent so far, oldest first. */
    public static final List<Transmission> transmissions = new ArrayList<>();

    public static void clear() {
        transmissions.clear();
    }

    /** Skips the real constructor, which looks up a system service Robolectric lacks. */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        int[] copy = pattern == null ? null : pattern.clone();
        transmissions.add(new Transmission(carrierFrequency, copy));
        System.out.println("IR transmit " + carrierFrequency + " Hz " + Arrays.toString(copy));
    }
}
