/*
 * Shows an audio remote-control screen whose buttons send infrared codes, together with a banner
 * ad, an interstitial ad and a favourite toggle. onCreate reads the company name, remote number
 * and optional favourite index from the intent, loads that remote's JSON codes into currentRemote,
 * and picks one of three emitter setups by manufacturer and API level. A button tap reaches
 * onClick, which uses the view's tag as a key into currentRemote and passes the code string to
 * SendIR. SendIR parses the string and transmits it through the branch that matches the setup
 * onCreate chose, or else through a reflective call. Favourites are kept as a Gson-encoded list in
 * a private preferences file, mirrored in the static VALTAVAN_RemoteConstValue.listSavedAddress,
 * reloaded before each change and written back on leaving.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the view references found once in onCreate and the emitter objects. Exactly one setup
 * branch runs per screen, so only that branch's emitter field is set and the others stay null.
 */
public class VALTAVAN_RemoteAudioGraphicsActivity extends AppCompatActivity {
    private Context mContext;
    ConsumerIrManager consumerIr;
    LinearLayout action_bar;
    private FrameLayout adContainerView;
    AdView adView;
    String manufacturer;
    String androidRelease;
    ImageView btnBack;
    ImageView btnFav;
    /**
     * Copy of SDK_INT taken in onCreate. SendIR's third branch tests this field while its first
     * two test SDK_INT directly; both hold the same value.
     */
    int currentapiVersion;
    private String favString;
    /**
     * Raw screen height in pixels from the display metrics, read in onCreate and used only by h().
     * width plays the same part for w().
     */
    int height;
    ImageView imageImageView1;
    RelativeLayout imageImageView10;
    RelativeLayout imageImageView11;
    RelativeLayout imageImageView12;
    RelativeLayout imageImageView13;
    RelativeLayout imageImageView14;
    RelativeLayout imageImageView15;
    RelativeLayout imageImageView16;
    RelativeLayout imageImageView17;
    RelativeLayout imageImageView19;
    ImageView imageImageView2;
    ImageView imageImageView21;
    ImageView imageImageView22;
    ImageView imageImageView23;
    ImageView imageImageView24;
    ImageView imageImageView25;
    ImageView imageImageView26;
    ImageView imageImageView27;
    ImageView imageImageView28;
    ImageView imageImageView29;
    ImageView imageImageView3;
    ImageView imageImageView30;
    ImageView imageImageView31;
    ImageView imageImageView32;
    ImageView imageImageView33;
    ImageView imageImageView34;
    ImageView imageImageView35;
    ImageView imageImageView36;
    ImageView imageImageView37;
    ImageView imageImageView38;
    ImageView imageImageView4;
    ImageView imageImageView41;
    ImageView imageImageView42;
    ImageView imageImageView43;
    ImageView imageImageView44;
    ImageView imageImageView5;
    ImageView imageImageView6;
    ImageView imageImageView60;
    ImageView imageImageView7;
    ImageView imageImageView8;
    RelativeLayout imageImageView9;
    InterstitialAd interstitialAd;
    /**
     * irdaService and writeIrsendMethod are looked up again on every SIR call rather than kept
     * between sends.
     */
    Object irdaService;
    private String itemString;
    ImageView iv_vibrate;
    RelativeLayout lay_remote_bg;
    RelativeLayout layout1;
    LinearLayout ll_top;
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;
    private IRBlaster lgIrBlaster;
    TextView name;
    /**
     * Index of the remote inside the company's code file, from the "position" extra (0 when
     * absent). It is also the number stored in and matched against favourites.
     */
    int position;
    SharedPreferences preferences;
    ScrollView remote_scroll_view;
    RelativeLayout rl_bass;
    RelativeLayout rl_channel;
    RelativeLayout rl_roundok;
    RelativeLayout rl_treble;
    RelativeLayout rl_volume;
    Method writeIrsendMethod;
    String savedRemote;
    TextView tv_title;
    TextView type;
    private String typeString;
    int width;
    /**
     * True when ConsumerIrManager reports an emitter. It is set only in the third setup branch on
     * API 19 and above, and it only decides whether the warning toast appears.
     */
    public boolean IRb = false;
    /**
     * Preference flag read in onCreate. When true, the IRBlaster branch is skipped in both
     * onCreate and SendIR, so the platform emitter path is used instead.
     */
    boolean LGIRst = false;
    /**
     * Decides whether the platform-emitter path in SendIR turns cycle counts into microseconds. It
     * stays false unless the third setup branch in onCreate sets it.
     */
    boolean scaleTimings = false;
    /**
     * Null until loadCurrentRemote succeeds. While it is null, onClick throws inside its try
     * block, so taps send nothing.
     */
    JSONObject currentRemote = null;
    /**
     * Set by the IRBlaster ready callback; SendIR does not check it before sending.
     */
    boolean mIR_ready = false;
    /**
     * Only the readiness event does anything; the learning, device-id and failure callbacks are
     * empty.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
        @Override
        public void newDeviceId(int dev) {
        }

        @Override
        public void learnIRCompleted(int status) {
        }

        @Override
        public void failure(int status) {
        }

        @Override
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            VALTAVAN_RemoteAudioGraphicsActivity.this.mIR_ready = true;
        }
    };
    String scanRemote1 = "TV 00";
    /**
     * 1 while the favourite button shows the filled image and 0 while it shows the empty one.
     * onClickFav reads it to choose between adding and removing.
     */
    int fav_value = 0;
    /**
     * Mirrors the "vib" preference for the toggle button only; SendIR reads the preference itself.
     */
    int vibrate = 0;

    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_remote_activity_audio_gui);

        // The interstitial must be created here, because onBackPressed calls
        // interstitialAd.isLoaded() with no null check.
        loadInterstitial();
        // The initialisation result is ignored, and the banner and interstitial requests made
        // around this call do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is built in code and added to the container from the layout; loadBanner
        // sets its size before the request goes out.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_audioremote_id));
        adContainerView.addView(adView);
        loadBanner();

        // getContext returns this instance.
        mContext = this;
        this.width = getResources().getDisplayMetrics().widthPixels;
        this.height = getResources().getDisplayMetrics().heightPixels;
        this.rl_volume = findViewById(R.id.rl_volume);
        this.rl_bass = findViewById(R.id.rl_bass);
        this.rl_treble = findViewById(R.id.rl_treble);
        this.tv_title = findViewById(R.id.tv_title);
        this.action_bar = findViewById(R.id.action_bar);
        this.btnBack = findViewById(R.id.btnBack);
        this.btnFav = findViewById(R.id.btnFav);
        this.lay_remote_bg = findViewById(R.id.lay_remote_bg);
        this.iv_vibrate = findViewById(R.id.iv_vibrate);
        this.remote_scroll_view = findViewById(R.id.remote_scroll_view);
        this.ll_top = findViewById(R.id.ll_top);
        this.rl_roundok = findViewById(R.id.rl_roundok);
        this.imageImageView1 = findViewById(R.id.imageImageView1);
        this.imageImageView6 = findViewById(R.id.imageImageView6);
        this.imageImageView9 = findViewById(R.id.imageImageView9);
        this.imageImageView10 = findViewById(R.id.imageImageView10);
        this.imageImageView11 = findViewById(R.id.imageImageView11);
        this.imageImageView12 = findViewById(R.id.imageImageView12);
        this.imageImageView13 = findViewById(R.id.imageImageView13);
        this.imageImageView14 = findViewById(R.id.imageImageView14);
        this.imageImageView15 = findViewById(R.id.imageImageView15);
        this.imageImageView16 = findViewById(R.id.imageImageView16);
        this.imageImageView17 = findViewById(R.id.imageImageView17);
        this.imageImageView19 = findViewById(R.id.imageImageView19);
        this.imageImageView2 = findViewById(R.id.imageImageView2);
        this.imageImageView3 = findViewById(R.id.imageImageView3);
        this.imageImageView7 = findViewById(R.id.imageImageView7);
        this.imageImageView8 = findViewById(R.id.imageImageView8);
        this.imageImageView4 = findViewById(R.id.imageImageView4);
        this.imageImageView5 = findViewById(R.id.imageImageView5);
        this.imageImageView21 = findViewById(R.id.imageImageView21);
        this.imageImageView27 = findViewById(R.id.imageImageView27);
        this.imageImageView25 = findViewById(R.id.imageImageView25);
        this.imageImageView22 = findViewById(R.id.imageImageView22);
        this.imageImageView24 = findViewById(R.id.imageImageView24);
        this.imageImageView26 = findViewById(R.id.imageImageView26);
        this.imageImageView28 = findViewById(R.id.imageImageView28);
        this.imageImageView23 = findViewById(R.id.imageImageView23);
        this.imageImageView29 = findViewById(R.id.imageImageView29);
        this.imageImageView30 = findViewById(R.id.imageImageView30);
        this.imageImageView31 = findViewById(R.id.imageImageView31);
        this.imageImageView32 = findViewById(R.id.imageImageView32);
        this.imageImageView33 = findViewById(R.id.imageImageView33);
        this.imageImageView34 = findViewById(R.id.imageImageView34);
        this.imageImageView35 = findViewById(R.id.imageImageView35);
        this.imageImageView38 = findViewById(R.id.imageImageView38);
        this.imageImageView36 = findViewById(R.id.imageImageView36);
        this.imageImageView37 = findViewById(R.id.imageImageView37);
        this.imageImageView60 = findViewById(R.id.imageImageView60);
        this.imageImageView41 = findViewById(R.id.imageImageView41);
        this.imageImageView42 = findViewById(R.id.imageImageView42);
        this.imageImageView43 = findViewById(R.id.imageImageView43);
        this.imageImageView44 = findViewById(R.id.imageImageView44);
        this.layout1 = findViewById(R.id.layout1);
        // "spwremote" holds the settings read below ("port1", "LGIRst", "IRst", "vib"). Favourites
        // are kept in a different preferences file.
        this.preferences = getSharedPreferences("spwremote", MODE_PRIVATE);
        this.savedRemote = this.preferences.getString("AudioRemote", "Sony HiFi");
        if (this.preferences.getBoolean("port1", false)) {
            // Portrait is forced only when the "port1" preference is true.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.type = findViewById(R.id.tv_type);
        this.name = findViewById(R.id.tv_name);
        this.typeString = getIntent().getStringExtra("type");
        this.favString = getIntent().getStringExtra("fav");
        this.itemString = getIntent().getStringExtra("item");
        this.position = getIntent().getIntExtra("position", 0);
        // An absent or empty "fav" extra means the screen was not opened from the favourites list.
        // The icon chosen here is only provisional, because setFavButton runs next and overrides
        // it whenever the saved list is non-empty.
        if (this.favString == null || this.favString.length() == 0) {
            this.fav_value = 0;
            this.btnFav.setImageResource(R.drawable.favorite_un);
        } else {
            this.fav_value = 1;
            this.btnFav.setImageResource(R.drawable.favorite);
        }
        setFavButton();
        // The title is built by string concatenation, so a "type" extra of "Audio" reads "Audio
        // Remote" and a missing extra reads "null Remote".
        this.tv_title.setText(this.typeString + " Remote");
        this.name.setText("" + this.itemString);
        this.type.setText(this.typeString);
        // Needs mContext, which is assigned above, because the code file is read through it.
        loadCurrentRemote(this.itemString, this.position);
        this.androidRelease = Build.VERSION.RELEASE;
        this.currentapiVersion = Build.VERSION.SDK_INT;
        this.manufacturer = Build.MANUFACTURER;
        this.LGIRst = this.preferences.getBoolean("LGIRst", false);
        // The first branch excludes only API 23 itself, so later API levels still take it. If
        // createInstance or start throws, compatIr may stay null, and the failure is only logged.
        if ("HTC".equals(this.manufacturer) && Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
            try {
                this.compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                this.compatIr.start();
            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
            }
        } else if (this.manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !this.LGIRst) {
            this.lgIrBlaster = null;
            if (IRBlaster.isSdkSupported(this)) {
                this.lgIrBlaster = IRBlaster.getIRBlaster(this, this.mIrBlasterReadyCallback);
            }
            if (this.lgIrBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");
            }
        } else {
            // Below API 19 nothing is set up here and consumerIr stays null. SendIR then skips its
            // platform branch and falls back to SIR.
            if (this.currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                this.consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                this.IRb = this.consumerIr.hasIrEmitter();
                if (!this.IRb) {
                    // A warning only: the screen stays open, and later sends still call
                    // consumerIr.transmit, whose failure is caught in SendIR.
                    Toast.makeText(getApplicationContext(), new StringBuilder().append("API: ").append(String.valueOf(this.currentapiVersion)).append(", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.Visit the support website."), Toast.LENGTH_LONG).show();
                }
            }
            boolean IRst = this.preferences.getBoolean("IRst", false);
            // Scaling is turned on for release strings "4.4.3" and "4.4.4" or for API 21 and
            // above, unless "IRst" is true. For example, API 22 with IRst false gives true, while
            // API 19 reporting "4.4.2" gives false.
            if ((this.androidRelease.equals("4.4.3") || this.androidRelease.equals("4.4.4") || this.currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) && !IRst) {
                this.scaleTimings = true;
            }
        }
        // Must run after every findViewById above, because resize passes those fields straight to
        // the helper.
        resize();
        // The toggle starts from the stored "vib" preference, which it writes on each tap.
        if (this.preferences.getBoolean("vib", false)) {
            this.vibrate = 1;
            this.iv_vibrate.setImageResource(R.drawable.vibration_on);
        }
        this.iv_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VALTAVAN_RemoteAudioGraphicsActivity.this.vibrate == 0) {
                    VALTAVAN_RemoteAudioGraphicsActivity.this.vibrate = 1;
                    VALTAVAN_RemoteAudioGraphicsActivity.this.iv_vibrate.setImageResource(R.drawable.vibration_on);
                    // apply() changes the in-memory preference at once, so the very next SendIR
                    // already sees the new "vib" value.
                    VALTAVAN_RemoteAudioGraphicsActivity.this.preferences.edit().putBoolean("vib", true).apply();
                    return;
                }
                VALTAVAN_RemoteAudioGraphicsActivity.this.vibrate = 0;
                VALTAVAN_RemoteAudioGraphicsActivity.this.iv_vibrate.setImageResource(R.drawable.vibration_off);
                VALTAVAN_RemoteAudioGraphicsActivity.this.preferences.edit().putBoolean("vib", false).apply();
            }
        });
        // The listener is registered only on API 23 and above; on older devices the background
        // never changes while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.remote_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("ScrollX", String.valueOf(scrollX));
                    Log.e("ScrollY", String.valueOf(scrollY));
                    Log.e("OldScrollX", String.valueOf(oldScrollX));
                    Log.e("OldScrollY", String.valueOf(oldScrollY));
                    // A scroll of 1 to 10 pixels matches neither test, so the background stays as
                    // it was. It switches to remote_bg past 10 and goes back to remote only at the
                    // very top.
                    if (scrollY > 10) {
                        VALTAVAN_RemoteAudioGraphicsActivity.this.lay_remote_bg.setBackgroundResource(R.drawable.remote_bg);
                    }
                    if (scrollY == 0) {
                        VALTAVAN_RemoteAudioGraphicsActivity.this.lay_remote_bg.setBackgroundResource(R.drawable.remote);
                    }
                }
            });
        }
    }

    /**
     * Reloads the saved list and walks it. An entry with category "Audio", this company and this
     * position sets the filled icon and ends the loop, and every other entry sets the empty icon.
     * With a non-empty list the result is therefore filled only if some entry matches. With a null
     * or empty list, the state taken from the "fav" extra in onCreate is kept.
     */
    private void setFavButton() {
        getFavouriteData();
        if (VALTAVAN_RemoteConstValue.listSavedAddress != null && VALTAVAN_RemoteConstValue.listSavedAddress.size() != 0) {
            for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                VALTAVAN_RemoteFavModel data = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                if (data.getCat_Type().equals("Audio")) {
                    if (data.getItem_company().equals(this.itemString)) {
                        if (data.getRemote_nos() == this.position) {
                            this.fav_value = 1;
                            this.btnFav.setImageResource(R.drawable.favorite);
                            break;
                        } else {
                            this.fav_value = 0;
                            this.btnFav.setImageResource(R.drawable.favorite_un);
                        }
                    } else {
                        this.fav_value = 0;
                        this.btnFav.setImageResource(R.drawable.favorite_un);
                    }
                } else {
                    this.fav_value = 0;
                    this.btnFav.setImageResource(R.drawable.favorite_un);
                }
            }
        }
    }

    /**
     * Applies fixed sizes and margins through VALTAVAN_HelperResizer to the views found in
     * onCreate, after passing the context to getheightandwidth. Each call targets one field, so a
     * view missing from the layout reaches the helper as null.
     */
    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(mContext);
        VALTAVAN_HelperResizer.setSize(this.action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setMargin(this.ll_top, 0, 180, 0, 0);
        VALTAVAN_HelperResizer.setSize(this.btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(this.btnFav, 70, 70, true);
        VALTAVAN_HelperResizer.setWidth(mContext, this.lay_remote_bg, 916);
        VALTAVAN_HelperResizer.setSize(this.iv_vibrate, 180, 180, true);
        VALTAVAN_HelperResizer.setMargin(this.iv_vibrate, 0, 30, 0, 0);
        VALTAVAN_HelperResizer.setSize(this.imageImageView1, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView6, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView9, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView10, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView11, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView12, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView13, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView14, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView15, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView16, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView17, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(this.rl_volume, 664, 200, true);
        VALTAVAN_HelperResizer.setSize(this.rl_bass, 664, 200, true);
        VALTAVAN_HelperResizer.setSize(this.rl_treble, 664, 200, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView2, 45, 44, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView3, 45, 44, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView4, 45, 44, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView5, 45, 44, true);
        VALTAVAN_HelperResizer.setSize(this.rl_roundok, 471, 471, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView25, 213, 213, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView22, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView24, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView26, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView28, 37, 37, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView21, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView23, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView60, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView33, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView34, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView35, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView36, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView37, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView38, 210, 210, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView41, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView42, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView43, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView44, 65, 54, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView7, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView8, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView27, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView27, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView29, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView30, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView31, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(this.imageImageView32, 146, 80, true);
    }

    /**
     * Scales a value from a 1080-pixel-wide layout to this screen's width, truncating with integer
     * division. On a 720-pixel-wide screen, w(180) = 720*180/1080 = 120.
     */
    public int w(int i) {
        return (this.width * i) / 1080;
    }

    /**
     * Scales a value against a height of 1920 in the same way. On a 1280-pixel-tall screen, h(300)
     * = 1280*300/1920 = 200.
     */
    public int h(int i) {
        return (this.height * i) / 1920;
    }

    /**
     * Loads the remote numbered index of company into currentRemote and uses its "id" as the
     * window title.
     */
    private void loadCurrentRemote(String company, int index) {
        // Fetches the "spwremote" preferences again into the field, which SendIR reads for "vib".
        this.preferences = getSharedPreferences("spwremote", MODE_PRIVATE);
        try {
            // The file holds an array whose element at index is an object keyed by that same index
            // as a string, so index 2 reads element 2's entry "2". If any read fails (no file, a
            // short array, a missing key), currentRemote keeps its old value. A missing "id"
            // leaves the new remote loaded but the title unchanged.
            this.currentRemote = (JSONObject) ((JSONObject) VALTAVAN_RemoteConstValue.getJSONArrayFromFile(mContext, company, "Audio/").get(index)).get(String.valueOf(index));
            setTitle(this.currentRemote.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles a button press: the view's tag names the key of its code in currentRemote, so a view
     * tagged K sends the string stored under K. A null tag, a missing key or a null currentRemote
     * throws inside the try, and the only effect is a printed stack trace.
     */
    public void onClick(View v) {
        try {
            SendIR(this.currentRemote.getString(v.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one code string of the form "carrier,duration,duration,...": the first number is the
     * carrier frequency in Hz and the rest form the on/off pattern. For example, "38000,342,171"
     * gives carrierFrequency = 38000 and pattern = {342, 171}. A part that is not an integer throws
     * NumberFormatException out of this method, and onClick's catch handles it.
     */
    @SuppressLint({"NewApi"})
    public void SendIR(String irData) {
        // The 40 ms vibration comes before the null check, so it happens even when there is no
        // code to send.
        if (this.preferences.getBoolean("vib", false)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
        }
        if (irData == null) {
            return;
        }
        // A code starting with "0000 " is rewritten by convertProntoHexStringToIntString before
        // the split. The converted comma string is also what SIR receives in the last fallback.
        if (irData.startsWith("0000 ")) {
            irData = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(irData);
        }
        String[] parts = irData.split(",");
        int carrierFrequency = Integer.parseInt(parts[0]);
        // A string with no comma gives an empty pattern: "38000" yields carrier 38000 and a
        // zero-length array. Spaces are removed from durations but not from the carrier part, so a
        // leading space there makes parseInt throw.
        int[] pattern = new int[(parts.length - 1)];
        for (int a = 0; a < parts.length - 1; a++) {
            pattern[a] = Integer.parseInt(parts[a + 1].replace(" ", ""));
        }
        // These three branch conditions must stay identical to the ones in onCreate. Each branch
        // uses only the emitter field that the matching onCreate branch set up, so any mismatch
        // leaves that field null. If HTC setup failed, compatIr is null and the catch below logs
        // the failure.
        if ("HTC".equals(this.manufacturer) && Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
            try {
                this.compatIr.transmit(carrierFrequency, pattern);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(" IR ", "Error HTC IR transmitting.");
            }
        } else if (this.manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !this.LGIRst) {
            try {
                for (int k = 0; k < pattern.length; k++) {
                    // The LG blaster is always given microseconds, whatever scaleTimings says.
                    // Each cycle count becomes cycles * 1,000,000 / carrier, so 342 cycles at
                    // 38000 Hz becomes 9000 µs. The conversion writes over pattern in place.
                    pattern[k] = (int) (pattern[k] * 1000000.0f / carrierFrequency);
                }
                this.lgIrBlaster.sendIRPattern(carrierFrequency, pattern);
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.e(" IR ", "Error LGE IR transmitting.");
            }
        } else if (this.currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            try {
                // Newer platforms expect durations in microseconds instead of carrier cycles
                if (this.scaleTimings) {
                    for (int a2 = 0; a2 < pattern.length; a2++) {
                        // The float product is cut down by the int cast. For example, with a
                        // carrier of 40000 Hz, 20 cycles becomes 20*1000000/40000 = 500 µs.
                        pattern[a2] = (int) (pattern[a2] * 1000000.0f / carrierFrequency);
                    }
                }
                this.consumerIr.transmit(carrierFrequency, pattern);
            } catch (Exception e3) {
                e3.printStackTrace();
                Log.e(" IR ", "Error IR transmitting.");
            }
        } else {
            // Reached only below API 19 when neither manufacturer branch applies.
            SIR(irData);
        }
    }

    /**
     * Fallback for when no platform IR API is used. It gets the "irda" system service and calls
     * its write_irsend(String) method by reflection, passing the comma string. A missing service
     * (a null result), a missing method or an invoke error is caught and logged, and nothing is
     * sent.
     */
    @SuppressLint({"WrongConstant"})
    public void SIR(String irData) {
        try {
            this.irdaService = getSystemService("irda");
            this.writeIrsendMethod = this.irdaService.getClass().getMethod("write_irsend", String.class);
            this.writeIrsendMethod.invoke(this.irdaService, irData);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Sam IR ", "Error transmitting...");
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Has two modes. With no "fav" extra, the screen was opened normally and favourites are found
     * by matching category, item and position. With a "fav" extra, that extra is parsed as an
     * index into the saved list and the entry at that index is removed directly, the first time.
     */
    public void onClickFav(View view) {
        if (this.favString == null || this.favString.length() == 0) {
            if (this.fav_value == 0) {
                this.fav_value = 1;
                this.btnFav.setImageResource(R.drawable.favorite);
                // Reloading first means the append goes onto the stored list, so the save below
                // keeps every entry already stored.
                getFavouriteData();
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
                }
                VALTAVAN_RemoteFavModel model = new VALTAVAN_RemoteFavModel();
                model.setCat_Type("Audio");
                model.setItem_company(this.itemString);
                model.setRemote_nos(this.position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(model);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
                return;
            }
            // Removal scans for the entry with category "Audio", this company and this position.
            // Each non-matching entry sets the icon back to filled. The first match is removed and
            // saved, and it ends the loop, so only that one entry goes.
            getFavouriteData();
            this.fav_value = 0;
            for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                VALTAVAN_RemoteFavModel data = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                if (data.getCat_Type().equals("Audio")) {
                    if (data.getItem_company().equals(this.itemString)) {
                        if (data.getRemote_nos() == this.position) {
                            this.fav_value = 0;
                            getFavouriteData();
                            VALTAVAN_RemoteConstValue.listSavedAddress.remove(i);
                            savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                            this.btnFav.setImageResource(R.drawable.favorite_un);
                            break;
                        } else {
                            this.fav_value = 1;
                            this.btnFav.setImageResource(R.drawable.favorite);
                        }
                    } else {
                        this.fav_value = 1;
                        this.btnFav.setImageResource(R.drawable.favorite);
                    }
                } else {
                    this.fav_value = 1;
                    this.btnFav.setImageResource(R.drawable.favorite);
                }
            }
            Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
        } else if (this.fav_value == 0) {
            this.fav_value = 1;
            this.btnFav.setImageResource(R.drawable.favorite);
            getFavouriteData();
            if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
            }
            VALTAVAN_RemoteFavModel model = new VALTAVAN_RemoteFavModel();
            model.setCat_Type("Audio");
            model.setItem_company(this.itemString);
            model.setRemote_nos(this.position);
            VALTAVAN_RemoteConstValue.listSavedAddress.add(model);
            savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
            Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
        } else {
            getFavouriteData();
            this.fav_value = 0;
            // favString is parsed as a list index, so "3" removes the fourth entry. Clearing
            // favString afterwards makes later taps search by company and position, because the
            // stored indexes shift after a removal.
            VALTAVAN_RemoteConstValue.listSavedAddress.remove(Integer.parseInt(this.favString));
            this.favString = null;
            savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
            this.btnFav.setImageResource(R.drawable.favorite_un);
            Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the list as JSON under "favouriteList" in the preferences file named "2131624006".
     * The key is first cleared and committed, then written and committed again, and both commits
     * are synchronous. A null list is written as the JSON text null.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> listSavedFav) {
        SharedPreferences.Editor settingsEditor = getSharedPreferences("2131624006", MODE_PRIVATE).edit();
        settingsEditor.putString("favouriteList", "");
        settingsEditor.commit();
        settingsEditor.putString("favouriteList", new Gson().toJson(listSavedFav));
        settingsEditor.commit();
    }

    /**
     * Replaces the shared static list with a fresh decode of the stored JSON. With nothing stored,
     * Gson receives an empty string and returns null, as it also does for the text null, so
     * callers check for null before adding.
     */
    private void getFavouriteData() {
        SharedPreferences mPrefs = getSharedPreferences("2131624006", MODE_PRIVATE);
        VALTAVAN_RemoteConstValue.listSavedAddress = new Gson().fromJson(mPrefs.getString("favouriteList", ""), new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>() {
        }.getType());
    }


    /**
     * Reloads the remote codes each time the screen returns to the front, before the superclass
     * call. The first resume repeats the load already done in onCreate.
     */
    @Override
    public void onResume() {
        loadCurrentRemote(this.itemString, this.position);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Button handler that takes the same path as the system back key.
     */
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * If the interstitial has loaded, the screen closes only when the ad is dismissed; otherwise
     * it closes at once. Either way the favourites list is read from storage and written back
     * before leaving.
     */
    @Override
    public void onBackPressed() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    VALTAVAN_RemoteAudioGraphicsActivity.this.getFavouriteData();
                    VALTAVAN_RemoteAudioGraphicsActivity.this.savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                    VALTAVAN_RemoteAudioGraphicsActivity.this.finish();
                }
            });
            this.interstitialAd.show();
            return;
        }
        getFavouriteData();
        savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
        super.onBackPressed();
    }


    /**
     * Creates the full-screen ad and starts loading it once per screen, with a request built by
     * ConsentSDK.getAdRequest. onBackPressed shows it only if loading has finished by then.
     */
    private void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_audioremote_id));
        this.interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }


    /**
     * The adaptive size has to be set on the AdView before loadAd is called.
     */
    private void loadBanner() {
        this.adView.setAdSize(getAdSize());
        this.adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Requests an anchored adaptive banner as wide as the screen in density-independent pixels. A
     * 1080-pixel display at density 3.0 gives 1080 / 3.0 = 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }
}
