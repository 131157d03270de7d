/*
 * Walks the app as a user would. The launcher resolves to the splash screen, which starts the main
 * screen after 2000 ms and finishes. Each main button opens its screen, and the TV category opens
 * a company list whose search narrows the list and restores it. A company opens the match screen,
 * where every pager page sends its own remote's power code, and the info screen loads the bundled
 * privacy page. Each screen is built from the intent its predecessor started, so extras pass along
 * as in the app.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtavan.bks.universalremotecontrol.TestSupport.assertLastSent;
import static valtavan.bks.universalremotecontrol.TestSupport.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import robolectrichost.ShadowConsumerIrManager;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_MyRemoteFavouriteActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteCategoryTypeActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteCompanyListActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteInfoActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteMainActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteMatchActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteSettingsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_SplashActivity;

/** The app's start, its main screen, the company list and the match screen, as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Before
    public void clearEmitter() {
        // Resets the emitter shadow so assertLastSent sees only this test's sends.
        ShadowConsumerIrManager.clear();
    }

    @Test
    public void launcherSplashOpensTheMainScreenAfterTwoSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms the manifest makes the splash the launcher entry before timing it.
        assertEquals(VALTAVAN_SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(VALTAVAN_SplashActivity.class, launch).setup().get();
        // Moves the main looper's clock to 1900 ms with nothing started yet. The next 100 ms
        // reaches 2000 ms, when the main screen must be started and the splash finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(VALTAVAN_RemoteMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenButtonsOpenTheirScreens() {
        Activity main = Robolectric.buildActivity(VALTAVAN_RemoteMainActivity.class).setup().get();
        int[] buttons = {R.id.iv_remotes, R.id.iv_favourite, R.id.iv_settings, R.id.iv_privacy};
        List<Class<? extends Activity>> screens = Arrays.asList(VALTAVAN_RemoteCategoryTypeActivity.class,
                VALTAVAN_MyRemoteFavouriteActivity.class, VALTAVAN_RemoteSettingsActivity.class, VALTAVAN_RemoteInfoActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            // Building each started screen from its intent checks that it can be created from what
            // the main screen passed. getNextStartedActivity removes the intent it returns, so the
            // next press is read fresh.
            Robolectric.buildActivity(screens.get(i), next).setup();
        }
    }

    @Test
    public void tvCompanyListNarrowsAsTypedAndComesBackWhenCleared() throws Exception {
        Activity list = openTvCompanyList();
        assertShows(list, "Lumora", "Pixel Vue");
        EditText search = list.findViewById(R.id.et_search);
        // setText fires the search TextWatcher. The test expects "vue" to match only "Pixel Vue",
        // so the match ignores case and may fall inside a name.
        search.setText("vue");
        assertShows(list, "Pixel Vue");
        // An emptied field must bring back the full list in its first order.
        search.setText("");
        assertShows(list, "Lumora", "Pixel Vue");
    }

    @Test
    public void companyOpensItsRemotesAndEachPagePowersItsOwnRemote() throws Exception {
        Activity list = openTvCompanyList();
        RecyclerView companies = list.findViewById(R.id.rv_company_list);
        // Index 1 is Pixel Vue, the second row shown; clicking its row layout starts the match
        // screen.
        companies.getChildAt(1).findViewById(R.id.lay_item).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity match = Robolectric.buildActivity(VALTAVAN_RemoteMatchActivity.class, next).setup().get();
        ViewPager pager = match.findViewById(R.id.viewpager);
        int remotes = pager.getAdapter().getCount();
        assertTrue(remotes >= 2);
        // The counter must show page 1 of the total, for example "1/3" with three remotes.
        assertEquals("1/" + remotes, ((TextView) match.findViewById(R.id.btnRemote)).getText().toString());
        for (int i = 0; i < remotes; i++) {
            // Selects the page and idles the looper so that page's fragment has a view before its
            // power button is clicked.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.imgPagePower).performClick();
            // Page i must send the Power On code of remote index i of the same company, so pages
            // and remotes line up by position.
            assertLastSent(remote("Tv", "Pixel Vue", i).getString("Power On"));
        }
    }

    @Test
    public void privacyPageIsTheBundledFile() throws Exception {
        Activity info = Robolectric.buildActivity(VALTAVAN_RemoteInfoActivity.class).setup().get();
        // The WebView must have loaded the asset URL, and that asset must exist and hold data.
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) info.findViewById(R.id.web)).getLastLoadedUrl());
        assertTrue(info.getAssets().open("privacy.html").available() > 0);
    }

    private static Activity openTvCompanyList() {
        // Goes through the grid's TV button, so the list receives the extras the grid sets rather
        // than ones made up in the test.
        Activity grid = Robolectric.buildActivity(VALTAVAN_RemoteCategoryTypeActivity.class).setup().get();
        grid.findViewById(R.id.iv_tv).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(VALTAVAN_RemoteCompanyListActivity.class, next).setup().get();
    }

    /** Checks the names the list shows, once the filter, which runs on its own thread, has answered. */
    private static void assertShows(Activity list, String... expected) throws InterruptedException {
        RecyclerView companies = list.findViewById(R.id.rv_company_list);
        List<String> names = new ArrayList<>();
        // Polls up to 100 times, 10 ms apart, which is about a second. Each pass idles the main
        // looper so a published filter result is applied, and the loop leaves early once the names
        // match. Otherwise the final assertEquals reports the last list seen.
        for (int wait = 0; wait < 100 && !names.equals(Arrays.asList(expected)); wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            names.clear();
            // Reads only the rows the RecyclerView has laid out, so every expected name must fit
            // on screen.
            for (int i = 0; i < companies.getChildCount(); i++) {
                names.add(((TextView) companies.getChildAt(i).findViewById(R.id.tv_cat)).getText().toString());
            }
        }
        assertEquals(Arrays.asList(expected), names);
    }
}
