/*
 * Shows a set of device-category tiles and opens the company list for the tapped category. Every
 * tile's click goes to onClick. onClick sends VALTAVAN_RemoteCompanyListActivity the matching
 * VALTAVAN_RemoteConstValue.folderName entry as the "type" extra and its index as the "position"
 * extra. onCreate looks up the bar views and back button, then UI binds the tiles and resize sizes
 * them, so UI must run before resize.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

public class VALTAVAN_RemoteCategoryTypeActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressDialog progressDialog;
    Context context;
    LinearLayout action_bar, ll_top;
    ScrollView ll_scroll;
    ImageView iv_ac, iv_tv, iv_dvd, iv_projector, iv_cabel, iv_audio, iv_dslr,btnBack;
    RecyclerView rv_cat_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_home);

        context = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        action_bar = findViewById(R.id.action_bar);
        ll_top = findViewById(R.id.ll_top);
        ll_scroll = findViewById(R.id.ll_scroll);
        btnBack = findViewById(R.id.btnBack);
        // The back button closes this screen through onBackPressed.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        UI();
        resize();
    }

    /**
     * Registers this activity as the one click listener for all seven tiles, so onClick tells them
     * apart by view id. iv_cabel holds the view with id iv_setbox, which is the id onClick matches
     * for index 2.
     */
    private void UI() {
        iv_ac = findViewById(R.id.iv_ac);
        iv_tv = findViewById(R.id.iv_tv);
        iv_dvd = findViewById(R.id.iv_dvd);
        iv_projector = findViewById(R.id.iv_projector);
        iv_cabel = findViewById(R.id.iv_setbox);
        iv_audio = findViewById(R.id.iv_audio);
        iv_dslr = findViewById(R.id.iv_dslr);


        iv_ac.setOnClickListener(this);
        iv_tv.setOnClickListener(this);
        iv_dvd.setOnClickListener(this);
        iv_projector.setOnClickListener(this);
        iv_cabel.setOnClickListener(this);
        iv_dslr.setOnClickListener(this);
        iv_audio.setOnClickListener(this);
    }

    /**
     * Five tiles get the same 430 by 438 size and iv_dslr gets the wide 879 by 243 one. The scroll
     * area gets the same 200 top margin that the favourites screen gives its top layout.
     * getheightandwidth is called before any size call.
     */
    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(context);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setMargin(ll_scroll, 0, 200, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(iv_ac, 430, 438, true);
        VALTAVAN_HelperResizer.setSize(iv_tv, 430, 438, true);
        VALTAVAN_HelperResizer.setSize(iv_cabel, 430, 438, true);
        VALTAVAN_HelperResizer.setSize(iv_projector, 430, 438, true);
        VALTAVAN_HelperResizer.setSize(iv_audio, 430, 438, true);
        VALTAVAN_HelperResizer.setSize(iv_dslr, 879, 243, true);
        VALTAVAN_HelperResizer.setSize(iv_dvd, 430, 438, true);
    }

    /**
     * Has the public View-parameter signature Android needs for a layout android:onClick handler;
     * it goes back like btnBack.
     */
    public void onBackActivity(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each case ties a tile to one folderName index, passed both as the type string and as the
        // position int; for example, tapping iv_dvd sends folderName[3] and position 3. The index
        // order (ac 0, tv 1, setbox 2, dvd 3, dslr 4, projector 5, audio 6) differs from the order
        // in which UI sets the listeners, so reordering folderName means changing these cases too.
        // An id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.iv_ac:
                context.startActivity(new Intent(context, VALTAVAN_RemoteCompanyListActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[0]).putExtra("position", 0));
                break;
            case R.id.iv_tv:
                context.startActivity(new Intent(context, VALTAVAN_RemoteCompanyListActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[1]).putExtra("position", 1));
                break;
            case R.id.iv_setbox:
                context.startActivity(new Intent(context, VALTAVAN_RemoteCompanyListActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[2]).putExtra("position", 2));
                break;
            case R.id.iv_dvd:
                context.startActivity(new Intent(context, VALTAVAN_RemoteCompanyListActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[3]).putExtra("position", 3));
                break;
            case R.id.iv_dslr:
                context.startActivity(new Intent(context, VALTAVAN_RemoteCompanyListActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[4]).putExtra("position", 4));
                break;
            case R.id.iv_projector:
                context.startActivity(new Intent(context, VALTAVAN_RemoteCompanyListActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[5]).putExtra("position", 5));
                break;
            case R.id.iv_audio:
                context.startActivity(new Intent(context, VALTAVAN_RemoteCompanyListActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[6]).putExtra("position", 6));
                break;

        }
    }

}
