/*
 * Runs a full-screen TV remote screen. It reads a brand name and an index from the launching
 * intent, loads that remote's JSON object of named IR codes, and sends a code when a view whose
 * tag names one of its keys is clicked. onCreate picks an IR back end from the manufacturer string
 * and API level, and sendIRCode tests the same conditions in the same order, so each branch uses
 * the field (compatIr, irBlaster or consumerIr) that the matching onCreate branch set up; the last
 * branch calls the reflective sender in SIR. Favourites are kept as a Gson JSON list in shared
 * preferences and mirrored in the static VALTAVAN_RemoteConstValue.listSavedAddress, which
 * getFavouriteData overwrites on every read and savedFavouriteData writes back. An interstitial ad
 * is requested at creation and shown on back, and the favourites are saved before the screen
 * closes.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.google.android.gms.ads.InterstitialAd;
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
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogger;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets onClick act as one shared handler for the remote buttons;
 * the code to send is chosen by each view's tag, not by its id.
 */
public class VALTAVAN_RemoteTVGraphicsActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext = null;
    LinearLayout action_bar;
    InterstitialAd interstitialAd;
    TextView name;
    TextView type;
    TextView tv_title;
    ScrollView remote_scroll_view;
    int height;
    LinearLayout ll_top;
    ImageView btnBack, btnFav;
    RelativeLayout rl_roundok,rl_channel, rl_volume;
    RelativeLayout imageImageView9,imageImageView10,imageImageView11,imageImageView12,imageImageView13,imageImageView14;
    RelativeLayout imageImageView15,imageImageView16,imageImageView17,imageImageView19;
    ImageView imageImageView1, imageImageView6;
    ImageView imageImageView21,imageImageView23,imageImageView25,imageImageView27;
    ImageView imageImageView22,imageImageView24,imageImageView26,imageImageView28,imageImageView29,imageImageView30;
    ImageView imageImageView31,imageImageView32,imageImageView33,imageImageView34,imageImageView35;
    ImageView imageImageView36,imageImageView37,imageImageView38,imageImageView8,imageImageView7,imageImageView2;
    ImageView imageImageView3,imageImageView5,imageImageView4;
    ImageView  iv_blue,iv_green,iv_yellow,iv_red,iv_vibrate;
    RelativeLayout lay_remote_bg,layout1;
    /**
     * 0 means off and 1 means on; it mirrors the "vib" preference so the toggle knows which state
     * to flip to.
     */
    int vibrate = 0;
    SharedPreferences preferences;
    String scanRemote,releaseVersion;
    /**
     * Set from hasIrEmitter only when the platform ConsumerIrManager is obtained in onCreate; it
     * stays false on the other branches.
     */
    public boolean IRb = false;
    Method irsendMethod;
    Object irService;
    private RemoteInfraRed infraRed;
    ConsumerIrManager consumerIr;
    RemotePatternAdapter patternAdapter;
    RemoteLogger logger;
    int width;
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;
    String manufacturer;
    private IRBlaster irBlaster;
    /**
     * Loaded from the "LGIRst" preference; true keeps both onCreate and sendIRCode off the
     * IRBlaster path even on a matching device.
     */
    boolean lgeIrBlocked = false;
    boolean lgeIrForced = false;
    /**
     * True when consumer IR patterns must be scaled from carrier cycles to microseconds before
     * transmit. It is set only on the platform branch, for release 4.4.3, 4.4.4 or API 21 and up,
     * and only when the "IRst" preference is false.
     */
    boolean scalePattern = false;
    int position;
    String defaultRemote;
    int count= 0;
    /**
     * Maps button keys to code strings for the chosen remote. It stays null if loadCurrentRemote
     * fails, and the resulting exception in onClick is then caught and printed.
     */
    JSONObject currentRemote = null;


    int currentapiVersion;
    String scanRemote1 = "TV 00";

    /**
     * sendIRCode declares a local of the same name parsed from each code string, so transmissions
     * use that parsed value and not this default.
     */
    private int carrierFrequency = 40000;
    boolean mIR_ready = false;
    VALTAVAN_RemoteIrCommand irCommand;
    VALTAVAN_RemoteACGraphicsActivity.MyRemoteListener myRemoteListener;
    /**
     * The IRBlaster SDK calls IRBlasterReady once the blaster can be used, which sets mIR_ready;
     * the other callbacks do nothing here.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
        @Override
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        @Override
        public void newDeviceId(int id) {
        }

        @Override
        public void failure(int errorCode) {
        }

        @Override
        public void learnIRCompleted(int irlen) {
        }
    };
    /**
     * 1 while the current remote is shown as a favourite, 0 otherwise; onClickFav reads it to
     * decide whether a tap adds or removes.
     */
    int fav_value = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_tv_gui);

        // Requested first so interstitialAd is non-null by the time onBackPressed dereferences it.
        loadInterstitial();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // mContext must be set before getContext() is used when RemoteInfraRed is built below.
        // Otherwise that constructor would get null.
        mContext = VALTAVAN_RemoteTVGraphicsActivity.this;
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;

        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        ll_top = findViewById(R.id.ll_top);
        rl_roundok = findViewById(R.id.rl_roundok);
        btnBack =  findViewById(R.id.btnBack);
        btnFav =  findViewById(R.id.btnFav);

        lay_remote_bg = findViewById(R.id.lay_remote_bg);
        iv_vibrate =  findViewById(R.id.iv_vibrate);
        remote_scroll_view =  findViewById(R.id.remote_scroll_view);

        rl_channel =  findViewById(R.id.rl_channel);
        rl_volume =  findViewById(R.id.rl_volume);
        imageImageView1 =  findViewById(R.id.imageImageView1);
        imageImageView6 =  findViewById(R.id.imageImageView6);

        imageImageView9 =  findViewById(R.id.imageImageView9);
        imageImageView10 =  findViewById(R.id.imageImageView10);
        imageImageView11 =  findViewById(R.id.imageImageView11);
        imageImageView12 =  findViewById(R.id.imageImageView12);
        imageImageView13 =  findViewById(R.id.imageImageView13);
        imageImageView14 =  findViewById(R.id.imageImageView14);
        imageImageView15 =  findViewById(R.id.imageImageView15);
        imageImageView16 =  findViewById(R.id.imageImageView16);
        imageImageView17 =  findViewById(R.id.imageImageView17);
        imageImageView19 =  findViewById(R.id.imageImageView19);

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

        iv_red = findViewById(R.id.iv_red);
        iv_green = findViewById(R.id.iv_green);
        iv_yellow = findViewById(R.id.iv_yellow);
        iv_blue = findViewById(R.id.iv_blue);

        type = findViewById(R.id.tv_type);
        name =  findViewById(R.id.tv_name);
        layout1 = findViewById(R.id.layout1);


        // One preference file holds the TV remote name, the "vib" toggle and the "IRst" and
        // "LGIRst" flags that steer IR back end selection below.
        preferences = getSharedPreferences("spwremote", MODE_PRIVATE);
        scanRemote = preferences.getString("TVRemote", "Samsung Smart TV");
        preferences.getInt("count", 0);
        type.setText("Tv Remote");

        // A non-empty "fav" extra means the screen was opened from the favourites list; onClickFav
        // later parses it as an index into listSavedAddress.
        typeString = getIntent().getStringExtra("type");
        favString = getIntent().getStringExtra("fav");
        itemString = getIntent().getStringExtra("item");
        position = getIntent().getIntExtra("position",0);


        // Sets the first star state from the intent; setFavButton may then override it from the
        // stored list.
        if (favString!= null && !favString.isEmpty()){
            fav_value = 1;
            btnFav.setImageResource(R.drawable.favorite);
        }else {
            fav_value = 0;
            btnFav.setImageResource(R.drawable.favorite_un);
        }
        setFavButton();

        name.setText("" + itemString);
        tv_title.setText(itemString+" "+ position+" Remote");

        // All three callbacks are empty, so RemoteInfraRed and the pattern adapter log nothing;
        // the string passed is only a label.
        logger = new RemoteLogger("RemoteInfraRed v3.5.2") {
            @Override
            public void error(String fileName, Exception ex) {
            }

            @Override
            public void warning(String message) {
            }

            @Override
            public void log(String message) {
            }
        };

        // detect() picks a transmitter type that is used both to create the transmitter and to
        // build the pattern adapter. This local named type hides the TextView field for the rest
        // of onCreate.
        infraRed = new RemoteInfraRed(getContext(), logger);
        RemoteTransmitterType type = infraRed.detect();
        infraRed.createTransmitter(type);
        patternAdapter = new RemotePatternAdapter(logger, type);
        // Runs after the views are bound because it writes the remote id into the TextView field
        // type, not the local above.
        loadCurrentRemote(itemString,position);

        releaseVersion = Build.VERSION.RELEASE;
        currentapiVersion = Build.VERSION.SDK_INT;
        manufacturer = Build.MANUFACTURER;
        lgeIrBlocked = preferences.getBoolean("LGIRst", false);
        // The chain of conditions here must stay in step with sendIRCode, which repeats it to
        // choose which object transmits.
        if (("HTC".equals(manufacturer)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            try {
                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                compatIr.start();
            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
            }
        } else if (manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && lgeIrBlocked == false) {
            // --------------- TELEFONO LGE ----------------
            irBlaster = null;
            // When the SDK is unsupported or returns nothing, irBlaster stays null; sendIRCode's
            // LG branch then throws inside its try and only logs the error.
            if (IRBlaster.isSdkSupported(this))
                irBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            if (irBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");

            }
        } else {
            // Below KitKat consumerIr stays null, but sendIRCode also checks for KitKat before
            // using it, so such devices fall through to SIR.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                // --------------- ANDROID 4.4 o superior ----------------
                consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                IRb = consumerIr.hasIrEmitter();

                if (!IRb) {
                    Toast.makeText(getApplicationContext(), new StringBuilder().append("API: ").append(String.valueOf(currentapiVersion)).append(", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.Visit the support website."), Toast.LENGTH_LONG).show();

                }
            }

            boolean irstFlag = preferences.getBoolean("IRst", false);
            // releaseVersion is compared as exact text, so for example "4.4.2" does not enable
            // scaling while any API 21+ device does unless "IRst" is set.
            if (releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                if (irstFlag == false) {
                    scalePattern = true;
                }
            }
        }
        // Called after every view is bound, because it resizes views held in the fields.
        resize();

        // The toggle starts from the stored preference.
        if (preferences.getBoolean("vib", false)) {
            vibrate = 1;
            iv_vibrate.setImageResource(R.drawable.vibration_on);
        }
        iv_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field tracks the toggle for this screen. The preference written here is
                // what sendIRCode reads.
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
        // OnScrollChangeListener needs API 23, so older devices keep the initial background while
        // scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            remote_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("ScrollX" ,String.valueOf(scrollX));
                    Log.e("ScrollY" ,String.valueOf(scrollY));
                    Log.e("OldScrollX" ,String.valueOf(oldScrollX));
                    Log.e("OldScrollY",String.valueOf(oldScrollY));
                    // A scroll of 11 px or more switches to remote_bg and only a return to exactly
                    // 0 restores remote; offsets 1 to 10 keep whichever background was last set.
                    if (scrollY > 10) {

                        lay_remote_bg.setBackgroundResource(R.drawable.remote_bg);
                    }
                    if (scrollY == 0) {
                        lay_remote_bg.setBackgroundResource(R.drawable.remote);
                    }



                }
            });
        }

    }

    private String favString;

    /**
     * Reloads the stored list and looks for an entry with category "Tv", company equal to
     * itemString and remote number equal to position. A match marks the star and stops the loop;
     * each non-matching entry unmarks it. So with a non-empty list the star is set only if some
     * entry matches, while a null or empty list leaves the intent-based state from onCreate.
     */
    private void setFavButton() {
        getFavouriteData();
        if (VALTAVAN_RemoteConstValue.listSavedAddress != null && VALTAVAN_RemoteConstValue.listSavedAddress.size() != 0) {
            for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                VALTAVAN_RemoteFavModel model = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                if (model.getCat_Type().equals("Tv")){
                    if (model.getItem_company().equals(itemString)){
                        if (model.getRemote_nos() == position){
                            fav_value = 1;
                            btnFav.setImageResource(R.drawable.favorite);
                            break;
                        }else {
                            fav_value = 0;
                            btnFav.setImageResource(R.drawable.favorite_un);
                        }
                    }else {
                        fav_value = 0;
                        btnFav.setImageResource(R.drawable.favorite_un);
                    }
                }else {
                    fav_value = 0;
                    btnFav.setImageResource(R.drawable.favorite_un);
                }
            }

        }
    }
    /**
     * All sizes and margins are given in a 1080-wide design base. The helper is given the screen
     * metrics before any setSize or setMargin call in this method.
     */
    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(mContext);

        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);

        VALTAVAN_HelperResizer.setMargin(ll_top, 0, 180, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(btnFav, 70, 70, true);


        VALTAVAN_HelperResizer.setSize(rl_roundok, 58, 55, true);
        VALTAVAN_HelperResizer.setSize(rl_channel, 196, 424, true);
        VALTAVAN_HelperResizer.setSize(rl_volume, 196, 424, true);

        VALTAVAN_HelperResizer.setWidth(mContext, lay_remote_bg, 916);

        VALTAVAN_HelperResizer.setSize(iv_vibrate, 180, 180, true);
        VALTAVAN_HelperResizer.setMargin(iv_vibrate, 0, 30, 0, 0);
        VALTAVAN_HelperResizer.setSize(imageImageView1, 180, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView6, 180, 180, true);

        VALTAVAN_HelperResizer.setSize(iv_red, 179, 180, true);
        VALTAVAN_HelperResizer.setSize(iv_green, 179, 180, true);
        VALTAVAN_HelperResizer.setSize(iv_yellow, 179, 180, true);
        VALTAVAN_HelperResizer.setSize(iv_blue, 179, 180, true);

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

        VALTAVAN_HelperResizer.setSize(imageImageView2, 40, 39, true);
        VALTAVAN_HelperResizer.setSize(imageImageView3, 40, 39, true);
        VALTAVAN_HelperResizer.setSize(imageImageView4, 40, 39, true);
        VALTAVAN_HelperResizer.setSize(imageImageView5, 40, 39, true);

        VALTAVAN_HelperResizer.setSize(rl_roundok, 399, 399, true);
        VALTAVAN_HelperResizer.setSize(imageImageView25, 193, 193, true);
        VALTAVAN_HelperResizer.setSize(imageImageView22, 32, 33, true);
        VALTAVAN_HelperResizer.setSize(imageImageView24, 32, 33, true);
        VALTAVAN_HelperResizer.setSize(imageImageView26, 32, 33, true);
        VALTAVAN_HelperResizer.setSize(imageImageView28, 32, 33, true);

        VALTAVAN_HelperResizer.setSize(imageImageView21, 179, 180, true);
        VALTAVAN_HelperResizer.setSize(imageImageView23, 179, 180, true);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w(146), w(80));
        VALTAVAN_HelperResizer.setSize(imageImageView7, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView8, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView27, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView27, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView29, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView30, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView31, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView32, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView33, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView34, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView35, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView36, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView37, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView38, 146, 80, true);

    }

    /**
     * Scales a width from the 1080 design base with integer math, multiplying before dividing; on
     * a 720 px screen w(146) is 720*146/1080 = 97.
     */
    public int w(int inputOldWidth) {
        return (width * inputOldWidth / 1080);
    }

    /**
     * Same scaling for heights against a 1920 base; on a 1280 px screen h(80) is 1280*80/1920 =
     * 53.
     */
    public int h(int inputOldHeight) {
        return (height * inputOldHeight / 1920);
    }

    private String itemString;

    /**
     * The file for key under "Tv/" holds an array whose element at index position is an object
     * keyed by that position as text; for position 2 the remote is array[2].get("2"). Any failure
     * is printed and currentRemote keeps its previous value.
     */
    private void loadCurrentRemote(String key, int position) {
        try {
            JSONArray array = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(mContext, key, "Tv/");
            JSONObject jsonObject = (JSONObject) array.get(position);
            currentRemote = (JSONObject) jsonObject.get(String.valueOf(position));

            type.setText("" + currentRemote.get("id"));
            setTitle(currentRemote.getString("id"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag string is the JSON key, for example a tag of "power" sends currentRemote's
            // "power" value. A missing tag, a missing key or a null remote throws, and the
            // exception is printed, so nothing is sent.
            sendIRCode(currentRemote.getString(view.getTag().toString()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Vibrates for 40 ms if "vib" is set, converts the code to a comma list, parses it, and
     * transmits on the same back end onCreate prepared. Parse errors propagate to the caller;
     * onClick catches them.
     */
    public void sendIRCode(String irData) {
        if (preferences.getBoolean("vib", false)) {
            ((Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
        }
        if (irData != null) {
            // Strings starting with "0000 " are Pronto hex and are rewritten into the
            // comma-separated integer form parsed below.
            if (irData.startsWith("0000 ")) {
                irData = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(irData);
            }
            // The first field is the carrier frequency and the rest is the pattern:
            // "38000,21,21,42" gives 38000 Hz and [21, 21, 42]. Spaces are stripped from pattern
            // fields but not from the first field.
            String[] parts = irData.split(",");
            int carrierFrequency = Integer.parseInt(parts[0]);
            int pattern[] = new int[parts.length - 1];
            for (int i = 0; i < parts.length - 1; i++) {
                pattern[i] = Integer.parseInt(parts[i + 1].replace(" ", ""));
            }

            if ("HTC".equals(manufacturer) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                try {
                    compatIr.transmit(carrierFrequency, pattern);
                } catch (Exception e) {

                    e.printStackTrace();
                    Log.e(" IR ", "Error HTC IR transmitting.");
                }
            } else if (manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && lgeIrBlocked == false || lgeIrForced) {

                try {
                    for (int i = 0; i < pattern.length; i++) {
                        // Multiplying by the period of one cycle turns cycle counts into
                        // microseconds: at 38000 Hz, 21 becomes 1000000*21/38000 = 552 after
                        // truncation.
                        pattern[i] = (int) (1000000f * pattern[i] / carrierFrequency);
                    }
                    irBlaster.sendIRPattern(carrierFrequency, pattern);
                } catch (Exception e) {


                    e.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                }
            } else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                try {
                    // Scaling is applied only when onCreate set scalePattern; otherwise the parsed
                    // values go to ConsumerIrManager unchanged.
                    if (scalePattern) {
                        for (int i = 0; i < pattern.length; i++) {
                            pattern[i] = (int) (1000000f * pattern[i] / carrierFrequency);
                        }
                    }

                    consumerIr.transmit(carrierFrequency, pattern);

                } catch (Exception e) {

                    e.printStackTrace();
                    Log.e(" IR ", "Error IR transmitting.");
                }
            } else {
                // Metodo especifico Samsung (servicio "irda")
                SIR(irData);
            }
        }
    }

    /**
     * Looks up the "irda" system service and calls its write_irsend(String) method by reflection
     * with the code string. A missing service, a missing method or an invocation error is caught
     * and logged.
     */
    @SuppressLint("WrongConstant")
    public void SIR(String irdaCode) {
        try {
            irService = getSystemService("irda");
            irsendMethod = irService.getClass().getMethod("write_irsend", String.class);
            irsendMethod.invoke(irService, irdaCode);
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
        // Reloads the remote on every resume, including the first one right after onCreate, so
        // currentRemote is rebuilt from the file each time.
        loadCurrentRemote(itemString,position);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onClickBack(View view) {


        // Sends the back button through onBackPressed so the ad and favourite-saving path is
        // shared.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When an ad is ready, leaving waits for it to close: the stored favourites are read into
        // listSavedAddress, written back, and the activity finishes. Without an ad the same read
        // and write happen first, then default back handling runs.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    getFavouriteData();
                    savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                    VALTAVAN_RemoteTVGraphicsActivity.this.finish();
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
     * Toggles the favourite state of this remote and persists it. The two outer branches differ
     * only in how removal finds the entry: by the index passed in "fav" or by searching the list.
     */
    public void onClickFav(View view) {

        if (favString!= null && !favString.isEmpty()){
            if(fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);
                getFavouriteData();
                // Gson returns null for the empty string stored when nothing has been saved yet,
                // so a fresh list is created before adding.
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
                }
                VALTAVAN_RemoteFavModel model = new VALTAVAN_RemoteFavModel();
                model.setCat_Type("Tv");
                model.setItem_company(itemString);
                model.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(model);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            }else {
                getFavouriteData();
                fav_value = 0;
                // favString is parsed as a list index, so removal depends on the list order
                // matching the one the caller used. It is then cleared so later taps take the
                // search-based branch.
                VALTAVAN_RemoteConstValue.listSavedAddress.remove(Integer.parseInt(favString));
                favString = null;
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                btnFav.setImageResource(R.drawable.favorite_un);
                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
            }
        }else {
            if(fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);
                getFavouriteData();
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
                }
                VALTAVAN_RemoteFavModel model = new VALTAVAN_RemoteFavModel();
                model.setCat_Type("Tv");
                model.setItem_company(itemString);
                model.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(model);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            }else {
                getFavouriteData();
                fav_value = 0;
                // Removes the first entry with category "Tv", this company and this position,
                // saves, and stops. Each non-matching entry visited before a match sets the star
                // back on, so if nothing matches the star ends up on while the toast still reports
                // removal.
                for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                    VALTAVAN_RemoteFavModel model = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                    if (model.getCat_Type().equals("Tv")){
                        if (model.getItem_company().equals(itemString)){
                            if (model.getRemote_nos() ==position){
                                fav_value = 0;
                                getFavouriteData();
                                VALTAVAN_RemoteConstValue.listSavedAddress.remove(i);
                                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                                btnFav.setImageResource(R.drawable.favorite_un);
                                break;
                            }else {
                                fav_value = 1;
                                btnFav.setImageResource(R.drawable.favorite);

                            }
                        }else {
                            fav_value = 1;
                            btnFav.setImageResource(R.drawable.favorite);
                        }
                    }else {
                        fav_value = 1;
                        btnFav.setImageResource(R.drawable.favorite);
                    }
                }
                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();

            }
        }


    }
    /**
     * Writes an empty string and commits, then writes the Gson JSON of the list and commits again;
     * the second synchronous commit is what remains stored.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> listSavedFav) {
        SharedPreferences sharedPref = getSharedPreferences("2131624006", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("favouriteList", "");
        editor.commit();
        editor.putString("favouriteList", new Gson().toJson(listSavedFav));
        editor.commit();
    }
    /**
     * Replaces the static list with the decoded stored JSON on every call, discarding in-memory
     * changes not yet saved; an empty stored string yields null.
     */
    private void getFavouriteData() {
        SharedPreferences sharedPref = getSharedPreferences("2131624006", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPref.getString("favouriteList", "");
        VALTAVAN_RemoteConstValue.listSavedAddress = gson.fromJson(json, new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>() {
        }.getType());
    }

    /**
     * The request comes from ConsentSDK.getAdRequest for this activity; loading runs in the
     * background, and onBackPressed checks isLoaded before showing.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_tvremote_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(VALTAVAN_RemoteTVGraphicsActivity.this);
        interstitialAd.loadAd(adRequest);

    }
    public interface MyRemoteListener {
        void onClickDeleteMyRemote(int position);

    }
    private String typeString;
}
