/*
 * Robolectric tests that open the match screen with a type, company and position, then move its
 * pager by the counter dialog, setCurrentItem or the arrows. They check that imgPower sends the
 * shown remote's Power On code, that btnWorkCheck followed by yes starts the matching graphics
 * screen, and that the counter text follows the page.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valtavan.bks.universalremotecontrol.TestSupport.assertLastSent;
import static valtavan.bks.universalremotecontrol.TestSupport.open;
import static valtavan.bks.universalremotecontrol.TestSupport.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import robolectrichost.ShadowConsumerIrManager;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteACGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteMatchActivity;

/** The match screen tests and opens the remote that its pager shows. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    @Before
    public void clearEmitter() {
        // The emitter record is static, so it is emptied before each test.
        ShadowConsumerIrManager.clear();
    }

    @Test
    public void counterOpensTheRemoteListAndTheChoiceIsWhatPowerTests() throws Exception {
        Activity match = open(VALTAVAN_RemoteMatchActivity.class, "Tv", "Pixel Vue", 0);
        // The counter button opens a dialog listing the remotes. Pixel Vue's file holds three, so
        // the list has three rows.
        match.findViewById(R.id.btnRemote).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_Languageitem);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 2, 0);
        // Runs any work the item click posted to the main thread before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) match.findViewById(R.id.viewpager)).getCurrentItem());
        match.findViewById(R.id.imgPower).performClick();
        // Power must use remote 2's code, showing that the chosen page selects the code.
        assertLastSent(remote("Tv", "Pixel Vue", 2).getString("Power On"));
    }

    @Test
    public void yesOpensThePageShownAndAnotherCompanyStartsAtItsFirstRemote() throws Exception {
        Activity match = open(VALTAVAN_RemoteMatchActivity.class, "Ac", "Polar Breeze", 0);
        ((ViewPager) match.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        match.findViewById(R.id.imgPower).performClick();
        assertLastSent(remote("Ac", "Polar Breeze", 1).getString("Power On"));
        // btnWorkCheck and then the dialog's iv_yes must start the AC graphics screen with
        // position equal to the page shown, 1.
        match.findViewById(R.id.btnWorkCheck).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        Intent opened = shadowOf(match).getNextStartedActivity();
        assertEquals(VALTAVAN_RemoteACGraphicsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("position", -1));

        // A new match screen for another company, opened at 0, must send that company's remote 0,
        // whatever page the last screen showed.
        Activity other = open(VALTAVAN_RemoteMatchActivity.class, "Ac", "Frostco", 0);
        other.findViewById(R.id.imgPower).performClick();
        assertLastSent(remote("Ac", "Frostco", 0).getString("Power On"));
    }

    @Test
    public void arrowsStepThroughTheRemotesAndStopAtTheEnds() throws Exception {
        Activity match = open(VALTAVAN_RemoteMatchActivity.class, "Tv", "Pixel Vue", 0);
        ViewPager pager = match.findViewById(R.id.viewpager);
        // Left on the first page must stay at 0.
        match.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Three right taps over three remotes must stop at the last index, 2, not wrap or overrun.
        for (int tap = 0; tap < 3; tap++) {
            match.findViewById(R.id.iv_right_arrow).performClick();
        }
        assertEquals(2, pager.getCurrentItem());
        match.findViewById(R.id.iv_left_arrow).performClick();
        // The counter is the 1-based page over the count: page 1 of 3 reads "2/3".
        assertEquals("2/3", ((TextView) match.findViewById(R.id.btnRemote)).getText().toString());
        match.findViewById(R.id.imgPower).performClick();
        assertLastSent(remote("Tv", "Pixel Vue", 1).getString("Power On"));
    }
}
