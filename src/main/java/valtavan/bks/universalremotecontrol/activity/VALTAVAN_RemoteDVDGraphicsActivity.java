/*
 * Shows a full-screen DVD remote for the brand file and remote number passed in the launching
 * intent, and turns button taps into infrared transmissions. onCreate binds the views, starts the
 * banner and interstitial ads, and loads this remote's code table with loadCurrentRemote. It then
 * picks a transmitter from the manufacturer, API level and stored preferences. sendIRCode repeats
 * that same decision on every tap, with a reflective fallback below KitKat, so each code goes to
 * the transmitter prepared at startup. Favourites are a Gson-serialized list held in the static
 * VALTAVAN_RemoteConstValue.listSavedAddress; each add or remove reloads it with getFavouriteData
 * first and writes it back with savedFavouriteData.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConsumerIrManagerCompat;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteFavModel;
import valtavan.bks.universalremotecontrol.Remoteandroidinfrared.VALTAVAN_RemoteIrCommand;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns.RemotePatternAdapter;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteInfraRed;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitterType;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogToEditText;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogger;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VALTAVAN_RemoteDVDGraphicsActivity extends AppCompatActivity {


    private Context mContext;
    ImageView btnBack, btnFav;
    TextView tv_title, name, type;
    private RemoteInfraRed infraRed;
    ImageView iv_vibrate;
    ImageView imageImageView1, imageImageView2, imageImageView3, imageImageView4, imageImageView5, imageImageView6, imageImageView7, imageImageView8, imageImageView21, imageImageView23;
    RelativeLayout imageImageView9, imageImageView10, imageImageView11, imageImageView12, imageImageView13, imageImageView14, imageImageView15, imageImageView16, imageImageView17, imageImageView19;
    ImageView imageImageView22, imageImageView24, imageImageView25, imageImageView26, imageImageView27, imageImageView28, imageImageView29, imageImageView30, imageImageView31, imageImageView32;
    ImageView imageImageView33, imageImageView34;
    RelativeLayout lay_remote_bg, rl_roundok, rl_volumebg, layout1;
    LinearLayout ll_top, action_bar;
    VALTAVAN_RemoteIrCommand irCommand;
    private IRBlaster lgIrBlaster;
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;
    private RemoteLogToEditText log;
    /**
     * Set only on the generic ConsumerIrManager branch from KitKat on, from hasIrEmitter(); it
     * stays false on the other branches.
     */
    public boolean IRb = false;
    String androidRelease, manufacturer, scanRemote;
    SharedPreferences preferences;
    private String favString, typeString, itemString;
    ConsumerIrManager consumerIr;
    RemotePatternAdapter patternAdapter;
    RemoteLogger logger;
    /**
     * Both are looked up again on every SIR() call and are not reused between calls.
     */
    Object irdaService;
    Method writeIrsendMethod;
    /**
     * lgIrStatus mirrors the "LGIRst" preference, and when true it skips the IRBlaster branch in
     * onCreate and in sendIRCode. lgIrStatus2 is not set here, but && binds tighter than || in
     * sendIRCode, so it alone would select the IRBlaster path.
     */
    boolean lgIrStatus = false, lgIrStatus2 = false;
    /**
     * When true, sendIRCode converts each pattern value with value * 1000000 / freq before
     * ConsumerIrManager.transmit. Only the generic branch of onCreate sets it.
     */
    boolean needsPatternScaling = false;
    int count = 0, currentapiVersion, width, height;
    /**
     * Maps a button tag to its code string, and also holds "id". It stays null if
     * loadCurrentRemote fails, and then onClick's lookup throws inside its try and nothing is
     * sent.
     */
    JSONObject currentRemote = null;
    boolean mIR_ready = false;
    String scanRemote1 = "TV 00";
    private int carrierFrequency = 40000;
    /**
     * Index of this remote in the brand file. It is also the key inside that entry and the
     * remote_nos stored with a favourite.
     */
    int position;
    String defaultRemote;
    ScrollView remote_scroll_view;

    /**
     * Only IRBlasterReady has an effect, which is to record readiness in mIR_ready; failure, learn
     * and device-id events are ignored.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        public void failure(int which) {
        }

        public void learnIRCompleted(int which) {
        }

        public void newDeviceId(int deviceID) {
        }

    };

    /**
     * fav_value 1 means the icon shows as favourite and 0 means it does not, and onClickFav uses
     * it to choose between add and remove. vibrate only tracks the toggle icon.
     */
    int fav_value = 0, vibrate = 0;
    private FrameLayout adContainerView;
    InterstitialAd interstitialAd;
    AdView adView;
    ImageView imageImageView60, imageImageView35, imageImageView38, imageImageView37, imageImageView36;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_remote_activity_dvd_gui);
        // Loading starts first so the interstitial has the most time to be ready, because
        // onBackPressed shows it only if isLoaded() is true by then.
        loadInterstitial();
        // Must be set before resize() and loadCurrentRemote(), which both read this context.
        mContext = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Gather the view.
        adContainerView = findViewById(R.id.ad_view_container);

        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The unit ID is set before the view is added and loadBanner runs, which sizes the view
        // and then requests the ad.
        adView.setAdUnitId(getString(R.string.admob_banner_dvdremote_id));
        adContainerView.addView(adView);
        loadBanner();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Kept for w() and h(), which scale from a 1080 by 1920 reference.
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        btnFav = findViewById(R.id.btnFav);
        lay_remote_bg = findViewById(R.id.lay_remote_bg);
        iv_vibrate = findViewById(R.id.iv_vibrate);
        remote_scroll_view = findViewById(R.id.remote_scroll_view);

        ll_top = findViewById(R.id.ll_top);
        imageImageView1 = findViewById(R.id.imageImageView1);
        imageImageView6 = findViewById(R.id.imageImageView6);
        imageImageView9 = findViewById(R.id.imageImageView9);
        imageImageView10 = findViewById(R.id.imageImageView10);
        imageImageView11 = findViewById(R.id.imageImageView11);
        imageImageView12 = findViewById(R.id.imageImageView12);
        imageImageView13 = findViewById(R.id.imageImageView13);
        imageImageView14 = findViewById(R.id.imageImageView14);
        imageImageView15 = findViewById(R.id.imageImageView15);
        imageImageView16 = findViewById(R.id.imageImageView16);
        imageImageView17 = findViewById(R.id.imageImageView17);
        imageImageView19 = findViewById(R.id.imageImageView19);

        imageImageView2 = findViewById(R.id.imageImageView2);
        imageImageView3 = findViewById(R.id.imageImageView3);
        imageImageView7 = findViewById(R.id.imageImageView7);
        imageImageView8 = findViewById(R.id.imageImageView8);
        imageImageView4 = findViewById(R.id.imageImageView4);
        imageImageView5 = findViewById(R.id.imageImageView5);
        imageImageView21 = findViewById(R.id.imageImageView21);
        imageImageView27 = findViewById(R.id.imageImageView27);
        imageImageView25 = findViewById(R.id.imageImageView25);
        imageImageView22 = findViewById(R.id.imageImageView22);
        imageImageView24 = findViewById(R.id.imageImageView24);
        imageImageView26 = findViewById(R.id.imageImageView26);
        imageImageView28 = findViewById(R.id.imageImageView28);
        imageImageView23 = findViewById(R.id.imageImageView23);

        imageImageView29 = findViewById(R.id.imageImageView29);
        imageImageView30 = findViewById(R.id.imageImageView30);
        imageImageView31 = findViewById(R.id.imageImageView31);
        imageImageView32 = findViewById(R.id.imageImageView32);
        imageImageView33 = findViewById(R.id.imageImageView33);
        imageImageView34 = findViewById(R.id.imageImageView34);
        imageImageView35 = findViewById(R.id.imageImageView35);
        imageImageView38 = findViewById(R.id.imageImageView38);

        imageImageView36 = findViewById(R.id.imageImageView36);
        imageImageView37 = findViewById(R.id.imageImageView37);
        imageImageView60 = findViewById(R.id.imageImageView60);

        rl_roundok = findViewById(R.id.rl_roundok);
        type = findViewById(R.id.tv_type);
        name = findViewById(R.id.tv_name);
        layout1 = findViewById(R.id.layout1);
        rl_volumebg = findViewById(R.id.rl_volumebg);
        // This file holds device settings such as "LGIRst", "IRst" and "vib". Favourites live in a
        // separate file.
        preferences = getSharedPreferences("spwremote", MODE_PRIVATE);
        scanRemote = preferences.getString("TVRemote", "Samsung Smart TV");
        preferences.getInt("count", 0);
        // "item" names the brand file, and "position" is the remote index, defaulting to 0. "fav"
        // is null, empty, or a decimal index into the saved favourites list, which onClickFav
        // parses for removal.
        typeString = getIntent().getStringExtra("type");
        favString = getIntent().getStringExtra("fav");
        itemString = getIntent().getStringExtra("item");
        position = getIntent().getIntExtra("position", 0);

        // The first icon comes from favString alone, and setFavButton may then replace it from the
        // saved list.
        if (favString != null) {
            if (favString.length() == 0) {
                fav_value = 0;
                btnFav.setImageResource(R.drawable.favorite_un);
            } else {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);
            }
        } else {
            fav_value = 0;
            btnFav.setImageResource(R.drawable.favorite_un);
        }
        setFavButton();
        // With item "Brand" and position 3, the name reads "Brand3" and the title "Brand 3
        // Remote".
        name.setText(itemString + position);
        type.setText("DVD");
        tv_title.setText(itemString + " " + position + " " + "Remote");

        //_____Infrared transmitter here:
        EditText et = findViewById(R.id.console);
        // Console output of the IR library goes into the EditText with id console.
        log = new RemoteLogToEditText(et, "IR");
        // Every method is empty, so messages from the pattern adapter are discarded.
        this.logger = new RemoteLogger("IR") {
            public void log(final String msg) {
            }

            public void warning(final String warning) {
            }

            public void error(final String error, final Exception e) {
            }
        };
        this.infraRed = new RemoteInfraRed(getApplication(), log);
        // One detected type sets up both the transmitter and the pattern adapter, so the two agree
        // on the hardware.
        final RemoteTransmitterType transmitterType = infraRed.detect();
        this.infraRed.createTransmitter(transmitterType);
        patternAdapter = new RemotePatternAdapter(logger, transmitterType);
        // On success this overwrites the "DVD" label set just above with the remote's "id".
        loadCurrentRemote(itemString, position);
        androidRelease = Build.VERSION.RELEASE;
        currentapiVersion = Build.VERSION.SDK_INT;
        manufacturer = Build.MANUFACTURER;
        // When "LGIRst" is true, the IRBlaster branch is skipped even on a matching manufacturer
        // and API level, and control reaches the generic branch.
        lgIrStatus = preferences.getBoolean("LGIRst", false);
//_____This is for HTC device transmitter here:
        if (("HTC".equals(manufacturer)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            try {
                // If createInstance or start throws, compatIr stays null. sendIRCode's transmit
                // then throws inside its own try and only logs.
                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(this.getApplicationContext());
                compatIr.start();
            } catch (final Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
            }
        }
        // _____This is for LGE device transmitter here:
        else if ((manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) && !lgIrStatus) {
            lgIrBlaster = null;
            // lgIrBlaster stays null when the vendor SDK is unsupported. sendIRCode() then throws
            // inside its try and only logs.
            if (IRBlaster.isSdkSupported(this)) {
                lgIrBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if (lgIrBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");
            }
        }
        // _____this is for another brand devices transmitter:
        else {
            // consumerIr is only assigned from KITKAT on. Below that, sendIRCode() falls through to
            // SIR().
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                // Reaching this call relies on getSystemService returning a manager; the toast
                // only warns, and transmit is still attempted on taps.
                IRb = consumerIr.hasIrEmitter();
                if (!IRb) {
                    String msg = "API: " + currentapiVersion + ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.Visit the support website.";
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
            boolean irStored = preferences.getBoolean("IRst", false);
//_______on 4.4.3 and later the pattern durations are scaled unless "IRst" is set:
            if (androidRelease.equals("4.4.3") || androidRelease.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                if (!irStored) {
                    needsPatternScaling = true;
                }
            }
        }
        // Runs after every view reference is bound, because resize passes them straight to the
        // helper.
        resize();
        // The toggle starts from the stored "vib" preference, which it writes on each tap.
        if (preferences.getBoolean("vib", false)) {
            vibrate = 1;
            iv_vibrate.setImageResource(R.drawable.vibration_on);
        }
        iv_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendIRCode() decides on vibration from the stored "vib" preference, not from
                // this field.
                if (vibrate == 0) {
                    vibrate = 1;
                    iv_vibrate.setImageResource(R.drawable.vibration_on);
                    preferences.edit().putBoolean("vib", true).apply();
                } else {
                    vibrate = 0;
                    iv_vibrate.setImageResource(R.drawable.vibration_off);
                    preferences.edit().putBoolean("vib", false).apply();

                }
            }
        });
//_____This is for api version 23 and higher:

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The listener is registered only from API 23, where View.setOnScrollChangeListener
            // exists, so older devices keep the initial background.
            remote_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // ScrollY - Current vertical position
                    Log.e("ScrollX",String.valueOf(scrollX));
                   Log.e("ScrollY",String.valueOf(scrollY));
                   Log.e("OldScrollX",String.valueOf(oldScrollX));
                   Log.e("OldScrollY",String.valueOf(oldScrollY));

                    // At scrollY 25 the background switches to remote_bg, and at 0 it switches
                    // back to remote. Values from 1 to 10 leave whichever background was set last.
                    if (scrollY > 10) {
                        lay_remote_bg.setBackgroundResource(R.drawable.remote_bg);
                    }if (scrollY==0 ==true){
                        lay_remote_bg.setBackgroundResource(R.drawable.remote);

                    }
                }
            });
        }
    }

    /**
     * Reloads the saved list, then walks it up to this remote's entry, setting fav_value and the
     * icon for each entry on the way. An entry counts as this remote only when its type is "DVD",
     * its company equals itemString and remote_nos equals position. A null or empty list leaves the
     * state that onCreate derived from favString.
     */
    private void setFavButton() {
        getFavouriteData();
        if (VALTAVAN_RemoteConstValue.listSavedAddress == null || VALTAVAN_RemoteConstValue.listSavedAddress.size() == 0) {


        } else {
            for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                VALTAVAN_RemoteFavModel removeFavModel = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                // Any entry that does not match resets the state to unfavoured, so with no match
                // the result is unfavoured even when favString was non-empty.
                if (removeFavModel.getCat_Type().equals("DVD")) {
                    if (removeFavModel.getItem_company().equals(itemString)) {
                        if (removeFavModel.getRemote_nos() == position) {
                            fav_value = 1;
                            btnFav.setImageResource(R.drawable.favorite);
                            break;
                        } else {
                            fav_value = 0;
                            btnFav.setImageResource(R.drawable.favorite_un);
                        }
                    } else {
                        fav_value = 0;
                        btnFav.setImageResource(R.drawable.favorite_un);
                    }
                } else {
                    fav_value = 0;
                    btnFav.setImageResource(R.drawable.favorite_un);
                }
            }


        }
    }

    /**
     * Applies fixed design sizes and margins to the action bar, the control groups and each button
     * through VALTAVAN_HelperResizer. getheightandwidth(mContext) runs before any setSize or
     * setMargin call.
     */
    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(mContext);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setMargin(ll_top, 0, 180, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(btnFav, 70, 70, true);
        VALTAVAN_HelperResizer.setWidth(mContext, lay_remote_bg, 916);
        VALTAVAN_HelperResizer.setSize(rl_volumebg, 666, 216, true);

        VALTAVAN_HelperResizer.setSize(iv_vibrate, 180, 180, true);
        VALTAVAN_HelperResizer.setMargin(iv_vibrate, 0, 30, 0, 0);
        VALTAVAN_HelperResizer.setSize(imageImageView1, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView6, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView9, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView10, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView11, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView12, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView13, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView14, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView15, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView16, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView17, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView19, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView2, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(imageImageView3, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(imageImageView4, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(imageImageView5, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(rl_roundok, 471, 471, true);
        VALTAVAN_HelperResizer.setSize(imageImageView25, 213, 213, true);
        VALTAVAN_HelperResizer.setSize(imageImageView22, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(imageImageView24, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(imageImageView26, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(imageImageView28, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(imageImageView21, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView23, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView60, 210, 210, true);

        VALTAVAN_HelperResizer.setSize(imageImageView33, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView34, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView35, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView36, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView37, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(imageImageView38, 210, 210, true);

        VALTAVAN_HelperResizer.setSize(imageImageView7, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView8, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView27, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView27, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView29, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView30, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView31, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView32, 146, 80, true);

    }

    public int w(int iw) {
        // On a 720 px wide screen, w(180) = 720 * 180 / 1080 = 120. Integer division truncates.
        return (width * iw) / 1080;
    }

    public int h(int iw) {
        // On a 1280 px tall screen, h(180) = 1280 * 180 / 1920 = 120.
        return (height * iw) / 1920;
    }

    /**
     * Reads the JSON array for the brand file under "DVD/" and takes element [remote], which is an
     * object keyed by the same number as a string. For remote 2 that is infoArray[2].get("2"). A
     * missing file, index or key is caught and printed, and currentRemote keeps its previous
     * value.
     */
    private void loadCurrentRemote(String itemString, int remote) {
        try {
            JSONArray infoArray = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(mContext, itemString, "DVD/");
            JSONObject currentRemote1 = (JSONObject) infoArray.get(remote);
            currentRemote = (JSONObject) currentRemote1.get(String.valueOf(remote));
            type.setText(currentRemote.get("id") + "");
            setTitle(currentRemote.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button's tag is a key into currentRemote, so a view tagged K sends the code stored
     * under K. A missing key, a missing tag or a null table throws and is caught here, and so is a
     * NumberFormatException from parsing.
     */
    public void onClick(View view) {
        try {
            sendIRCode(currentRemote.getString(view.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendIRCode(String ircode) {
        // Vibration follows the stored "vib" preference and lasts 40 ms, before any parsing, so a
        // tap vibrates even when its code fails.
        if (preferences.getBoolean("vib", false)) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(40);
        }

        if (ircode != null) {

            if (ircode.startsWith("0000 ")) {
                // Pronto strings are converted first, so every later branch, including SIR(), gets
                // the comma form.
                ircode = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(ircode);
            }
            // The first field is the carrier frequency and the rest are durations, with spaces
            // removed. "38000,22, 22" gives freq 38000 and pattern [22, 22]. Only the duration
            // fields are stripped, so a space in the frequency field throws.
            final String[] parts = ircode.split(",");
            final int freq = Integer.parseInt(parts[0]);
            final int[] pattern = new int[parts.length - 1];
            for (int i = 0; i < parts.length - 1; i++) {
                pattern[i] = Integer.parseInt(parts[i + 1].replace(" ", ""));
            }
            // _____if the api version is < 23 and HTC device:
            if (("HTC".equals(manufacturer)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {

                try {
                    compatIr.transmit(freq, pattern);

                } catch (final Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error HTC IR transmitting.");
                }
            }
            // _____if the api < 23 and LGE device:
            else if ((manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) && !lgIrStatus || lgIrStatus2) {
                try {
                    int[] lg = new int[pattern.length];
                    int i = 0;
                    for (int s : pattern) {
                        // At 38000 Hz a value of 22 becomes (int)(22 * 1000000 / 38000) = 578,
                        // with the fraction dropped.
                        s = (int) ((s * 1000000f) / freq);
                        lg[i] = s;
                        i++;
                    }
                    lgIrBlaster.sendIRPattern(freq, lg);
                } catch (final Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                }
            }

            // _____if the api >= 19 and other brands device:
            else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                try {
                    if (needsPatternScaling) {
                        for (int i = 0; i < pattern.length; i++) {
                            // Same formula as the IRBlaster path. Without scaling the values are
                            // passed through unchanged.
                            pattern[i] = (int) ((pattern[i] * 1000000f) / freq);
                        }
                    }
                    consumerIr.transmit(freq, pattern);
                } catch (final Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error IR transmitting.");
                }
                // _____if the api < 19, Samsung irda service:
            } else
            {
                // Below KitKat, any device not caught by the two vendor tests ends up here, with
                // the full comma string including the frequency.
                SIR(ircode);
            }
        }
    }

    /**
     * Gets the system service named "irda" by reflection, looks up its write_irsend(String), and
     * invokes it with the code string. Any failure along the way, including a null service, is
     * caught and logged.
     */
    @SuppressLint("WrongConstant")
    public void SIR(String irdaString) {
        // Get the irda service
        try {
            irdaService = getSystemService("irda");
            this.writeIrsendMethod = irdaService.getClass().getMethod("write_irsend", String.class);
            // Invoke method writeIrsend
            this.writeIrsendMethod.invoke(irdaService, irdaString);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Sam IR ", "Error transmitting...");
        }
    }

    public Context getContext() {
        return mContext;
    }


    @Override
    public void onResume() {
        // The code table is rebuilt from the file each time the screen returns to the foreground,
        // and the type label and window title are refreshed with it.
        loadCurrentRemote(itemString, position);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Both exits reload and re-save the favourites before leaving. When the ad shows, finish()
        // runs only after it is closed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    getFavouriteData();
                    savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                    finish();

                }
            });
            interstitialAd.show();
        } else {
            getFavouriteData();
            savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
            super.onBackPressed();
        }


    }
    /**
     * Three cases follow favString. If it is non-empty (an index into the saved list), removal is
     * by that index. If it is empty or null, removal searches for the entry matching "DVD",
     * itemString and position. Adding always appends a new entry and saves.
     */
    public void onClickFav(View view) {

        if (favString != null) {
            if (favString.length() != 0) {
                if (fav_value == 0) {
                    fav_value = 1;
                    btnFav.setImageResource(R.drawable.favorite);
                    getFavouriteData();
                    if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                        VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<VALTAVAN_RemoteFavModel>();
                    }
                    VALTAVAN_RemoteFavModel favModel = new VALTAVAN_RemoteFavModel();
                    favModel.setCat_Type("DVD");
                    favModel.setItem_company(itemString);
                    favModel.setRemote_nos(position);
                    VALTAVAN_RemoteConstValue.listSavedAddress.add(favModel);
                    savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                    Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
                } else {
                    getFavouriteData();
                    fav_value = 0;
                    // remove(int) drops by position, so favString "3" removes the fourth entry of
                    // the freshly reloaded list.
                    VALTAVAN_RemoteConstValue.listSavedAddress.remove(Integer.parseInt(favString));
                    // Cleared so later taps take the null branch, which removes by matching fields
                    // instead of by a stale index.
                    favString = null;
                    savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                    btnFav.setImageResource(R.drawable.favorite_un);
                    Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
                }
            } else {

                // This empty-string case behaves exactly like the null case below.
                if (fav_value == 0) {
                    fav_value = 1;
                    btnFav.setImageResource(R.drawable.favorite);
                    getFavouriteData();
                    if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                        VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<VALTAVAN_RemoteFavModel>();
                    }
                    VALTAVAN_RemoteFavModel favModel = new VALTAVAN_RemoteFavModel();
                    favModel.setCat_Type("DVD");
                    favModel.setItem_company(itemString);
                    favModel.setRemote_nos(position);
                    VALTAVAN_RemoteConstValue.listSavedAddress.add(favModel);
                    savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                    Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
                } else {
                    getFavouriteData();
                    fav_value = 0;
                    // Stops at the first match and saves only then. Each non-match sets the
                    // favourite state, so with no match the icon stays favourite and the list is
                    // not saved.
                    for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                        VALTAVAN_RemoteFavModel removeFavModel = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                        if (removeFavModel.getCat_Type().equals("DVD")) {
                            if (removeFavModel.getItem_company().equals(itemString)) {
                                if (removeFavModel.getRemote_nos() == position) {
                                    fav_value = 0;
                                    getFavouriteData();
                                    VALTAVAN_RemoteConstValue.listSavedAddress.remove(i);
                                    savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);

                                    btnFav.setImageResource(R.drawable.favorite_un);
                                    break;
                                } else {
                                    fav_value = 1;
                                    btnFav.setImageResource(R.drawable.favorite);
                                }
                            } else {
                                fav_value = 1;
                                btnFav.setImageResource(R.drawable.favorite);
                            }
                        } else {
                            fav_value = 1;
                            btnFav.setImageResource(R.drawable.favorite);
                        }
                    }

                    Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // The favourite state here comes from fav_value, as set by onCreate and setFavButton.
            if (fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);
                getFavouriteData();
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<VALTAVAN_RemoteFavModel>();
                }
                VALTAVAN_RemoteFavModel favModel = new VALTAVAN_RemoteFavModel();
                favModel.setCat_Type("DVD");
                favModel.setItem_company(itemString);
                favModel.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(favModel);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                getFavouriteData();

                fav_value = 0;
                for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                    VALTAVAN_RemoteFavModel removeFavModel = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                    if (removeFavModel.getCat_Type().equals("DVD")) {
                        if (removeFavModel.getItem_company().equals(itemString)) {
                            if (removeFavModel.getRemote_nos() == position) {
                                fav_value = 0;
                                getFavouriteData();
                                VALTAVAN_RemoteConstValue.listSavedAddress.remove(i);
                                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);

                                btnFav.setImageResource(R.drawable.favorite_un);
                                break;
                            } else {
                                fav_value = 1;
                                btnFav.setImageResource(R.drawable.favorite);
                            }
                        } else {
                            fav_value = 1;
                            btnFav.setImageResource(R.drawable.favorite);
                        }
                    } else {
                        fav_value = 1;
                        btnFav.setImageResource(R.drawable.favorite);
                    }
                }

                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the list as JSON under "favouriteList" in the preferences file named by the literal.
     * It first commits an empty value and then the JSON, so the JSON is what remains.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> listSavedAddress) {
        SharedPreferences appSharedPrefs = getSharedPreferences("2131624006", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("favouriteList", "");
        prefsEditor.commit();
        Gson gson = new Gson();
        String jsonString = gson.toJson(listSavedAddress);
        prefsEditor.putString("favouriteList", jsonString);
        prefsEditor.commit();

    }

    /**
     * Replaces the shared static list with a fresh parse, which discards unsaved in-memory
     * changes. This is why each change calls it before editing and saves right after.
     */
    private void getFavouriteData() {
        SharedPreferences appSharedPrefs = getSharedPreferences("2131624006", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = appSharedPrefs.getString("favouriteList", "");
        Type type = new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>() {

        }.getType();
        // Gson returns null for the empty default, so with nothing saved the shared list becomes
        // null. The add paths replace that null with a new list.
        VALTAVAN_RemoteConstValue.listSavedAddress = gson.fromJson(json, type);
    }


    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_dvdremote_id));
        // The request comes from ConsentSDK, and the banner in loadBanner uses the same call.
        AdRequest adRequest = ConsentSDK.getAdRequest(VALTAVAN_RemoteDVDGraphicsActivity.this);
        interstitialAd.loadAd(adRequest);

    }

    private void loadBanner() {
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = ConsentSDK.getAdRequest(VALTAVAN_RemoteDVDGraphicsActivity.this);
        // The ad size must be set before loadAd, which is why getAdSize runs first.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width: 1080 px at density 3.0 gives 360. The cast
        // truncates any fraction.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
