/*
 * Robolectric tests that write a JSON array of favourites under favouriteList, open a remote
 * screen or the favourites list, and then check the star drawable and the stored string. entry,
 * save and saved build, write and read that string. The assertions compare exact text, so the app
 * must write entries back in the same key order, without spaces, with unchanged entries left in
 * their original order.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static valtavan.bks.universalremotecontrol.TestSupport.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_MyRemoteFavouriteActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteACGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteAudioGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDSLRGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDVDGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteProjectorGUIActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteSetTopBoxGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteTVGraphicsActivity;

/** The favourite star on the remote screens and the favourites list that opens them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Columns: the type extra, the company whose remote is saved, a second company of the same
     * type, and the screen class that screenClass returns.
     */
    private static final Object[][] SCREENS = {
            {"Tv", "Lumora", "Pixel Vue", VALTAVAN_RemoteTVGraphicsActivity.class},
            {"Ac", "Polar Breeze", "Frostco", VALTAVAN_RemoteACGraphicsActivity.class},
            {"Cable", "Skyline Box", "Cabletron", VALTAVAN_RemoteSetTopBoxGraphicsActivity.class},
            {"DVD", "Discovo", "Nova Disc", VALTAVAN_RemoteDVDGraphicsActivity.class},
            {"Dslr", "Fotomax", "Lens Pro", VALTAVAN_RemoteDSLRGraphicsActivity.class},
            {"Projector", "Beamex", "Lumen Star", VALTAVAN_RemoteProjectorGUIActivity.class},
            {"Audio", "Sonora", "Bass Line", VALTAVAN_RemoteAudioGraphicsActivity.class},
    };

    @Test
    public void starFindsTheSavedRemoteAmongOthersAndClearsOnlyIt() {
        // Only the TV, AC, DVD and Projector screens (rows 0, 1, 3, 5) are run here.
        for (int screen : new int[] {0, 1, 3, 5}) {
            String type = (String) SCREENS[screen][0];
            // The opened remote's entry comes first, followed by two Other entries numbered 4 and
            // 5. The screen must find its own entry among them and leave the others alone.
            save(entry(type, (String) SCREENS[screen][1], 0) + "," + entry("Other", "X", 4) + "," + entry("Other", "Y", 5));
            Activity remote = open(screenClass(screen), type, (String) SCREENS[screen][1], 0);
            // The star must start filled, because the saved list already holds this type, company
            // and remote 0.
            assertStar(type, remote, R.drawable.favorite);
            remote.findViewById(R.id.btnFav).performClick();
            assertStar(type, remote, R.drawable.favorite_un);
            // After one tap, only the two Other entries may remain, still in their original order.
            assertEquals(type, "[" + entry("Other", "X", 4) + "," + entry("Other", "Y", 5) + "]", saved());
        }
    }

    @Test
    public void audioStarShowsASavedRemoteAfterARestart() {
        save(entry("Audio", "Sonora", 0));
        // listSavedAddress is static and would outlive a screen within the process. Nulling it
        // leaves the saved preference as the only source, as after a restart.
        VALTAVAN_RemoteConstValue.listSavedAddress = null;
        assertStar("Audio", open(VALTAVAN_RemoteAudioGraphicsActivity.class, "Audio", "Sonora", 0), R.drawable.favorite);
    }

    @Test
    public void remoteOpenedFromFavouritesClearsItselfEachTime() {
        // Every row of SCREENS runs, so all seven screens are covered.
        for (int screen = 0; screen < SCREENS.length; screen++) {
            String type = (String) SCREENS[screen][0];
            String mine = entry(type, (String) SCREENS[screen][1], 0);
            String other = entry(type, (String) SCREENS[screen][2], 1);
            // This remote is saved first, so it becomes row 0 of the list.
            save(mine + "," + other);
            Activity favourites = Robolectric.buildActivity(VALTAVAN_MyRemoteFavouriteActivity.class).setup().get();
            RecyclerView rows = favourites.findViewById(R.id.rv_item_List);
            // Tapping rl_top on row 0 starts a remote. The intent it started is captured and
            // passed to the screen, so the screen gets the list's extras rather than those open()
            // would set.
            rows.getChildAt(0).findViewById(R.id.rl_top).performClick();
            Intent opened = shadowOf(favourites).getNextStartedActivity();
            Activity remote = Robolectric.buildActivity(screenClass(screen), opened).setup().get();
            // Three taps remove, re-add and remove the entry. The final list must hold only the
            // other remote, so a re-added entry must also be found and cleared.
            for (int tap = 0; tap < 3; tap++) {
                remote.findViewById(R.id.btnFav).performClick();
            }
            assertEquals(type, "[" + other + "]", saved());
        }
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRow() {
        save(entry("Tv", "Lumora", 0) + "," + entry("Ac", "Frostco", 1));
        Activity favourites = Robolectric.buildActivity(VALTAVAN_MyRemoteFavouriteActivity.class).setup().get();
        RecyclerView rows = favourites.findViewById(R.id.rv_item_List);
        // The delete icon on row 0 opens a dialog, and nothing may change until iv_yes in that
        // dialog is tapped.
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        assertEquals("[" + entry("Ac", "Frostco", 1) + "]", saved());
        // The adapter count checks that the rows on screen shrink too, not just the preference.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(int screen) {
        return (Class<? extends Activity>) SCREENS[screen][3];
    }

    /**
     * For example, entry("Tv", "Lumora", 0) gives
     * {"cat_Type":"Tv","item_company":"Lumora","remote_nos":0}, with the number unquoted and no
     * spaces.
     */
    private static String entry(String type, String company, int remote) {
        return "{\"cat_Type\":\"" + type + "\",\"item_company\":\"" + company + "\",\"remote_nos\":" + remote + "}";
    }

    /**
     * commit() writes synchronously, so a screen created right after this reads the new list.
     */
    private static void save(String entries) {
        prefs().edit().putString("favouriteList", "[" + entries + "]").commit();
    }

    private static String saved() {
        // Gives "" when the key was never written.
        return prefs().getString("favouriteList", "");
    }

    private static android.content.SharedPreferences prefs() {
        // The file name is used exactly as written here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("2131624006", Context.MODE_PRIVATE);
    }

    private static void assertStar(String type, Activity remote, int drawable) {
        ImageView star = remote.findViewById(R.id.btnFav);
        // getCreatedFromResId gives the drawable resource the star was set from. The type is the
        // failure message.
        assertEquals(type, drawable, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
