/*
 * Shows a projector remote screen, loads the IR codes of one remote from a bundled JSON file, and
 * sends them through whichever infrared path the device offers. onCreate reads the intent extras,
 * loads the codes into currentRemote, and picks a transmitter setup by manufacturer and API level.
 * SendIR later repeats the same checks, so each send uses the object prepared there. A button tap
 * reaches onClick, whose view tag selects a code string that SendIR parses into a carrier and a
 * pulse array. Favourites live in a static list on VALTAVAN_RemoteConstValue that is reloaded from
 * SharedPreferences as Gson JSON and saved back around each change, and an interstitial ad is
 * shown on back press when it has loaded.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VALTAVAN_RemoteProjectorGUIActivity extends AppCompatActivity {
    /**
     * Both are filled by SIR through reflection on each send, which happens only on the fallback
     * path below API 19.
     */
    Method writeIrsendMethod;
    Object irdaService;
    /**
     * True once the system ConsumerIrManager reports an emitter; it is set only in onCreate's
     * default branch.
     */
    public boolean IRb = false;
    /**
     * LGIRst comes from the stored "LGIRst" flag and, when true, sends lge devices down the
     * default path in both onCreate and SendIR. needsPulseScaling tells SendIR's ConsumerIrManager
     * branch to convert cycle counts to microseconds.
     */
    boolean LGIRst = false, needsPulseScaling = false;
    int count = 0;
    /**
     * Holds this activity, set in onCreate and exposed through getContext().
     */
    private Context mContext;
    /**
     * Codes of the selected remote, keyed by button tag. It stays null if loadCurrentRemote fails,
     * and then each onClick ends inside its catch.
     */
    JSONObject currentRemote = null;
    TextView type, name, tv_title;
    //IR
    ConsumerIrManager consumerIr;
    private IRBlaster lgIrBlaster;
    RemotePatternAdapter patternAdapter;
    private RemoteInfraRed infraRed;

    RemoteLogger logger;
    SharedPreferences preferences;
    String androidVersion, manufacturer;
    int currentapiVersion;
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;
    String scanRemote1 = "TV 00";
    String savedRemote, defaultRemote;
    VALTAVAN_RemoteIrCommand irCommand;
    /**
     * favString comes from the "fav" extra. When it is non-empty, onClickFav parses it as an index
     * into the favourites list.
     */
    private String favString, itemString, typeString;
    ImageView btnBack, btnFav, epsonpower, epsonmute, epsonmenum, epsonVolUp, epsonVolDown,
            epsonok, epsonup, epsonleft, epsonright, epsondown,
            epsonpageup, epsonpagedown,iv_vibrate;
    LinearLayout action_bar;
    RelativeLayout layout1,layoutproj,rl_top,rl_roundok,rl_volume,rl_page;
    private int carrierFrequency = 40000;
    /**
     * Remote number from the intent. It is used as the array index in loadCurrentRemote and stored
     * as remote_nos in favourite entries.
     */
    int position;
    InterstitialAd interstitialAd;
    /**
     * Callback for the vendor IRBlaster SDK. Only IRBlasterReady does anything: it sets mIR_ready.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
        @Override
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        @Override
        public void learnIRCompleted(int i) {

        }

        @Override
        public void failure(int i) {

        }

        @Override
        public void newDeviceId(int i) {

        }
    };
    boolean mIR_ready = false;
    int vibrate=0;
    /**
     * 1 when the current remote is a favourite, 0 otherwise. It drives the toggle in onClickFav
     * and is kept in step with btnFav's icon.
     */
    int fav_value=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_projector_gui);
        // Loading the interstitial this early gives it time to finish before onBackPressed checks
        // isLoaded().
        loadInterstitial();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mContext = this;
        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        btnFav = findViewById(R.id.btnFav);
        iv_vibrate = findViewById(R.id.iv_vibrate);
        rl_top = findViewById(R.id.rl_top);
        layoutproj = findViewById(R.id.layoutproj);
        epsonpower = findViewById(R.id.epsonpower);
        epsonmute = findViewById(R.id.epsonmute);
        epsonmenum = findViewById(R.id.epsonmenum);
        epsonVolUp = findViewById(R.id.epsonVolUp);
        epsonVolDown = findViewById(R.id.epsonVolDown);
        epsonok = findViewById(R.id.epsonok);
        epsonup = findViewById(R.id.epsonup);
        epsonleft = findViewById(R.id.epsonleft);
        epsonright = findViewById(R.id.epsonright);
        epsondown = findViewById(R.id.epsondown);
        epsonpageup = findViewById(R.id.epsonpageup);
        epsonpagedown = findViewById(R.id.epsonpagedown);
        rl_roundok = findViewById(R.id.rl_roundok);
        rl_volume = findViewById(R.id.rl_volume);
        rl_page = findViewById(R.id.rl_page);
        type = findViewById(R.id.tv_type);
        name = findViewById(R.id.tv_name);
        preferences = getSharedPreferences("spwremote", MODE_PRIVATE);

        savedRemote = preferences.getString("TVRemote", "Samsung Smart TV");
        preferences.getInt("count", 0);

        typeString = getIntent().getStringExtra("type");
        favString = getIntent().getStringExtra("fav");
        itemString = getIntent().getStringExtra("item");
        position = getIntent().getIntExtra("position", 0);
        // A non-empty "fav" extra marks the screen as opened from favourites. setFavButton below
        // may still override this icon from the stored list.
        if (favString != null && favString.length() != 0) {
            fav_value = 1;
            btnFav.setImageResource(R.drawable.favorite);
        } else {
            fav_value = 0;
            btnFav.setImageResource(R.drawable.favorite_un);
        }
        setFavButton();
        // For item "A" and position 2, the name reads "A2" and the title "A 2 Remote".
        name.setText(itemString + position);
        type.setText("Projector");
        tv_title.setText(itemString + " " + position + " Remote");

        // Every logger callback is empty, so messages from RemoteInfraRed are dropped.
        logger = new RemoteLogger("RemoteInfraRed v3.5.2") {

            @Override
            public void log(String message) {

            }

            @Override
            public void warning(String message) {
            }

            @Override
            public void error(String message, Exception exception) {
            }

        };

        // Create remote infrared object
        infraRed = new RemoteInfraRed(mContext, logger);

        // Detect transmitter automatically
        RemoteTransmitterType tranType = infraRed.detect();

        infraRed.createTransmitter(tranType);

        // Initialize the pattern adapter with the type of transmitter.
        patternAdapter = new RemotePatternAdapter(logger, tranType);

        // Load the codes of the selected remote
        loadCurrentRemote(itemString, position);

        androidVersion = VERSION.RELEASE;
        currentapiVersion = VERSION.SDK_INT;
        manufacturer = Build.MANUFACTURER;

        // Read before the branch, so the stored flag can switch the lge path off.
        LGIRst = preferences.getBoolean("LGIRst", false);

        // These three branches match SendIR's transmitter branches condition for condition, so
        // each send uses the object prepared here: compatIr for the first manufacturer check,
        // lgIrBlaster for the second, and consumerIr otherwise.
        if ("HTC".equals(manufacturer) && VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                // start() is called once here. Failures in creation or start are only logged.
                compatIr.start();
            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
            }
        } else if (manufacturer.equalsIgnoreCase("lge") &&  VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) {
            // Get an instance of the IR blaster
            this.lgIrBlaster = null;
            // lgIrBlaster stays null when the SDK reports no support on this device.
            if (IRBlaster.isSdkSupported(this)) {
                this.lgIrBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if (lgIrBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");
            }
        } else {
            // consumerIr is only assigned from API 19. SendIR only uses it under the same bound.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                consumerIr = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                // hasIrEmitter sets IRb. Without an emitter, only a long toast is shown and setup
                // continues.
                this.IRb = this.consumerIr.hasIrEmitter();
                if (!this.IRb) {
                    Context localContext = getApplicationContext();
                    String str = "API: " + String.valueOf(currentapiVersion);
                    str = str + ", O.S: Android 4.4.2 or higher.\n";
                    str = str + "Maybe your phone or tablet has not IR emitter.";
                    str = str + "Visit the support website.";
                    Toast.makeText(localContext, str, Toast.LENGTH_LONG).show();
                }
            }
            boolean IRst = preferences.getBoolean("IRst", false);
            // Scaling is turned on for release 4.4.3 or 4.4.4, or for API 21 and later, unless the
            // stored "IRst" flag is true. For example, API 19 with release 4.4.2 sends the values
            // unchanged.
            if (((androidVersion.equals("4.4.3") || androidVersion.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) && !IRst)) {
                needsPulseScaling = true;
            }
        }
        resize();
        // The toggle starts from the stored "vib" preference.
        if (preferences.getBoolean("vib", false)) {
            vibrate = 1;
            iv_vibrate.setImageResource(R.drawable.vibration_on);
        }
// SendIR decides whether to vibrate from the stored "vib" preference that this handler writes.
iv_vibrate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Flips the local flag and the icon, and persists the choice as "vib". SendIR
                // reads that preference on every send.
                if(vibrate==0)
                {
                    vibrate=1;
                    iv_vibrate.setImageResource(R.drawable.vibration_on);
                    preferences.edit().putBoolean("vib", true).apply();
                }
                else {
                    vibrate=0;
                    iv_vibrate.setImageResource(R.drawable.vibration_off);
                    preferences.edit().putBoolean("vib", false).apply();
                }
            }
        });

    }
    /**
     * Recomputes fav_value from the stored list. An entry with type "Projector", the same item
     * company and the same remote number marks this remote as a favourite and stops the loop,
     * while each entry visited before it sets not-favourite. With a null or empty list, the icon
     * set in onCreate stays.
     */
    private void setFavButton(){
        getFavouriteData();
        if (VALTAVAN_RemoteConstValue.listSavedAddress != null) {
            if (VALTAVAN_RemoteConstValue.listSavedAddress.size() != 0) {
                for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                    VALTAVAN_RemoteFavModel remoteFavModel = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                    if (remoteFavModel.getCat_Type().equals("Projector")) {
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
    }
    /**
     * Fixed sizes and margins are passed to VALTAVAN_HelperResizer after
     * getheightandwidth(mContext), which runs first. The volume and page panels share 204x448, and
     * the four arrows share 33x35.
     */
    void resize()
    {
        VALTAVAN_HelperResizer.getheightandwidth(mContext);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428,true);
        VALTAVAN_HelperResizer.setWidth(mContext, rl_top, 916);
        VALTAVAN_HelperResizer.setMargin(rl_top, 0, 200, 0, 0);
        VALTAVAN_HelperResizer.setWidth(mContext, layoutproj, 916);
        VALTAVAN_HelperResizer.setMargin(layoutproj, 0, 504, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56,true);
        VALTAVAN_HelperResizer.setSize(btnFav, 70, 70,true);
        VALTAVAN_HelperResizer.setSize(rl_roundok, 419, 419,true);
        VALTAVAN_HelperResizer.setSize(rl_volume, 204, 448,true);
        VALTAVAN_HelperResizer.setSize(rl_page, 204, 448,true);
        VALTAVAN_HelperResizer.setSize(iv_vibrate, 180, 180,true);
        VALTAVAN_HelperResizer.setMargin(iv_vibrate, 0, 30, 0, 0);

        VALTAVAN_HelperResizer.setSize(epsonVolUp, 41, 41,true);
        VALTAVAN_HelperResizer.setSize(epsonVolDown, 41, 41,true);
        VALTAVAN_HelperResizer.setSize(epsonpageup, 41, 41,true);
        VALTAVAN_HelperResizer.setSize(epsonpagedown, 41, 41,true);

        VALTAVAN_HelperResizer.setSize(epsonpower, 214, 215,true);
        VALTAVAN_HelperResizer.setSize(epsonmute, 179, 180,true);
        VALTAVAN_HelperResizer.setSize(epsonmenum, 179, 180,true);

        VALTAVAN_HelperResizer.setSize(epsonup, 33, 35,true);
        VALTAVAN_HelperResizer.setSize(epsonleft, 33, 35,true);
        VALTAVAN_HelperResizer.setSize(epsonright, 33, 35,true);
        VALTAVAN_HelperResizer.setSize(epsondown, 33, 35,true);

        VALTAVAN_HelperResizer.setSize(epsonok, 200, 200,true);

    }

    /**
     * Reads the model's JSON array from the "Projector/" folder through the helper. Element number
     * is an object whose code map sits under the same number as a string key; for example, number
     * 2 reads remotes[2].get("2"). Any failure leaves currentRemote null and keeps the "Projector"
     * label set earlier.
     */
    private void loadCurrentRemote(String model, int number) {
        preferences = getSharedPreferences("spwremote", MODE_PRIVATE);
        JSONObject list = null;
        try {
            JSONArray remotes = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(mContext, model, "Projector/");
            list = (JSONObject) remotes.get(number);
            currentRemote = (JSONObject) list.get(String.valueOf(number));
            type.setText(currentRemote.get("id") + "");
            setTitle(currentRemote.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clicked view's tag is the key of the code string in currentRemote. A missing tag, key or
     * remote throws, and the exception is only printed.
     */
    public void onClick(View view) {
        try {
            SendIR(currentRemote.getString(view.getTag().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one code string and transmits it through the same branch onCreate prepared. A null
     * string sends nothing, although the vibration still fires first.
     */
    public void SendIR(String irData) {
        // Reads the preference rather than the vibrate field, so the setting survives across
        // screens.
        if (preferences.getBoolean("vib", false)) {
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            v.vibrate(40);
        }
        int carrier = 0;
        int[] readyIrData = null;
        String[] irStr = null;
        if (irData != null) {
            // Pronto hex strings, recognised by the leading "0000 ", are first converted by the
            // helper into the comma form parsed below.
            if (irData.startsWith("0000 ")) {
                irData = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(irData);
            }
            // The first field is the carrier in hertz and the rest are pulse values. For example,
            // "38000,10, 20" gives carrier 38000 and [10, 20], with spaces removed from each
            // pulse.
            irStr = irData.split(",");
            carrier = Integer.parseInt(irStr[0]);
            readyIrData = new int[irStr.length - 1];
            for (int i = 0; i < irStr.length - 1; ++i) {
                readyIrData[i] = Integer.parseInt(irStr[i + 1].replace(" ", ""));
            }
            if ("HTC".equals(manufacturer) && VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    compatIr.transmit(carrier, readyIrData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error HTC IR transmitting.");
                }
            } else if (manufacturer.equalsIgnoreCase("lge") && VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) {
                try {
                    for (int i = 0; i < readyIrData.length; i++) {
                        // This path always scales. A value n becomes n*1,000,000/carrier, so 19 at
                        // 38000 Hz gives 500, turning carrier cycles into microseconds.
                        readyIrData[i] = (int) (1000000 * ((float) readyIrData[i])  / (carrier));
                    }
                    lgIrBlaster.sendIRPattern(carrier, readyIrData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                }
            } else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                try {

                    // Same conversion as the lge path, applied only when onCreate set
                    // needsPulseScaling.
                    if (needsPulseScaling) {
                        for (int i = 0; i < readyIrData.length; i++) {
                            readyIrData[i] = (int) (1000000 * ((float) readyIrData[i]) / (carrier));
                        }
                    }
                    consumerIr.transmit(carrier, readyIrData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(" IR ", "Error IR transmitting.");
                }
            } else {
                // Below API 19 with no vendor match, the parsed values are ignored and the whole
                // string, after any Pronto conversion, goes to SIR.
                SIR(irData);
            }
        }
    }

    // Sends the code through the "irda" system service by reflection
    public void SIR(String irData) {
        try {
            // Looks up a service by a non-standard name. A null result or a missing write_irsend
            // method throws and is only logged.
            irdaService = getSystemService("irda");
            writeIrsendMethod = irdaService.getClass().getMethod("write_irsend", String.class);
            writeIrsendMethod.invoke(irdaService, irData);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Sam IR ", "Error transmitting...");
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onBackPressed() {
        // If the ad is ready, leaving waits until it is closed. Both paths reload favourites from
        // preferences and write them back before the screen closes.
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
     * Toggles this remote in the stored favourites, adding or removing an entry, saving
     * immediately and updating the icon and fav_value.
     */
    public void onClickFav(View view) {
        // A non-empty favString means the screen came from the favourites list and holds that
        // entry's index.
        if (favString != null && favString.length() != 0) {
            if (fav_value == 0) {
                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);
                getFavouriteData();
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    // getFavouriteData leaves the list null when nothing is stored, so a new list
                    // is created before adding.
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList();
                }

                // The new entry records type "Projector", the item and the remote number: the same
                // three fields that setFavButton and the removal search match.
                VALTAVAN_RemoteFavModel obj = new VALTAVAN_RemoteFavModel();
                obj.setCat_Type("Projector");
                obj.setItem_company(itemString);
                obj.setRemote_nos(position);

                VALTAVAN_RemoteConstValue.listSavedAddress.add(obj);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                getFavouriteData();
                fav_value = 0;
                // Removes by the stored index, then clears favString so later toggles use the
                // search branch below.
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
                getFavouriteData();
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList();
                }
                VALTAVAN_RemoteFavModel obj = new VALTAVAN_RemoteFavModel();
                obj.setCat_Type("Projector");
                obj.setItem_company(itemString);
                obj.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(obj);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                getFavouriteData();
                fav_value = 0;
                // Removes the first entry matching type, item and number, then stops. Each
                // non-matching entry visited first sets fav_value to 1 and the filled icon, and
                // the match resets it to 0.
                for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                    VALTAVAN_RemoteFavModel remoteFavModel = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                    if (remoteFavModel.getCat_Type().equals("Projector")) {
                        if (remoteFavModel.getItem_company().equals(itemString)) {
                            if (remoteFavModel.getRemote_nos() == position) {
                                fav_value = 0;
                                // Reloading reads the same unchanged stored JSON, so index i still
                                // points at the matching entry.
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
     * Writes the list as Gson JSON under "favouriteList", in the same preferences file that
     * getFavouriteData reads. The key is first cleared and committed, then the new JSON is
     * committed, both synchronously.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> list) {
        SharedPreferences sharedPreferences = getSharedPreferences("2131624006", Context.MODE_PRIVATE);
        //Set the values
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("favouriteList", "");
        editor.commit();
        String remoteItemString = new Gson().toJson(list);
        editor.putString("favouriteList", remoteItemString);
        editor.commit();
    }

    private void getFavouriteData() {
        SharedPreferences sharedPreferences = getSharedPreferences("2131624006", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("favouriteList", "");
        // The TypeToken keeps the generic element type, so Gson builds VALTAVAN_RemoteFavModel
        // objects rather than maps.
        Type type = new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>() {
        }.getType();
        // Replaces the shared static list outright. An empty stored string yields null, which the
        // add paths check before use.
        VALTAVAN_RemoteConstValue.listSavedAddress = gson.fromJson(json, type);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * The ad unit comes from resources and the request from ConsentSDK. onBackPressed shows the ad
     * only if loading has finished.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_projectorremote_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
