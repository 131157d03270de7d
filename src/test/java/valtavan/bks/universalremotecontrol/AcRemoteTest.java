/*
 * Opens the AC screen with TestSupport.open for one company and remote index, presses its buttons
 * and compares each send recorded in sent() with the code read through TestSupport.remote for the
 * same remote. Plain and JSON-keyed remotes are checked with assertLastSent. Raw remotes are
 * checked here against their comma-separated code at 38000 Hz. The emitter shadow is cleared
 * before each test, which the absolute indexes into sent() rely on.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static valtavan.bks.universalremotecontrol.TestSupport.assertLastSent;
import static valtavan.bks.universalremotecontrol.TestSupport.open;
import static valtavan.bks.universalremotecontrol.TestSupport.remote;
import static valtavan.bks.universalremotecontrol.TestSupport.sent;

import android.app.Activity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import robolectrichost.ShadowConsumerIrManager;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteACGraphicsActivity;

/** The AC screen sends every code through RemoteInfraRed, for each shape of AC remote. */
@RunWith(RobolectricTestRunner.class)
public class AcRemoteTest {

    @Before
    public void clearEmitter() {
        // Resets the emitter shadow so index 0 and sent().size() count only this test's sends.
        ShadowConsumerIrManager.clear();
    }

    @Test
    public void plainRemoteCodesReachTheEmitterInMicroseconds() throws Exception {
        Activity ac = open(VALTAVAN_RemoteACGraphicsActivity.class, "Ac", "Polar Breeze", 0);
        JSONObject codes = remote("Ac", "Polar Breeze", 0);
        ac.findViewById(R.id.id_power_on_off).performClick();
        // The power button toggles: the first press must send "Power On" and the second "Power
        // Off".
        assertLastSent(codes.getString("Power On"));
        ac.findViewById(R.id.id_power_on_off).performClick();
        assertLastSent(codes.getString("Power Off"));
    }

    @Test
    public void rawRemoteCodesGoOutUnchangedAt38kHz() throws Exception {
        Activity ac = open(VALTAVAN_RemoteACGraphicsActivity.class, "Ac", "Frostco", 1);
        ac.findViewById(R.id.id_tempture_up).performClick();
        // Index 0 is this test's first send: one press, one transmission.
        assertRawSent(remote("Ac", "Frostco", 1).getString("Temp Up"), 0);
    }

    @Test
    public void plainRemoteStepsThroughEveryTemperatureModeAndFanSpeed() throws Exception {
        Activity ac = open(VALTAVAN_RemoteACGraphicsActivity.class, "Ac", "Polar Breeze", 0);
        JSONObject codes = remote("Ac", "Polar Breeze", 0);
        // Thirteen presses from a fresh screen must send Cool Temp 18 through Cool Temp 30. The
        // first press lands on 18 and each later press adds one, and a press down from 30 then
        // sends 29.
        for (int temperature = 18; temperature <= 30; temperature++) {
            ac.findViewById(R.id.id_tempture_up).performClick();
            assertLastSent(codes.getString("Cool Temp " + temperature));
        }
        ac.findViewById(R.id.id_tempture_down).performClick();
        assertLastSent(codes.getString("Cool Temp 29"));
        // Mode must cycle Cool, Dry, Fan, Heat, Auto and wrap to Cool on the sixth press. Fan
        // speed cycles four values and wraps on the fifth.
        for (String mode : new String[] {"Cool", "Dry", "Fan", "Heat", "Auto", "Cool"}) {
            ac.findViewById(R.id.id_mode).performClick();
            assertLastSent(codes.getString(mode));
        }
        for (String speed : new String[] {"Fan Low", "Fan Medium", "Fan High", "Fan Auto", "Fan Low"}) {
            ac.findViewById(R.id.id_speed).performClick();
            assertLastSent(codes.getString(speed));
        }
    }

    @Test
    public void jsonRemoteBuildsItsKeyFromModeTemperatureAndSwing() throws Exception {
        Activity ac = open(VALTAVAN_RemoteACGraphicsActivity.class, "Ac", "Polar Breeze", 1);
        JSONObject codes = remote("Ac", "Polar Breeze", 1);
        // The expected key joins a mode letter, the temperature and an F number. Mode presses give
        // C, H, C. Swing presses then step F1 to F4 and wrap to F1, while the rest of the key
        // stays C26.
        for (String key : new String[] {"C26F1", "H26F1", "C26F1"}) {
            ac.findViewById(R.id.id_mode).performClick();
            assertLastSent(codes.getString(key));
        }
        for (String key : new String[] {"C26F1", "C26F2", "C26F3", "C26F4", "C26F1"}) {
            ac.findViewById(R.id.id_swing).performClick();
            assertLastSent(codes.getString(key));
        }
        // After the swing loop, the first temperature-up must send C18F1. Each press after that
        // adds one up to 30. The loop runs to 31, and Math.min expects the last press to send
        // C30F1 again, so 30 is the ceiling. A press down then gives C29F1.
        ac.findViewById(R.id.id_tempture_up).performClick();
        assertLastSent(codes.getString("C18F1"));
        for (int temperature = 19; temperature <= 31; temperature++) {
            ac.findViewById(R.id.id_tempture_up).performClick();
            assertLastSent(codes.getString("C" + Math.min(temperature, 30) + "F1"));
        }
        ac.findViewById(R.id.id_tempture_down).performClick();
        assertLastSent(codes.getString("C29F1"));
    }

    @Test
    public void rawRemoteWithATypeStepsThroughItsFanModeAndSwingKeys() throws Exception {
        Activity ac = open(VALTAVAN_RemoteACGraphicsActivity.class, "Ac", "Frostco", 2);
        JSONObject codes = remote("Ac", "Frostco", 2);
        // On this remote the first speed press already sends Fan Medium, and the cycle wraps from
        // Fan Auto to Fan Low. The mode presses below give Heat, Auto, Cool and wrap to Heat.
        for (String speed : new String[] {"Fan Medium", "Fan High", "Fan Auto", "Fan Low", "Fan Medium"}) {
            ac.findViewById(R.id.id_speed).performClick();
            // Each of these presses sends one code, so size minus one is the newest send.
            assertRawSent(codes.getString(speed), sent().size() - 1);
        }
        for (String mode : new String[] {"Heat", "Auto", "Cool", "Heat"}) {
            ac.findViewById(R.id.id_mode).performClick();
            assertRawSent(codes.getString(mode), sent().size() - 1);
        }
        // Each swing press must send two codes, a fan key and then a swing key, paired by
        // position. Fan Low goes with swing up, Fan Medium with swing middle, and so on, wrapping
        // after swing auto.
        String[][] steps = {{"Fan Low", "swing up"}, {"Fan Medium", "swing middle"}, {"Fan High", "swing down"},
                {"Fan Auto", "swing auto"}, {"Fan Low", "swing up"}};
        for (String[] step : steps) {
            int before = sent().size();
            ac.findViewById(R.id.id_swing).performClick();
            // Checks the count first, so the two indexed reads below refer to exactly this press's
            // pair.
            assertEquals(before + 2, sent().size());
            assertRawSent(codes.getString(step[0]), before);
            assertRawSent(codes.getString(step[1]), before + 1);
        }
    }

    /**
     * A raw code is stored as comma-separated integers. The send at the index must carry 38000 Hz
     * and exactly those numbers; for example, "9000,4500,560" must arrive as {9000, 4500, 560}.
     */
    private static void assertRawSent(String code, int index) {
        assertEquals(38000, sent().get(index).frequency);
        assertArrayEquals(Arrays.stream(code.split(",")).mapToInt(Integer::parseInt).toArray(), sent().get(index).pattern);
    }
}
