/*
 * Shows four image buttons and opens one screen for each. The activity itself is the single click
 * listener for all four, so onClick tells the buttons apart by view id.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bks.universalremotecontrol.R;

/**
 * Main screen that the splash opens: the remote categories, the favourites, the settings and the
 * privacy page.
 */
public class VALTAVAN_RemoteMainActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_remotes, iv_favourite, iv_settings, iv_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_main);
        // Adds the fullscreen window flag after the layout is set, which hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iv_remotes = findViewById(R.id.iv_remotes);
        iv_favourite = findViewById(R.id.iv_favourite);
        iv_settings = findViewById(R.id.iv_settings);
        iv_privacy = findViewById(R.id.iv_privacy);

        iv_remotes.setOnClickListener(this);
        iv_favourite.setOnClickListener(this);
        iv_settings.setOnClickListener(this);
        iv_privacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each id starts exactly one activity: remotes opens the category grid, favourite opens
        // the favourites, settings opens the settings and privacy opens the info page. Any other
        // id starts nothing. This screen is not finished, so Back returns to it.
        switch (view.getId()) {
            case R.id.iv_remotes:
                startActivity(new Intent(this, VALTAVAN_RemoteCategoryTypeActivity.class));
                break;
            case R.id.iv_favourite:
                startActivity(new Intent(this, VALTAVAN_MyRemoteFavouriteActivity.class));
                break;
            case R.id.iv_settings:
                startActivity(new Intent(this, VALTAVAN_RemoteSettingsActivity.class));
                break;
            case R.id.iv_privacy:
                startActivity(new Intent(this, VALTAVAN_RemoteInfoActivity.class));
                break;
        }
    }
}
