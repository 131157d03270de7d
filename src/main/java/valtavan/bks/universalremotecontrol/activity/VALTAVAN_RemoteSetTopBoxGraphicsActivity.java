/*
 * Shows a set-top box remote for one company and remote number taken from the intent, and
 * transmits the IR code that the remote's JSON object stores under a tapped view's tag. onCreate
 * finds and sizes the views, loads that JSON object into currentRemote, and picks an emitter
 * backend (the HTC compat wrapper, the LG IRBlaster SDK or ConsumerIrManager) from the
 * manufacturer and API level. SendIR parses each code and repeats the same choice to transmit,
 * falling back to the reflective SIR call below KitKat. Favourites are kept as a Gson list in a
 * preferences file and mirrored in the static list on VALTAVAN_RemoteConstValue, which
 * setFavButton, onClickFav and onBackPressed reload and save. Banner and interstitial ads load at
 * start, and going back waits for a loaded interstitial to close before finishing.
 */
package valtavan.bks.universalremotecontrol.activity;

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
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VALTAVAN_RemoteSetTopBoxGraphicsActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * Both values are read from Build in onCreate and tested again in SendIR; manufacturer is
     * matched exactly against "HTC" but case-insensitively against "lge".
     */
    String manufacturer, androidRelease;
    private IRBlaster lgIrBlaster;
    ConsumerIrManager consumerIr;
    /**
     * Only assigned on the HTC branch of onCreate, and only used on the matching branch of SendIR.
     */
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;
    int currentapiVersion;
    /**
     * Holds hasIrEmitter from the ConsumerIrManager branch; it stays false on the HTC and LG
     * branches and below KitKat.
     */
    public boolean IRb = false;
    /**
     * Copied from the stored "LGIRst" flag; while it is true, both onCreate and SendIR skip the LG
     * branch and fall through to the ConsumerIrManager path.
     */
    boolean LGIRst = false;
    /**
     * When true, SendIR converts each pattern entry from carrier cycles to microseconds before the
     * ConsumerIrManager transmit; only onCreate's last branch can set it.
     */
    boolean scaleIrTiming = false;
    int count    = 0;
    /**
     * The selected remote's JSON object, mapping tag strings to IR codes; it stays null if
     * loadCurrentRemote fails, and onClick then fails inside its own try.
     */
    JSONObject currentRemote = null;

    boolean mIR_ready = false;
    String defaultRemote, savedRemote;
    int height, width;
    RelativeLayout rl_channel, rl_volume, rl_roundok;
    String scanRemote1 = "TV 00";
    /**
     * Passed to IRBlaster.getIRBlaster; only IRBlasterReady acts, by setting mIR_ready, while the
     * other three callbacks ignore their arguments.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
        @Override
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        @Override
        public void newDeviceId(int deviceId) {
        }

        @Override
        public void learnIRCompleted(int resultCode) {

        }

        @Override
        public void failure(int errorCode) {

        }
    };

    TextView tv_title;
    LinearLayout action_bar,ll_top;
    ImageView btnBack,iv_vibrate,iv_red,iv_green,iv_yellow,iv_blue, btnFav;
    RelativeLayout lay_remote_bg;
    /**
     * fav_value is 1 while the heart icon shows favourite and 0 otherwise; vibrate tracks the
     * vibration icon the same way.
     */
    int fav_value = 0, vibrate=0;
    ScrollView remote_scroll_view;
    //Interstitial Ads
    InterstitialAd interstitialAd;
    //adaptive ads
    private FrameLayout adContainerView;
    AdView adView;

    ImageView imageImageView1;
    ImageView imageImageView2;
    ImageView imageImageView3;
    ImageView imageImageView4;
    ImageView imageImageView5;
    RelativeLayout imageImageView9;
    RelativeLayout imageImageView10;
    RelativeLayout imageImageView11;
    RelativeLayout imageImageView12;
    RelativeLayout imageImageView13;
    RelativeLayout imageImageView14;
    RelativeLayout imageImageView15;
    RelativeLayout imageImageView16;
    RelativeLayout imageImageView17;
    RelativeLayout imageImageView19;
    ImageView imageImageView7;
    ImageView imageImageView6;
    ImageView imageImageView8;
    ImageView imageImageView21;
    ImageView imageImageView22;
    ImageView imageImageView23;
    ImageView imageImageView24;
    ImageView imageImageView25;
    ImageView imageImageView26;
    ImageView imageImageView27;
    ImageView imageImageView28;
    ImageView imageImageView29;
    ImageView imageImageView30;
    ImageView imageImageView31;
    ImageView imageImageView32;
    ImageView imageImageView33;
    ImageView imageImageView34;
    ImageView imageImageView35;
    ImageView imageImageView36;
    ImageView imageImageView37;
    ImageView imageImageView38;
    RelativeLayout layout1;
    private TextView type;
    private TextView name;
    /**
     * Filled from the intent extra "fav"; when non-empty it is parsed as an index into the saved
     * favourite list on removal.
     */
    private String favString;
    private String typeString;
    private String itemString;
    int position;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_remote_activity_setupbox);

        loadInterstitial();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is built in code and attached to the container before loadBanner gives
        // it a size and requests an ad, since an AdView needs its size set before loadAd.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_settopboxremote_id));
        adContainerView.addView(adView);
        loadBanner();
        // The context holds this instance. getContext returns it and resize relies on it, so it is
        // set before resize runs.
        mContext = this;
        // Raw pixel size of the display; w and h scale design values against these two fields.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;

        rl_channel = findViewById(R.id.rl_channel);
        rl_volume = findViewById(R.id.rl_volume);

        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        btnFav = findViewById(R.id.btnFav);
        lay_remote_bg = findViewById(R.id.lay_remote_bg);
        iv_vibrate = findViewById(R.id.iv_vibrate);
        remote_scroll_view = findViewById(R.id.remote_scroll_view);
        ll_top = findViewById(R.id.ll_top);
        rl_roundok =findViewById(R.id.rl_roundok);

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
        iv_red = findViewById(R.id.iv_red);
        iv_green = findViewById(R.id.iv_green);
        iv_yellow = findViewById(R.id.iv_yellow);
        iv_blue = findViewById(R.id.iv_blue);
        layout1 = findViewById(R.id.layout1);

        // Screen settings (remote choice, orientation, IR and vibration flags) live in the
        // "spwremote" file, while favourites sit in a separate file read by getFavouriteData.
        preferences = getSharedPreferences("spwremote", MODE_PRIVATE);

        savedRemote = preferences.getString("CableRemote", "Motorola box1");
        preferences.getInt("countb", 0);

        type  = findViewById(R.id.tv_type);
        name = findViewById(R.id.tv_name);

        type.setText("Set Top Box Remote");
        typeString = getIntent().getStringExtra("type");
        favString = getIntent().getStringExtra("fav");
        itemString = getIntent().getStringExtra("item");
        position = getIntent().getIntExtra("position", 0);

        // The fav extra gives a first guess at the heart icon; setFavButton, called next,
        // overrides it whenever the saved list is non-empty.
        if (favString != null && favString.length()!=0) {
            fav_value = 1;
            btnFav.setImageResource(R.drawable.favorite);
        } else {
            fav_value = 0;
            btnFav.setImageResource(R.drawable.favorite_un);
        }

        setFavButton();

        name.setText("" + itemString);
        type.setText(typeString);
        // The title joins company, number and "Remote", so item "X" at position 3 shows "X 3
        // Remote".
        tv_title.setText(itemString + " " + position + " Remote");

        // The stored "port1" flag locks the screen to portrait; without it the orientation is left
        // to the system.
        if (preferences.getBoolean("port1", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        mContext = this;

        // Load the current remote from the JSON files
        loadCurrentRemote(itemString, position);

        //api version code

        androidRelease             = Build.VERSION.RELEASE;
        currentapiVersion = Build.VERSION.SDK_INT;
        manufacturer  = Build.MANUFACTURER;
        LGIRst = preferences.getBoolean("LGIRst", false);

        // This picks the IR backend once per activity. The LG branch runs only while the stored
        // "LGIRst" flag is false, its default.
        if ("HTC".equals(manufacturer)&&(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {

            try {
                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                compatIr.start();
            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
            }

        } else if (manufacturer.equalsIgnoreCase("lge")&&(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && !LGIRst) {

            lgIrBlaster = null;
            // getIRBlaster is only tried when the LG SDK reports support. Otherwise lgIrBlaster
            // stays null and the return below is taken.
            if (IRBlaster.isSdkSupported(this)) {
                lgIrBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if(lgIrBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");
                // Ending onCreate here means resize, the vibration toggle and the scroll listener
                // are never set up when no LG blaster is found.
                return;
            }

        } else {

            // consumerIr is only assigned here. SendIR's KitKat branch repeats this same version
            // check.
            if(currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
                consumerIr = (ConsumerIrManager)getSystemService(Context.CONSUMER_IR_SERVICE);
                IRb = consumerIr.hasIrEmitter();

                if(!IRb) {
                    Context con = getApplicationContext();
                    String toast = "API: " + currentapiVersion + ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter."+"Visit the support website.";
                    Toast.makeText(con, toast, Toast.LENGTH_LONG).show();
                }
            }

            boolean  irStored   = preferences.getBoolean("IRst", false);

            // Scaling is turned on only for releases 4.4.3 and 4.4.4 or API 21 and up, and only
            // while the stored "IRst" flag is false, its default.
            if ((androidRelease.equals("4.4.3") || androidRelease.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) && !irStored) scaleIrTiming = true;
        }

        // Called after mContext is set and every findViewById has run, since each sizing call
        // needs a looked-up view.
        resize();

        // The toggle starts from the stored "vib" flag.
        if (preferences.getBoolean("vib", false)) {
            vibrate = 1;
            iv_vibrate.setImageResource(R.drawable.vibration_on);
        }
        iv_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vibrate starts from the stored flag, so the tap shows the other icon. SendIR
                // decides by the stored "vib" flag, not by this field.
                if (vibrate == 0){
                    vibrate = 1;
                    iv_vibrate.setImageResource(R.drawable.vibration_on);
                    preferences.edit().putBoolean("vib", true).apply();

                }else {
                    vibrate = 0;
                    iv_vibrate.setImageResource(R.drawable.vibration_off);
                    preferences.edit().putBoolean("vib", false).apply();
                }

            }
        });

        // setOnScrollChangeListener exists on View only from API 23, so older devices keep the
        // starting background for the whole session.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            remote_scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("ScrollX", String.valueOf(scrollX));
                    Log.e("ScrollY", String.valueOf(scrollY));
                    Log.e("OldScrollX", String.valueOf(oldScrollX));
                    Log.e("OldScrollY", String.valueOf(oldScrollY));

                    // Between 1 and 10 neither branch runs, so the background keeps whichever
                    // drawable was set last; scrolling from 0 to 5 keeps remote, and from 40 back
                    // to 5 keeps remote_bg.
                    if(scrollY > 10){
                        lay_remote_bg.setBackgroundResource(R.drawable.remote_bg);
                    }
                    if(scrollY==0){
                        lay_remote_bg.setBackgroundResource(R.drawable.remote);
                    }
                }
            });
        }

    }

    /**
     * Reloads the saved list and shows the heart as favourite only if some entry has category
     * "Cable", company equal to itemString and remote number equal to position. Non-matching
     * entries reset the icon, but the break on a match stops later entries from undoing it; for a
     * list [A, match, B] the loop stops at the match with fav_value 1. A null or empty list leaves
     * the intent-based choice from onCreate.
     */
    private void setFavButton() {
        getFavouriteData();

        if(VALTAVAN_RemoteConstValue.listSavedAddress!= null && VALTAVAN_RemoteConstValue.listSavedAddress.size() != 0){

            for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                VALTAVAN_RemoteFavModel item = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                if(item.getCat_Type().equals("Cable")){
                    if(item.getItem_company().equals(itemString)){
                        if(item.getRemote_nos() == position){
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

    void resize() {
        // getheightandwidth is called with mContext before any setSize, setMargin or setWidth
        // call; keep it first when adding views here.
        VALTAVAN_HelperResizer.getheightandwidth(mContext);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setMargin(ll_top, 0, 180, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(btnFav, 70, 70, true);
        VALTAVAN_HelperResizer.setWidth(mContext, lay_remote_bg, 916);
        VALTAVAN_HelperResizer.setSize(rl_channel, 196, 428, true);
        VALTAVAN_HelperResizer.setSize(rl_volume, 196, 428, true);
        VALTAVAN_HelperResizer.setSize(iv_vibrate, 180, 180, true);
        VALTAVAN_HelperResizer.setMargin(iv_vibrate, 0, 30, 0, 0);
        VALTAVAN_HelperResizer.setSize(iv_red, 106, 64, true);
        VALTAVAN_HelperResizer.setSize(iv_green, 106, 64, true);
        VALTAVAN_HelperResizer.setSize(iv_yellow, 106, 64, true);
        VALTAVAN_HelperResizer.setSize(iv_blue, 106, 64, true);

        // These keys share the 210 by 157 size that imageImageView8, 21 and 29 also use further
        // down; keep the values together when changing either group.
        VALTAVAN_HelperResizer.setSize(imageImageView1, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView6, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView9, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView10, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView11, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView12, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView13, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView14, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView15, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView16, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView17, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView19, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView2, 40, 39, true);
        VALTAVAN_HelperResizer.setSize(imageImageView3, 40, 39, true);
        VALTAVAN_HelperResizer.setSize(imageImageView4, 40, 39, true);
        VALTAVAN_HelperResizer.setSize(imageImageView5, 40, 39, true);

        VALTAVAN_HelperResizer.setSize(rl_roundok, 391, 390, true);

        VALTAVAN_HelperResizer.setSize(imageImageView25, 183, 183, true);
        VALTAVAN_HelperResizer.setSize(imageImageView22, 32, 33, true);
        VALTAVAN_HelperResizer.setSize(imageImageView24, 32, 33, true);
        VALTAVAN_HelperResizer.setSize(imageImageView26, 32, 33, true);
        VALTAVAN_HelperResizer.setSize(imageImageView28, 32, 33, true);

        VALTAVAN_HelperResizer.setSize(imageImageView8, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView21, 210, 157, true);
        VALTAVAN_HelperResizer.setSize(imageImageView29, 210, 157, true);

        VALTAVAN_HelperResizer.setSize(imageImageView7, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView27, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView23, 146, 80, true);
        VALTAVAN_HelperResizer.setSize(imageImageView27, 146, 80, true);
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
     * Helper function
     * Scales a value from the 1080 x 1920 design size to the screen size
     */
    public int w(int input){
        // Multiplies before dividing, so only the final division truncates; on a 720-pixel-wide
        // screen w(210) is 720 * 210 / 1080 = 140.
        return (width*input)/1080;
    }

    public int h(int input){
        // Same scaling for height against 1920; on a 1280-pixel-tall screen h(157) is 200960 /
        // 1920 = 104, with the fraction dropped.
        return (height*input)/1920;
    }


    /**
     * The company file under "Cable/" holds an array whose element at index remote is an object
     * keyed by that same number as a string, so remote 2 reads element 2 and then its key "2". The
     * object's "id" becomes both the type label and the window title. Any failure, such as a
     * missing file, an index out of range or a missing key, is printed and leaves currentRemote as
     * it was.
     */
    private void loadCurrentRemote(String company, int remote){
        preferences = getSharedPreferences("spwremote", MODE_PRIVATE);

        try {
            JSONArray jsonArray = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(mContext, company, "Cable/");
            JSONObject jsonObject = (JSONObject) jsonArray.get(remote);
            currentRemote  = (JSONObject) jsonObject.get(String.valueOf(remote));
            type.setText("" + currentRemote.get("id"));

            setTitle(currentRemote.getString("id"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to views that carry a tag; the tag text is the key into currentRemote, and its value
     * is the IR code handed to SendIR. A missing tag, a missing key, a null currentRemote and any
     * number parse error thrown in SendIR are all caught here and only printed.
     */
    public void onClick(View view) {
        try {
            String code = currentRemote.getString(view.getTag().toString());
            SendIR(code);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the IR code (Pronto hex or comma separated frequency and pattern) and transmits it
     * @param code
     */
    public void SendIR(String code) {

        //if Vibrate option is set to true, vibrate
        if (preferences.getBoolean("vib", false)) {
            // The 40 ms buzz comes before the code is checked, so a tap vibrates even when the
            // code is null.
            Vibrator vibrator =(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(40);
        }

        if(code != null) {
            if(code.startsWith("0000 ")){
                code = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(code);
            }
            // After any conversion the first field is the carrier frequency and the rest form the
            // pattern: "38000,342,171,21" gives frequency 38000 and pattern {342, 171, 21}. Spaces
            // are stripped only from pattern fields, so the frequency field must have none, and a
            // code without commas yields an empty pattern.
            String[] sep = code.split(",");
            int carrierFrequency = Integer.parseInt(sep[0]);
            int[] pattern = new int[sep.length - 1];
            for(int i = 0; i < pattern.length ; i++){
                pattern[i] = Integer.parseInt(sep[i + 1].replace(" ", ""));
            }

            // These branch conditions repeat the ones in onCreate. Each emitter (compatIr,
            // lgIrBlaster, consumerIr) is only assigned in its matching onCreate branch, so the two
            // sets of conditions have to change together.
            if ("HTC".equals(manufacturer)&&Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    compatIr.transmit(carrierFrequency, pattern);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error HTC IR transmitting.");
                }
            } else if (manufacturer.equalsIgnoreCase("lge")&&Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) {

                try {
                    for(int i=0;i < pattern.length; i++){
                        // Each entry becomes microseconds as cycles times 1,000,000 over the
                        // frequency, so 342 at 38000 Hz gives 342000000 / 38000 = 9000. The float
                        // product keeps large counts from overflowing int before the division.
                        pattern[i] = (int)(pattern[i] * 1000000.0f/ carrierFrequency);
                    }
                    lgIrBlaster.sendIRPattern(carrierFrequency, pattern);
                }catch(Exception e){
                    e.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                }

            } else if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){

                try {
                    // Same conversion as the LG branch, applied only when onCreate set
                    // scaleIrTiming; otherwise the pattern is sent as parsed.
                    if (scaleIrTiming) {
                        for(int i=0;i < pattern.length; i++){
                            pattern[i] = (int)(pattern[i] * 1000000.0f/ carrierFrequency);
                        }
                    }
                    consumerIr.transmit(carrierFrequency, pattern);
                } catch (Exception e){
                    e.printStackTrace();
                    Log.e(" IR ", "Error IR transmitting.");
                }
            } else {
                // Reached only below KitKat on devices outside the first two branches; it gets the
                // code string itself, already converted if it started with "0000 ".
                SIR(code);
            }
        }

    }

    /**
     * Sends the code without parsing it through the "irda" system service, used when the ConsumerIR API is not available
     */
    Object irdaService;
    Method writeIrsendMethod;
    /**
     * Looks up the "irda" service and its write_irsend(String) method by reflection on every call,
     * caching them in the two fields; a missing service or method throws inside the try and is
     * only logged.
     */
    public void SIR(String code) {
        try {
            irdaService = getSystemService("irda");
            writeIrsendMethod = irdaService.getClass().getMethod("write_irsend", String.class);
            writeIrsendMethod.invoke(irdaService, code);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Sam IR ", "Error transmitting...");
        }
    }


    /**
     * Returns this activity once onCreate has assigned mContext, and null before that.
     */
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The path depends on whether a non-empty fav extra came in. Adding works the same on both:
     * reload the list, create it if none is stored, append a "Cable" entry for itemString and
     * position, then save.
     */
    public void onClickFav(View view) {

        if (favString != null && favString.length()!=0) {
            if (fav_value == 0){
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);
                getFavouriteData();
                // When nothing is stored yet the reloaded list can be null, so a new one is
                // created before adding.
                if(VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();

                }
                VALTAVAN_RemoteFavModel favProduct = new VALTAVAN_RemoteFavModel();
                favProduct.setCat_Type("Cable");
                favProduct.setItem_company(itemString);
                favProduct.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(favProduct);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
                return;
            } else {
                getFavouriteData();
                fav_value = 0;
                // The parsed int selects List.remove(int), which removes by position, so favString
                // "2" drops the third entry. favString is cleared next so the following tap takes
                // the other path and matches by company and number.
                VALTAVAN_RemoteConstValue.listSavedAddress.remove(Integer.parseInt(favString));
                favString = null;
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);

                btnFav.setImageResource(R.drawable.favorite_un);
                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
                return;
            }

        } else {
            if (fav_value == 0){
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);
                getFavouriteData();
                if(VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();

                }
                VALTAVAN_RemoteFavModel favProduct = new VALTAVAN_RemoteFavModel();
                favProduct.setCat_Type("Cable");
                favProduct.setItem_company(itemString);
                favProduct.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(favProduct);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
                return;
            } else {

                // Removal here searches for the first "Cable" entry whose company and number match
                // and deletes it; if none matches, fav_value ends as 1 from the last entry
                // visited, and the toast is shown either way.
                getFavouriteData();
                fav_value = 0;

                for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                    VALTAVAN_RemoteFavModel item = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                    if(item.getCat_Type().equals("Cable")){
                        if (item.getItem_company().equals(itemString)) {
                            if(item.getRemote_nos() == position){
                                fav_value = 0;
                                getFavouriteData();
                                // Removing at i and then breaking keeps the loop from stepping
                                // past the entry that shifts into slot i.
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
                return;
            }
        }

    }

    /**
     * Serializes the whole list with Gson under "favouriteList"; the key is first committed as an
     * empty string and then overwritten with the JSON, each with a synchronous commit. A null list
     * is written as the JSON text null.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> list){
        SharedPreferences appSharedPrefs = getSharedPreferences("2131624006", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        Gson gson = new Gson();
        String json = "";
        json = gson.toJson(list);
        prefsEditor.putString("favouriteList", "");
        prefsEditor.commit();
        prefsEditor.putString("favouriteList", json);
        prefsEditor.commit();

    }

    /**
     * Replaces the static list with a fresh parse of the stored JSON, dropping any in-memory
     * changes not yet saved; every change path therefore calls this first, edits, then saves.
     */
    private void getFavouriteData(){
        SharedPreferences appSharedPrefs = getSharedPreferences("2131624006", Context.MODE_PRIVATE);
        String json = appSharedPrefs.getString("favouriteList", "");
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>(){}.getType();
        VALTAVAN_RemoteConstValue.listSavedAddress = gson.fromJson(json,type);

    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // With a loaded interstitial, the list is saved and the activity finished only in
        // onAdClosed; otherwise the same reload and save run before the normal back handling.
        if(interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                //Invoked when the ad closes, due to click or not.
                @Override
                public void onAdClosed() {
                    // Reloading and then saving writes back exactly what was stored, rewriting the
                    // preference value.
                    getFavouriteData();
                    savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                    finish();
                }
            });
            interstitialAd.show();
        } else{
            getFavouriteData();
            savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
            super.onBackPressed();

        }

    }


    /**
     * Loading starts in onCreate with the ConsentSDK request, so the ad can be ready by the time
     * back is pressed.
     */
    private void loadInterstitial() {

        // Create an ad request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_settopboxremote_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void loadBanner() {

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = ConsentSDK.getAdRequest(VALTAVAN_RemoteSetTopBoxGraphicsActivity.this);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * The adaptive banner size takes a width in density-independent pixels: a 1080-pixel-wide
     * screen at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }

}
