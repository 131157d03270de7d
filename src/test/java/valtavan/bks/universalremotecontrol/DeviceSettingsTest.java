/*
 * Robolectric tests that open the remote screens and the settings screen, tap their views, and
 * then read three things: the spwremote preferences, the vibrator shadow, and the transmissions
 * that ShadowConsumerIrManager records. The preferences field is shared by every test. The emitter
 * record is a static list, so each test starts by clearing it and then counts only its own sends.
 */
package valtavan.bks.universalremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valtavan.bks.universalremotecontrol.TestSupport.assertLastSent;
import static valtavan.bks.universalremotecontrol.TestSupport.open;
import static valtavan.bks.universalremotecontrol.TestSupport.remote;
import static valtavan.bks.universalremotecontrol.TestSupport.sent;
import static valtavan.bks.universalremotecontrol.TestSupport.tagged;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import robolectrichost.ShadowConsumerIrManager;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteACGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteAudioGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDSLRGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDVDGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteMatchActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteProjectorGUIActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteSetTopBoxGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteSettingsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteTVGraphicsActivity;

/** The settings that the remote screens read: vibration, IR timing and the LG path. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    /**
     * The file the screens are expected to keep vib in, and where the test itself writes LGIRst
     * before opening a screen.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("spwremote", Context.MODE_PRIVATE);

    /**
     * Without this, sent().size() and sent().get(0) would also see transmissions left by earlier
     * tests, because the record is static.
     */
    @Before
    public void clearEmitter() {
        ShadowConsumerIrManager.clear();
    }

    @Test
    public void vibrateIconIsStoredAndMakesButtonsVibrate() {
        // Each row gives the type extra, the company (item extra) and the screen class; the TV
        // screen is not in this loop.
        Object[][] screens = {{"Ac", "Polar Breeze", VALTAVAN_RemoteACGraphicsActivity.class},
                {"Cable", "Skyline Box", VALTAVAN_RemoteSetTopBoxGraphicsActivity.class},
                {"Dslr", "Fotomax", VALTAVAN_RemoteDSLRGraphicsActivity.class},
                {"Projector", "Beamex", VALTAVAN_RemoteProjectorGUIActivity.class},
                {"Audio", "Sonora", VALTAVAN_RemoteAudioGraphicsActivity.class},
                {"DVD", "Discovo", VALTAVAN_RemoteDVDGraphicsActivity.class}};
        // Declared outside the loop, so after it ends this holds the last screen opened, the DVD
        // one, which the Power On tap below uses.
        Activity remote = null;
        for (Object[] screen : screens) {
            // The preferences are wiped before each screen, so a true vib can only come from that
            // screen's own icon click, not from an earlier pass.
            preferences.edit().clear().commit();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[2];
            // Position 0 opens the company's first remote.
            remote = open(type, (String) screen[0], (String) screen[1], 0);
            remote.findViewById(R.id.iv_vibrate).performClick();
            // The type is the failure message, so a failing run names the screen whose icon did
            // not store the flag.
            assertTrue((String) screen[0], preferences.getBoolean("vib", false));
        }
        // With vib still true, a button tap on the DVD screen must vibrate for 40 ms;
        // getMilliseconds gives the last requested duration.
        tagged(remote, "Power On").performClick();
        Vibrator vibrator = (Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void setTopBoxSendsMicrosecondsOnAFreshInstallAsTheMatchScreenDoes() throws Exception {
        // This is the raw code from the company file. assertLastSent turns it into microseconds,
        // so both screens must emit periods in microseconds, not raw cycle counts, when no setting
        // has been stored.
        String power = remote("Cable", "Skyline Box", 0).getString("Power On");
        tagged(open(VALTAVAN_RemoteSetTopBoxGraphicsActivity.class, "Cable", "Skyline Box", 0), "Power On").performClick();
        assertLastSent(power);
        // The match screen's power button has the id imgPower, not a tag. Opened on the same
        // company and remote, it must send the same pattern.
        open(VALTAVAN_RemoteMatchActivity.class, "Cable", "Skyline Box", 0).findViewById(R.id.imgPower).performClick();
        assertLastSent(power);
    }

    @Test
    public void projectorKeepsThePlatformPathOnAnLgPhoneWhenTheSettingIsTicked() throws Exception {
        // Both the LGIRst flag and the LGE manufacturer are set before the screen is created, so
        // they are already in place whenever the screen reads them.
        preferences.edit().putBoolean("LGIRst", true).commit();
        ShadowBuild.setManufacturer("LGE");
        Activity projector = open(VALTAVAN_RemoteProjectorGUIActivity.class, "Projector", "Beamex", 0);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22 only around the click. The finally block puts the real level
        // back even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            tagged(projector, "Power On").performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // One transmission means the code went out once through ConsumerIrManager. The next line
        // checks that it is the file's Power On code.
        assertEquals(1, sent().size());
        assertLastSent(remote("Projector", "Beamex", 0).getString("Power On"));
    }

    @Test
    public void settingsAreStoredOnBackAndTheRemotesFollowThem() throws Exception {
        // The settings screen is built without extras. The two boxes are ticked, and then the
        // first child of layoutsetup is clicked, which the test expects to store them.
        Activity settings = Robolectric.buildActivity(VALTAVAN_RemoteSettingsActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.boxvibrate)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.irstbox)).setChecked(true);
        ((ViewGroup) settings.findViewById(R.id.layoutsetup)).getChildAt(0).performClick();
        // The TV screen is opened only after the settings were stored, so it reads them when it
        // starts.
        Activity tv = open(VALTAVAN_RemoteTVGraphicsActivity.class, "Tv", "Pixel Vue", 0);
        tagged(tv, "Mute").performClick();
        // For a decimal code such as "38028,342,…", cycles[1] is 342. With irstbox ticked, the
        // first pattern value must be that raw count, not the 8993 µs that conversion would give.
        String[] cycles = remote("Tv", "Pixel Vue", 0).getString("Mute").split(",");
        assertEquals(Integer.parseInt(cycles[1]), sent().get(0).pattern[0]);
        // Ticking boxvibrate must give the same 40 ms vibration as the icon does.
        assertEquals(40, shadowOf((Vibrator) tv.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
