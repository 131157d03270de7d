/*
 * Keeps one pattern in its own unit and builds a new array in either unit on request. Each call
 * returns a clone or a fresh array, so callers never get the stored array.
 */
package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns;

/**
 * A pattern given in cycles of the carrier or in microsecond intervals, readable in either form:
 * microseconds = cycles x 1 000 000 / frequency.
 */
public class RemotePatternConverter {

    private final RemotePatternType type;
    private final int frequency;
    private final int[] pattern;

    public RemotePatternConverter(RemotePatternType type, int frequency, int[] pattern) {
        this.type = type;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public int getFrequency() {
        return frequency;
    }

    public int[] toCycles() {
        if (type == RemotePatternType.Cycles) {
            return pattern.clone();
        }
        int[] cycles = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            // Multiplies in long before dividing so the product cannot overflow int, and the
            // result is truncated. For example, 9000 µs at 38000 Hz gives 9000 × 38000 = 342 000
            // 000, and dividing by 1 000 000 gives 342 cycles.
            cycles[i] = (int) ((long) pattern[i] * frequency / 1000000);
        }
        return cycles;
    }

    public int[] toIntervals() {
        if (type == RemotePatternType.Intervals) {
            return pattern.clone();
        }
        int[] intervals = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            // Uses float division and then truncates toward zero. For example, 342 cycles at 38000
            // Hz gives 342 000 000 / 38000 = 9000 µs.
            intervals[i] = (int) (1000000f * pattern[i] / frequency);
        }
        return intervals;
    }
}
