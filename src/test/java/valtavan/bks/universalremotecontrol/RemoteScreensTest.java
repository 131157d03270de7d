/*
 * A Robolectric sweep over categories 1 to 6. For every company and every remote index it opens
 * the screen, collects each clickable view with a String tag, and clicks them one at a time. Each
 * click must produce exactly one transmission that matches the code the file stores under that
 * tag. Category 0 (AC) is not swept.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valtavan.bks.universalremotecontrol.TestSupport.assertSent;
import static valtavan.bks.universalremotecontrol.TestSupport.open;
import static valtavan.bks.universalremotecontrol.TestSupport.remote;
import static valtavan.bks.universalremotecontrol.TestSupport.sent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import robolectrichost.ShadowConsumerIrManager;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteAudioGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDSLRGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDVDGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteProjectorGUIActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteSetTopBoxGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteTVGraphicsActivity;

/** Every remote of every company opens in its screen, and each button there sends its own code. */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {

    @Test
    public void everyButtonOfEveryRemoteSendsItsOwnCode() throws Exception {
        // The category index selects the folder name, which is also passed as the type extra.
        check(1, VALTAVAN_RemoteTVGraphicsActivity.class);
        check(2, VALTAVAN_RemoteSetTopBoxGraphicsActivity.class);
        check(3, VALTAVAN_RemoteDVDGraphicsActivity.class);
        check(4, VALTAVAN_RemoteDSLRGraphicsActivity.class);
        check(5, VALTAVAN_RemoteProjectorGUIActivity.class);
        check(6, VALTAVAN_RemoteAudioGraphicsActivity.class);
    }

    @Test
    public void dvdConsoleShowsTheIrLog() {
        Activity dvd = open(VALTAVAN_RemoteDVDGraphicsActivity.class, "DVD", "Discovo", 0);
        // The DVD screen must write the IR detection log into its console text box as it opens.
        assertTrue(((EditText) dvd.findViewById(R.id.console)).getText().toString().contains("IR: Detected transmitter: Actual"));
    }

    private static void check(int category, Class<? extends Activity> screen) throws Exception {
        String folder = VALTAVAN_RemoteConstValue.folderName[category];
        for (String company : new ArrayList<>(VALTAVAN_RemoteConstValue.getCompanyList(category, RuntimeEnvironment.getApplication()))) {
            // The file is read again on each pass. The bound is the company's number of remotes.
            for (int i = 0; VALTAVAN_RemoteConstValue.getJSONArrayFromFile(RuntimeEnvironment.getApplication(), company, folder + "/").length() > i; i++) {
                JSONObject codes = remote(folder, company, i);
                List<View> buttons = new ArrayList<>();
                collectButtons(open(screen, folder, company, i).getWindow().getDecorView(), buttons);
                // Requires at least Power On, so a screen with no tagged buttons cannot pass
                // without checking anything.
                assertTrue(folder + " has a Power On button", buttons.stream().anyMatch(b -> "Power On".equals(b.getTag())));
                for (View button : buttons) {
                    // Cleared before each click, so get(0) is this button's transmission alone.
                    ShadowConsumerIrManager.clear();
                    button.performClick();
                    String where = folder + "/" + company + " " + i + " " + button.getTag();
                    assertEquals(where, 1, sent().size());
                    // The tag doubles as the key in the remote's codes. A tagged button with no
                    // code in the file makes getString throw, which fails the test.
                    assertSent(codes.getString((String) button.getTag()), sent().get(0));
                }
            }
        }
    }

    private static void collectButtons(View view, List<View> buttons) {
        // A view counts only if its tag is a String and it is clickable. Recursion goes on into
        // groups either way.
        if (view.getTag() instanceof String && view.isClickable()) {
            buttons.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
    }
}
