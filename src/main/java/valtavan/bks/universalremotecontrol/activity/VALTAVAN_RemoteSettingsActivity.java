/*
 * Shows a setup screen of six checkboxes, loads their states from the private "spwremote"
 * preferences in onCreate, and writes every state back when the user leaves. onCreate must run
 * first because it binds the checkbox fields and the preferences object that onBackPressed later
 * reads. A saved "port1" value of true locks the screen to portrait when it opens. onClickBack
 * sends a view click through the same save path.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bks.universalremotecontrol.R;

public class VALTAVAN_RemoteSettingsActivity extends AppCompatActivity {
    CheckBox IRbox,LGIRbox,LGIRbox2, Vibrbox, Actstartbox, PortBox;
    LinearLayout layout1;
    SharedPreferences preferences;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_settings);
        setTitle(" Setup ");
        Vibrbox = findViewById(R.id.boxvibrate);
        Actstartbox = findViewById(R.id.actstart);
        PortBox = findViewById(R.id.portbox);
        IRbox = findViewById(R.id.irstbox);
        LGIRbox = findViewById(R.id.lgirstbox);
        LGIRbox2 = findViewById(R.id.lgirstbox2);
        // Each key read below defaults to false, so a fresh install shows all six boxes unchecked.
        preferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
        boolean stPort = preferences.getBoolean("port1", false);
        // The saved flag, not the live checkbox, decides orientation, so toggling PortBox only
        // takes effect the next time this screen opens.
        if (stPort) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Vibrbox.setChecked(preferences.getBoolean("vib", false));
        Actstartbox.setChecked(preferences.getBoolean("act", false));
        PortBox.setChecked(stPort);

        IRbox.setChecked(preferences.getBoolean("IRst",false));

        LGIRbox.setChecked(preferences.getBoolean("LGIRst",false));
        LGIRbox2.setChecked(preferences.getBoolean("LGIRst2",false));
        layout1 = findViewById(R.id.layoutsetup);
    }

    /**
     * Reads all six checkboxes and writes them under the same keys onCreate loaded, so the screen
     * round-trips its state.
     */
    public void onBackPressed() {
        SharedPreferences.Editor editor = preferences.edit();

        boolean vibrar = Vibrbox.isChecked();


        boolean stActstart = Actstartbox.isChecked();
        boolean stPort = PortBox.isChecked();
        boolean stIrst = IRbox.isChecked();

        boolean stLGIrst = LGIRbox.isChecked();
        boolean stLGIrst2 = LGIRbox2.isChecked();
        editor.putBoolean("IRst", stIrst);

        editor.putBoolean("LGIRst", stLGIrst);
        editor.putBoolean("LGIRst2", stLGIrst2);

        editor.putBoolean("vib", vibrar);
        editor.putBoolean("act", stActstart);
        editor.putBoolean("port1",stPort);

        // commit() writes synchronously and finishes before super.onBackPressed() closes the
        // screen, so any screen shown next reads the saved values.
        editor.commit();
        super.onBackPressed();
    }

    /**
     * Goes through onBackPressed rather than calling finish(), so the settings are saved on this
     * path too.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

}
