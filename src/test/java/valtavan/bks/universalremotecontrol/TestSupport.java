/*
 * Static helpers shared by the tests. open starts a screen with the type, item and position
 * extras. remote reads one remote's code object from the company file. tagged finds a view by its
 * tag. sent exposes the transmissions ShadowConsumerIrManager recorded. assertSent turns an
 * expected code into frequency and microseconds and compares it with one transmission.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import robolectrichost.ShadowConsumerIrManager;
import robolectrichost.ShadowConsumerIrManager.Transmission;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;

/** Opens screens as the app does and checks what reached the IR emitter stand-in. */
final class TestSupport {

    /**
     * Only static members, so no instances.
     */
    private TestSupport() {
    }

    static <T extends Activity> T open(Class<T> screen, String type, String item, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type", type).putExtra("item", item).putExtra("position", position);
        // setup() takes the screen through creation until it is visible, so its views and
        // listeners exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static JSONObject remote(String folder, String company, int index) throws Exception {
        // The index is used twice, as the array position and as the key inside that element. An
        // index out of range throws.
        return VALTAVAN_RemoteConstValue.getJSONArrayFromFile(RuntimeEnvironment.getApplication(), company, folder + "/")
                .getJSONObject(index).getJSONObject(String.valueOf(index));
    }

    static View tagged(Activity activity, String tag) {
        // Gives the first view in the window whose tag equals the string, or null.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    static List<Transmission> sent() {
        // This is the live static list, not a copy, so ShadowConsumerIrManager.clear() empties
        // what callers hold.
        return ShadowConsumerIrManager.transmissions;
    }

    /** The code as the emitter must get it: its frequency, and its carrier cycles in microseconds. */
    static void assertSent(String code, Transmission transmission) {
        // A code beginning "0000 " is Pronto hex and is converted first. Any other code is taken
        // as decimal "frequency,cycles,…".
        String decimal = code.startsWith("0000 ") ? VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(code) : code;
        String[] parts = decimal.split(",");
        int frequency = Integer.parseInt(parts[0].trim());
        int[] micros = new int[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            // Cycles become microseconds in float and are then truncated. For example, 342 cycles
            // at 38028 Hz give 1000000·342/38028 = 8993.4, stored as 8993.
            micros[i - 1] = (int) (1000000f * Integer.parseInt(parts[i].trim()) / frequency);
        }
        assertEquals(frequency, transmission.frequency);
        assertArrayEquals(micros, transmission.pattern);
    }

    static void assertLastSent(String code) {
        // An empty record fails with "nothing sent" instead of an index exception. Otherwise only
        // the newest transmission is checked.
        assertFalse("nothing sent", sent().isEmpty());
        assertSent(code, sent().get(sent().size() - 1));
    }
}
