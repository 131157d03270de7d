/*
 * Shows a remote screen for one DSLR entry and sends its infrared codes. onCreate reads the item
 * name, remote position and favourite index from the intent, loads that remote's JSON object and
 * picks one of three IR back ends by manufacturer, API level and stored flags. A tap looks up a
 * code string by the view's tag, and SendIR parses it into a carrier frequency and pattern and
 * sends it through the back end chosen at start. Favourites live in the static list on
 * VALTAVAN_RemoteConstValue, reloaded from and saved to SharedPreferences as Gson JSON around each
 * change. A banner loads at start, and an interstitial is shown on back if it has loaded.
 */
package valtavan.bks.universalremotecontrol.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogger;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VALTAVAN_RemoteDSLRGraphicsActivity extends AppCompatActivity {
    /**
     * Built in onCreate from the same detected transmitter type as the transmitter.
     */
    RemotePatternAdapter patternAdapter;


    private FrameLayout adContainerView;
    // admob
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String AD_UNIT_ID2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    AdView adView;

    /**
     * Set only on "lge" devices below API 23 with LGIRst false, and only if
     * IRBlaster.isSdkSupported; otherwise it stays null.
     */
    private IRBlaster lgIrBlaster;
    /**
     * True when ConsumerIrManager reports an emitter; set only in the default branch on API 19 and
     * up.
     */
    public boolean IRb = false;
    /**
     * Copied from the "LGIRst" preference; when true, "lge" devices skip the IRBlaster path in
     * both onCreate and SendIR.
     */
    boolean LGIRst = false;
    ConsumerIrManager consumerIr;
    /**
     * When true, SendIR treats each pattern value as a count of carrier cycles and turns it into
     * microseconds before ConsumerIrManager.transmit.
     */
    boolean needsFreqScaling = false;
    int count = 0;
    String androidRelease;
    int currentapiVersion;
    String manufacturer;
    RelativeLayout layout1;
    ImageView btnFav, btnBack, iv_vibrate, imageButton1, iv_dslrtext, iv_cameraborder;
    LinearLayout action_bar;
    RelativeLayout rl_top;
    /**
     * Maps button tags to code strings; null until loadCurrentRemote succeeds.
     */
    JSONObject currentRemote = null;
    private Context mContext;
    TextView type, name, tv_title;
    String defaultRemote;
    /**
     * Set only by mIrBlasterReadyCallback.
     */
    boolean mIR_ready = false;
    String scanRemote1 = "TV 00";
    /**
     * SendIR declares a local of the same name, so this field does not feed a transmission.
     */
    private int carrierFrequency = 40000;

    /**
     * Index into the favourites list passed in the intent; non-empty means the screen was opened
     * from the favourites list.
     */
    private String favString;
    private String typeString;
    private String itemString;
    /**
     * Index of this remote in the JSON array; it is also shown in the name and title.
     */
    int position;
    /**
     * 1 while the filled favourite icon is shown, 0 otherwise.
     */
    int fav_value = 0;

    /**
     * Only IRBlasterReady acts; the other callbacks are ignored.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {

        @Override
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        @Override
        public void newDeviceId(int num) {
        }

        @Override
        public void learnIRCompleted(int code) {
        }

        @Override
        public void failure(int code) {
        }
    };

    /**
     * Mirrors the "vib" preference for the toggle; SendIR reads the preference, not this field.
     */
    int vibrate = 0;
    SharedPreferences preferences;
    String savedRemote;
    Method writeIrsendMethod;
    Object irdaService;
    VALTAVAN_RemoteIrCommand irCommand;
    private RemoteInfraRed infraRed;
    RemoteLogger logger;
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;

    InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.valtavan_remote_activity_dslr_gui);

        // Loaded first so it has the whole visit to finish before onBackPressed checks isLoaded.
        loadInterstitial();

        mContext = this;

        // admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Gather the view.
        adContainerView = findViewById(R.id.ad_view_container);

        // Step 1: Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The banner ID comes from resources, not from the AD_UNIT_ID constants.
        adView.setAdUnitId(getString(R.string.admob_banner_dslrremote_id));
        adContainerView.addView(adView);
        // loadBanner sets the adaptive size before loadAd, so adView must exist here.
        loadBanner();

        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        btnFav = findViewById(R.id.btnFav);
        iv_vibrate = findViewById(R.id.iv_vibrate);
        imageButton1 = findViewById(R.id.imageButton1);
        iv_dslrtext = findViewById(R.id.iv_dslrtext);
        iv_cameraborder = findViewById(R.id.iv_cameraborder);
        type = findViewById(R.id.tv_type);
        name = findViewById(R.id.tv_name);
        rl_top = findViewById(R.id.rl_top);

        // The "spwremote" file also holds the "vib", "IRst" and "LGIRst" flags read below and in
        // SendIR.
        preferences = this.getSharedPreferences("spwremote", MODE_PRIVATE);
        savedRemote = preferences.getString("TVRemote", "Samsung Smart TV");
        preferences.getInt("count", 0);

        typeString = getIntent().getStringExtra("type");
        favString = getIntent().getStringExtra("fav");
        itemString = getIntent().getStringExtra("item");
        // Defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);

        // Initial icon from the intent alone; setFavButton then overrides it from the stored list.
        if (favString != null && favString.length() != 0) {
            fav_value = 1;
            btnFav.setImageResource(R.drawable.favorite);
        } else {
            fav_value = 0;
            btnFav.setImageResource(R.drawable.favorite_un);
        }

        setFavButton();

        // For item "Cam" and position 3 this shows "Cam3" and the title "Cam 3 Remote".
        name.setText(itemString + position);
        tv_title.setText(itemString + " " + position + " " + "Remote");
        type.setText("Dslr");


        // Discards every log, error and warning message.
        logger = new RemoteLogger("RemoteInfraRed v3.5.2") {
            @Override
            public void log(String message) {

            }

            @Override
            public void error(String message, Exception exception) {

            }

            @Override
            public void warning(String message) {

            }
        };
        // The detected transmitter type is shared by the transmitter and the pattern adapter, so
        // both must be built from the same value.
        infraRed = new RemoteInfraRed(mContext, logger);
        final RemoteTransmitterType transmitterType = infraRed.detect();
        infraRed.createTransmitter(transmitterType);

        // pattern reader/writer
        patternAdapter = new RemotePatternAdapter(logger, transmitterType);


        // Run again in onResume, so the codes are reloaded whenever the screen returns.
        loadCurrentRemote(itemString, position);

        androidRelease = android.os.Build.VERSION.RELEASE;
        currentapiVersion = android.os.Build.VERSION.SDK_INT;

        manufacturer = Build.MANUFACTURER;
        LGIRst = preferences.getBoolean("LGIRst", false);


        // The first matching branch wins; SendIR repeats these exact conditions so it transmits
        // through the back end set up here.
        if ("HTC".equals(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                // If createInstance throws, compatIr stays null and the error is only logged.
                compatIr.start();
            } catch (Exception ex) {
                Log.e("IR", "Error HTC IR API 19.");
            }
        } else if (manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (LGIRst == false)) {
            lgIrBlaster = null;
            if (IRBlaster.isSdkSupported(this)) {
                lgIrBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }

            if (lgIrBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");
            }
        } else {
            // ConsumerIrManager exists only from API 19; below that consumerIr stays null and
            // SendIR falls back to SIR.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                // Below API 19 this branch is skipped, IRb stays false and consumerIr stays null.
                IRb = consumerIr.hasIrEmitter();
                if (!IRb) {
                    Context context = getApplicationContext();
                    // Shown only when the system service reports no emitter.
                    CharSequence text = "API: " + String.valueOf(currentapiVersion) + ", O.S: Android 4.4.2 or higher.\n" + "Maybe your phone or tablet has not IR emitter.Visit the support website.";
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                }
            }

            // A stored true for "IRst" turns frequency scaling off.
            boolean irStored = preferences.getBoolean("IRst", false);

            // For example release "4.4.2" on API 19 gives no scaling, while API 21 with "IRst"
            // unset gives scaling.
            if ((androidRelease.equals("4.4.3") || androidRelease.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) && irStored == false) {
                needsFreqScaling = true;
            }

        }

        // Runs after every view is found, since resize sizes them.
        resize();

        // The toggle starts from the stored "vib" preference, which it writes on each tap.
        if (preferences.getBoolean("vib", false)) {
            // Starts the toggle from the stored preference; the layout default is used when it is
            // false.
            vibrate = 1;
            iv_vibrate.setImageResource(R.drawable.vibration_on);
        }
        iv_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


    }

    /**
     * Reloads the list from preferences and sets the filled icon on the first entry with type
     * "Dslr", this item name and this position, stopping there. Each non-matching entry before it
     * sets the empty icon, so without a match the last entry leaves it empty. For entries
     * [Dslr/A/2, Dslr/A/3] with item A, position 3: index 0 clears, index 1 matches and breaks. A
     * null or empty list keeps the icon chosen from favString.
     */
    private void setFavButton() {
        getFavouriteData();
        if (VALTAVAN_RemoteConstValue.listSavedAddress != null && VALTAVAN_RemoteConstValue.listSavedAddress.size() != 0) {
            for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                VALTAVAN_RemoteFavModel remoteFavModel = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                if (remoteFavModel.getCat_Type().equals("Dslr")) {
                    if (remoteFavModel.getItem_company().equals(itemString)) {
                        if (remoteFavModel.getRemote_nos() == position) {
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
     * Every size and margin goes through VALTAVAN_HelperResizer; getheightandwidth is called
     * before all of them.
     */
    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(mContext);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setWidth(mContext, rl_top, 916);
        VALTAVAN_HelperResizer.setMargin(rl_top, 0, 200, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(btnFav, 70, 70, true);
        VALTAVAN_HelperResizer.setSize(iv_vibrate, 180, 180, true);
        VALTAVAN_HelperResizer.setMargin(iv_vibrate, 0, 30, 0, 0);
        VALTAVAN_HelperResizer.setSize(imageButton1, 506, 506, true);
        VALTAVAN_HelperResizer.setSize(iv_dslrtext, 292, 30, true);
        VALTAVAN_HelperResizer.setSize(iv_cameraborder, 622, 622, true);
        VALTAVAN_HelperResizer.setMargin(iv_dslrtext, 0, 200, 0, 0);
    }


    /**
     * Reads the array from the "Dslr/" asset folder for remoteName and takes the element at
     * position, which must hold an object keyed by that position as a string; for position 2 the
     * element looks like {"2": {...}}. Any failure, such as a short array or missing key, is
     * printed and leaves currentRemote unchanged.
     */
    private void loadCurrentRemote(String remoteName, int position) {
        preferences = this.getSharedPreferences("spwremote", MODE_PRIVATE);


        try {
            JSONArray remotes = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(mContext, remoteName, "Dslr/");

            JSONObject myObject = (JSONObject) remotes.get(position);
            currentRemote = (JSONObject) myObject.get(String.valueOf(position));

            // The remote's "id" becomes the activity title.
            setTitle(currentRemote.getString("id"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The view's tag is the key of its code in currentRemote; a missing key, tag or remote throws,
     * is caught, and nothing is sent.
     */
    public void onClick(View v) {
        try {
            SendIR(currentRemote.getString(v.getTag().toString()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Vibrates for 40 ms when "vib" is set, then does nothing more for a null code.
     */
    public void SendIR(String hexIr) {

        if (preferences.getBoolean("vib", false)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
        }


        if (hexIr != null) {
            // A string starting with "0000 " is Pronto hex and is first turned into the
            // comma-separated decimal form parsed below.
            if (hexIr.startsWith("0000 ")) {
                hexIr = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(hexIr);
            }

            // First value is the carrier frequency, the rest is the pattern.
            String[] array = hexIr.split(",");
            int carrierFrequency = Integer.parseInt(array[0]);

            // For "38000,10, 20,30" the frequency is 38000 and the pattern [10,20,30]; spaces
            // inside each value are removed before parsing.
            int[] pattern = new int[array.length - 1];
            for (int i = 0; i < array.length - 1; i++) {
                pattern[i] = Integer.parseInt(array[i + 1].replace(" ", ""));
            }

            if ("HTC".equals(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {

                    compatIr.transmit(carrierFrequency, pattern);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(" IR ", "Error HTC IR transmitting.");
                }
            } else if (manufacturer.equalsIgnoreCase("lge") && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && !LGIRst) {
                try {
                    for (int i = 0; i < pattern.length; i++) {
                        // Converts carrier cycles to microseconds: 38 cycles at 38000 Hz gives 38
                        // × 1000000 / 38000 = 1000. The float result is truncated toward zero.
                        pattern[i] = (int) ((pattern[i] * 1000000F) / carrierFrequency);
                    }

                    // If no IRBlaster was found, the call throws on null; it is caught and logged
                    // here.
                    lgIrBlaster.sendIRPattern(carrierFrequency, pattern);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                }
            } else {
                if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                    try {
                        // Uses the same cycles-to-microseconds conversion as the "lge" branch,
                        // only when onCreate set needsFreqScaling.
                        if (needsFreqScaling) {
                            for (int i = 0; i < pattern.length; i++) {
                                pattern[i] = (int) ((pattern[i] * 1000000F) / carrierFrequency);
                            }
                        }

                        consumerIr.transmit(carrierFrequency, pattern);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(" IR ", "Error IR transmitting.");
                    }
                } else {
                    // Below API 19 the whole string, already converted if it was Pronto, goes to
                    // SIR unparsed.
                    SIR(hexIr);
                }
            }
        }
    }


    /**
     * Looks up "write_irsend" by reflection on the "irda" system service on every call and passes
     * it the pattern string. A missing service or method is caught and logged, so nothing is sent.
     */
    public void SIR(String pattern) {
        try {
            irdaService = this.getSystemService("irda");
            writeIrsendMethod = irdaService.getClass().getMethod("write_irsend", String.class);
            writeIrsendMethod.invoke(irdaService, pattern);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Sam IR ", "Error transmitting...");
        }
    }


    /**
     * Returns this activity, as set in onCreate; it is null before that.
     */
    public Context getContext() {
        return mContext;
    }


    @Override
    public void onResume() {
        // Reloaded before super so the codes match the intent values each time the screen resumes.
        loadCurrentRemote(itemString, position);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onClickBack(View v) {
        onBackPressed();
    }

    /**
     * Both paths reload the favourites from preferences and write them back before leaving. When
     * an interstitial is ready, finish waits for its close callback; otherwise the default back
     * handling runs at once.
     */
    @Override
    public void onBackPressed() {
        // admob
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
     * Opened from favourites, removal deletes the entry at index favString and clears it, so later
     * taps take the search branch. Opened otherwise, removal searches for the entry matching type
     * "Dslr", this item and this position. Adding is the same in both branches: append a new entry
     * and save the whole list.
     */
    public void onClickFav(View v) {
        if (favString != null && favString.length() != 0) {
            if (fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);

                // fav save
                getFavouriteData();

                // getFavouriteData leaves the list null when nothing is stored, since Gson returns
                // null for an empty string.
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
                }

                VALTAVAN_RemoteFavModel remoteFavModel = new VALTAVAN_RemoteFavModel();
                remoteFavModel.setCat_Type("Dslr");
                remoteFavModel.setItem_company(itemString);
                remoteFavModel.setRemote_nos(position);

                VALTAVAN_RemoteConstValue.listSavedAddress.add(remoteFavModel);

                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);

                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                // remove fav
                getFavouriteData();
                fav_value = 0;
                // Removes by index, using the number parsed from favString.
                VALTAVAN_RemoteConstValue.listSavedAddress.remove(Integer.parseInt(favString));
                favString = null;

                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);

                btnFav.setImageResource(R.drawable.favorite_un);
                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);

                // fav save
                getFavouriteData();

                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
                }

                VALTAVAN_RemoteFavModel remoteFavModel = new VALTAVAN_RemoteFavModel();
                remoteFavModel.setCat_Type("Dslr");
                remoteFavModel.setItem_company(itemString);
                remoteFavModel.setRemote_nos(position);

                VALTAVAN_RemoteConstValue.listSavedAddress.add(remoteFavModel);

                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);

                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                getFavouriteData();
                fav_value = 0;
                // Only the first matching entry is removed; the break stops the loop right after
                // removal, so the shift in indexes does no harm.
                for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                    VALTAVAN_RemoteFavModel remoteFavModel = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                    if (remoteFavModel.getCat_Type().equals("Dslr")) {
                        if (remoteFavModel.getItem_company().equals(itemString)) {
                            if (remoteFavModel.getRemote_nos() == position) {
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
     * Writes an empty value first, then the Gson JSON of the whole list under "favouriteList"; a
     * null list is stored as "null", which reads back as null.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> remoteFavModelList) {
        SharedPreferences pref = getSharedPreferences("2131624006", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("favouriteList", "");
        editor.commit();
        Gson gson = new Gson();
        String json = gson.toJson(remoteFavModelList);
        editor.putString("favouriteList", json);
        editor.commit();
    }


    /**
     * Replaces the static list with a new one parsed from preferences, so any reference held to
     * the old list no longer sees saved changes. The result is null when nothing is stored.
     */
    private void getFavouriteData() {
        SharedPreferences pref = getSharedPreferences("2131624006", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("favouriteList", "");
        Type type = new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>() {
        }.getType();
        VALTAVAN_RemoteConstValue.listSavedAddress = gson.fromJson(json, type);
    }


    // admob
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_dslrremote_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }

    private void loadBanner() {
        // Create an ad request.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Width in density-independent pixels is the pixel width over density: 1080 px at density 3.0
     * gives 360. The integer cast truncates.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 2: Call getCurrentOrientationAnchoredAdaptiveBannerAdSize(), passing the width of the
        // ad.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
