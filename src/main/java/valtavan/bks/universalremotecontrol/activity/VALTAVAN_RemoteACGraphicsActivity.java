/*
 * Drives an air-conditioner remote screen. It loads one remote's key map from a file chosen by
 * company and index, sets up an IR path for the device at start-up, and turns button presses into
 * IR transmissions. Each button handler first checks the remote's shape: raw with a type, raw
 * without one, json, or neither. It then either looks up a key directly or steps a per-button
 * counter through a fixed cycle of key names. All keys resolve through currentRemote and end in
 * sendIRCode, which parses the code and transmits it through infraRed. Favourites are a Gson list
 * in shared preferences, mirrored in a static list and shown by the favourite icon.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;
import com.triggertrap.seekarc.SeekArc;

import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConsumerIrManagerCompat;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteFavModel;
import valtavan.bks.universalremotecontrol.Remoteandroidinfrared.VALTAVAN_RemoteIrCommand;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns.RemotePatternAdapter;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns.RemotePatternConverter;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns.RemotePatternType;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteInfraRed;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitInfo;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitterType;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogger;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the whole state of one remote screen in fields. currentRemote is the key map, and the
 * counters remember where each cycling button stands. For json remotes, modeCode, tempCode and
 * swingCode together form the key that is sent.
 */
public class VALTAVAN_RemoteACGraphicsActivity extends AppCompatActivity {

    SharedPreferences preferences;
    /**
     * fav_value is 1 while the favourite icon shows and 0 otherwise. position is the remote's
     * index inside the company file and is also the number stored in favourites. vibrate mirrors
     * the "vib" preference as 0 or 1.
     */
    int fav_value =0, position, width, height, vibrate = 0, remotenumber;
    private String favString,typeString, itemString;
    private TextView type,name;
    RemoteLogger logger;
    private RemoteInfraRed infraRed;
    RemotePatternAdapter patternAdapter;
    RemotePatternAdapter patternAdapterAlt;

    LinearLayout layout2,action_bar,ll_top;
    TextView tv_title,tv_degree_symbol;

    String path,manufacturer,buildVersion, savedRemote, defaultRemote, modelname;
    /**
     * power_on_off is 0 while off and flips on each PowerOn press, which picks whether "Power On"
     * or "Power Off" is sent.
     */
    int currentapiVersion, power_on_off = 0;
    public boolean IRb = false;
    ConsumerIrManager consumerIr;
    ImageView btnBack, btnFav, id_power_on_off, id_mode, id_speed, id_swing, id_tempture_up, id_tempture_down, iv_vibrate;
    TextView textMode, textFan, textTemp;
    private IRBlaster lgIrBlaster;
    boolean lgIrStored = false;
    boolean lgIrStored2 = false;
    MyRemoteListener myRemoteListener;
    RelativeLayout rl_display, rl_temp, rl_tempbg;
    RelativeLayout seekArcContainer;
    SeekArc mSeekArc;

    public interface MyRemoteListener {
        void onClickDeleteMyRemote(int remotenumber);
    }


    /**
     * Set true in onCreate only in the default branch, only for release 4.4.3 or 4.4.4 or API 21
     * and up, and only when "IRst" was stored as false.
     */
    boolean useIrdaFallback = false;
    /**
     * The cycle counters start at 0, so the first press of a cycling button lands on step 1.
     * counterTemp starts at 17, one below the lowest key, so raw-with-type TempUp goes from 17 to
     * 18 and sends "Temp 18".
     */
    public int counterFan = 0, counterMode = 0, counterSwing = 0, counterTemp = 17;
    /**
     * Null until loadCurrentRemote succeeds. The handlers test it for null before branching on its
     * keys.
     */
    JSONObject currentRemote = null;
    InterstitialAd interstitialAd;
    public boolean lockM = false;
    boolean mIR_ready = false;
    private int carrierFrequency = 40000;
    private Context mContext;

    /**
     * Key names that raw remotes with a type step through, the same keys that the raw branches
     * without a type send.
     */
    ArrayList<String> fanCodes = new ArrayList<String>(Arrays.asList("Fan Low", "Fan Medium", "Fan High", "Fan Auto"));
    ArrayList<String> tempCodes = new ArrayList<String>();
    /**
     * Mode steps through these names for raw remotes with a type. It increments before indexing,
     * so from 0 the first press sends "Heat", then "Auto", then wraps to "Cool".
     */
    ArrayList<String> modeCodes = new ArrayList<String>(Arrays.asList("Cool", "Heat", "Auto"));
    Boolean enabled = true;
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;

    boolean swingMode = false;
    int temprature = 18;
    String fanMode = "auto";
    /**
     * These bounds are used only by the raw-with-type temperature branches. The other branches
     * clamp with the literals 18 and 30.
     */
    int maxTemp = 30;
    int minTemp = 18;
    /**
     * Set by SIR on each call from the service lookup and the reflective method search.
     */
    Object irdaService;
    Method writeIrsendMethod;


    /**
     * For json remotes the sent key is modeCode + tempCode + swingCode, so the defaults form
     * "C26F1". Mode changes the first part, TempUp and TempDown the number, and Fan or swingmode
     * the last part.
     */
    String swingCode= "F1";
    String modeCode= "C";
    int tempCode= 26;


    VALTAVAN_RemoteIrCommand irCommand;

    /**
     * Views are bound before setFavButton, resize and the text setters use them. The transmitter
     * and pattern adapter are built before any press can reach sendIRCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_ac);
        loadInterstitial();


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = VALTAVAN_RemoteACGraphicsActivity.this;
        width = this.getResources().getDisplayMetrics().widthPixels;
        height = this.getResources().getDisplayMetrics().heightPixels;

        ll_top = findViewById(R.id.ll_top);
        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        btnFav = findViewById(R.id.btnFav);

        id_power_on_off = findViewById(R.id.id_power_on_off);
        id_mode = findViewById(R.id.id_mode);
        id_speed = findViewById(R.id.id_speed);
        id_swing = findViewById(R.id.id_swing);
        id_tempture_up = findViewById(R.id.id_tempture_up);
        id_tempture_down = findViewById(R.id.id_tempture_down);
        iv_vibrate = findViewById(R.id.iv_vibrate);

        layout2 = findViewById(R.id.layout2);
        rl_display = findViewById(R.id.rl_display);
        rl_tempbg = findViewById(R.id.rl_tempbg);
        rl_temp = findViewById(R.id.rl_temp);

        mSeekArc = findViewById(R.id.seekArc);
        seekArcContainer = findViewById(R.id.seekArcContainer);


        // This preference file holds the vibrate flag and the "LGIRst" and "IRst" switches read
        // below.
        preferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
        savedRemote = preferences.getString("ACRemote","AC M1");
        type = findViewById(R.id.tv_type);
        name = findViewById(R.id.tv_name);

        // The extras pick the remote: "item" is the company file name, "position" the index inside
        // it (default 0), and a non-empty "fav" marks a launch from the favourites list.
        typeString = getIntent().getStringExtra("type");
        favString = getIntent().getStringExtra("fav");

        itemString = getIntent().getStringExtra("item");
        position = getIntent().getIntExtra("position", 0);
        // setFavButton recomputes this first icon state whenever the stored favourites list is
        // non-empty.
        if(favString!=null && favString.length()!=0){
            fav_value = 1;
            btnFav.setImageResource(R.drawable.favorite);
        }
        else{
            fav_value = 0;
            btnFav.setImageResource(R.drawable.favorite_un);
        }
        setFavButton();

        tv_title.setText(typeString+" Remote");
        name.setText(""+itemString);
        // Shows the type with a 1-based number, so position 0 gives the type followed by 1.
        // loadCurrentRemote overwrites this text with the remote's "id" when it loads.
        type.setText(typeString+(position+1));


        textMode = findViewById(R.id.textView1);
        textFan = findViewById(R.id.textView2);
        textTemp = findViewById(R.id.textView3);
        tv_degree_symbol = findViewById(R.id.tv_degree_symbol);
        textMode.setText("A/C OFF");

        logger = new RemoteLogger("RemoteInfraRed v3.5.2") {
            @Override
            public void error(String msg, Exception e) {

            }

            @Override
            public void log(String msg) {

            }

            @Override
            public void warning(String msg) {

            }
        };
        // Every logger passed here and below has empty bodies, so library messages are dropped.
        infraRed = new RemoteInfraRed(mContext, new RemoteLogger("AAA") {
            @Override
            public void error(String msg, Exception e) {

            }

            @Override
            public void log(String msg) {

            }

            @Override
            public void warning(String msg) {

            }
        });

        // detect() runs once on this first instance. Its type is reused for both pattern adapters
        // and for the transmitter instance built next.
        RemoteTransmitterType transmitterType = infraRed.detect();
        infraRed.createTransmitter(transmitterType);

        patternAdapterAlt = new RemotePatternAdapter(new RemoteLogger("AAA") {
            @Override
            public void error(String msg, Exception e) {

            }

            @Override
            public void log(String msg) {

            }

            @Override
            public void warning(String msg) {

            }
        },transmitterType);

        // infraRed is replaced here, so every later transmit goes through this instance, which is
        // built for the detected type.
        infraRed = new RemoteInfraRed(mContext, logger);
        infraRed.createTransmitter(transmitterType);
        patternAdapter =new RemotePatternAdapter(logger,transmitterType);

        // Loads currentRemote now; onResume, which follows onCreate, loads it again.
        loadCurrentRemote(itemString, position);

        buildVersion = Build.VERSION.RELEASE;
        currentapiVersion = Build.VERSION.SDK_INT;
        // manufacturer holds the name that the branches below compare against, and buildVersion
        // the release that the fallback check compares.
        manufacturer = Build.MANUFACTURER;
        // The default is true, which keeps the library branch below off unless this preference was
        // saved as false.
        lgIrStored = preferences.getBoolean("LGIRst", true);


        // The first branch needs an exact manufacturer name and any API except 23; a failure
        // creating or starting the compat wrapper is only logged. Whichever branch runs,
        // sendIRCode still transmits through infraRed, and the objects set up here are only kept
        // in fields.
        if ("HTC".equals(manufacturer) && android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
            try {

                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                compatIr.start();
            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
            }
        }else if(manufacturer.equalsIgnoreCase("lge") && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && lgIrStored == false){
            lgIrBlaster = null;
            if(IRBlaster.isSdkSupported(this)){
                lgIrBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if(lgIrBlaster == null){
                Log.e("IR", "No IR Blaster in this device");
            }

        } else {
            // From API 19 the platform IR service is fetched, and a device without an emitter gets
            // a long toast. Below API 19, consumerIr stays null.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                consumerIr = (ConsumerIrManager)
                        getSystemService(Context.CONSUMER_IR_SERVICE);
                IRb = consumerIr.hasIrEmitter();
                if (!IRb) {
                    String noEmitterMessage = "API: " + String.valueOf(currentapiVersion) + ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter."
                            + "Visit the support website.";
                    Toast.makeText(getApplicationContext(), noEmitterMessage, Toast.LENGTH_LONG).show();
                }
            }
            // IRst defaults to true, so the fallback flag is set only once something has stored it
            // as false.
            boolean irStored = preferences.getBoolean("IRst", true);
            if ((buildVersion.equals("4.4.3") || buildVersion.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP)&& irStored == false) {
                useIrdaFallback = true;
            }
        }


        resize();
        // The toggle starts from the stored "vib" preference, which it writes on each tap.
        if (preferences.getBoolean("vib", false)) {
            vibrate = 1;
            iv_vibrate.setImageResource(R.drawable.vibration_on);
        }
        // apply saves in the background, unlike the commit calls used for the favourites list.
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
     * Reloads the stored favourites and scans them in order. Each entry that is not this "Ac"
     * company and position sets the unfavourite icon; the first match sets the favourite icon and
     * stops the scan. So the icon ends as favourite exactly when a match exists. With a null or
     * empty list nothing changes, and the state from the "fav" extra stays.
     */
    private void setFavButton() {
        getFavouriteData();
        if(VALTAVAN_RemoteConstValue.listSavedAddress!=null && VALTAVAN_RemoteConstValue.listSavedAddress.size()!=0) {
            for (int i = 0; i < VALTAVAN_RemoteConstValue.listSavedAddress.size(); i++) {
                VALTAVAN_RemoteFavModel model = VALTAVAN_RemoteConstValue.listSavedAddress.get(i);
                if(model.getCat_Type().equals("Ac")) {
                    if (model.getItem_company().equals(itemString)) {
                        if (model.getRemote_nos() == position) {
                            fav_value = 1;
                            btnFav.setImageResource(R.drawable.favorite);
                            break;
                        }
                        else{
                            fav_value = 0;
                            btnFav.setImageResource(R.drawable.favorite_un);
                        }
                    }
                    else{
                        fav_value = 0;
                        btnFav.setImageResource(R.drawable.favorite_un);
                    }
                }
                else{
                    fav_value = 0;
                    btnFav.setImageResource(R.drawable.favorite_un);
                }
            }
        }
    }


    /**
     * Sizes the header, buttons and display panels through the helper after handing it the
     * context. The numbers are passed as they stand, and the four round buttons share 225 by 227.
     */
    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(mContext);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setWidth(mContext,ll_top , 944);
        VALTAVAN_HelperResizer.setMargin(ll_top, 0, 200, 0, 0);

        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(btnFav, 70, 70, true);
        VALTAVAN_HelperResizer.setSize(iv_vibrate, 180, 180, true);
        VALTAVAN_HelperResizer.setMargin(iv_vibrate, 0, 30, 0, 0);

        VALTAVAN_HelperResizer.setSize(id_tempture_up, 35, 35, true);
        VALTAVAN_HelperResizer.setSize(id_tempture_down, 35, 35, true);
        VALTAVAN_HelperResizer.setSize(rl_tempbg, 588,210, true);

        VALTAVAN_HelperResizer.setHeight(mContext,rl_display,500);
        VALTAVAN_HelperResizer.setHeight(mContext,rl_temp,600);
        VALTAVAN_HelperResizer.setMargin(rl_display, 0, 40, 0, 0);
        VALTAVAN_HelperResizer.setMargin(layout2, 0, 90, 0, 0);

        VALTAVAN_HelperResizer.setSize(id_power_on_off, 225, 227, true);
        VALTAVAN_HelperResizer.setSize(id_speed, 225, 227, true);
        VALTAVAN_HelperResizer.setSize(id_mode, 225, 227, true);
        VALTAVAN_HelperResizer.setSize(id_swing, 225, 227, true);


    }

    /**
     * Scales a value given against a 1080-pixel width to this screen's width, with integer
     * truncation. On a 720-pixel screen, w(540) is 720*540/1080 = 360.
     */
    public int w(int in) {
        return (width * in) / 1080;
    }

    /**
     * Scales the same way against a 1920-pixel height: on a 1280-pixel screen, h(960) =
     * 1280*960/1920 = 640.
     */
    public int h(int in) {
        return (height * in) / 1920;
    }


    /**
     * Reloads the remote before the superclass resume, so a load that failed earlier is retried
     * each time the screen returns.
     */
    @Override
    protected void onResume() {

        loadCurrentRemote(itemString, position);
        super.onResume();
    }

    /**
     * Reads the company's array from the "Ac/" folder through the helper. It takes the element at
     * index and, inside it, the object keyed by the index as text, so index 2 reads
     * remoteArray[2].get("2"). On success the type label and title show the remote's "id". Any
     * failure, such as an index past the end or a missing key, is printed, and currentRemote keeps
     * its previous value.
     */
    private void loadCurrentRemote(String company, int index) {
        try {
            JSONArray remoteArray = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(mContext, company, "Ac/");
            JSONObject remoteObject = (JSONObject) remoteArray.get(index);
            currentRemote = (JSONObject) remoteObject.get(String.valueOf(index));
            type.setText("" + currentRemote.get("id"));
            setTitle(currentRemote.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles buttons whose tag is a key name: the tag is shown, then its code is looked up and
     * sent. A view without a tag, or a key missing from currentRemote, ends in the catch.
     */
    public void onClick(View v) {
        try {
            String tag = v.getTag().toString();
            textMode.setText(tag);
            String code = currentRemote.getString(tag);
            sendIRCode(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles power_on_off and sends "Power On" or "Power Off" by key name. The shown texts and
     * the arc value of 24 are display defaults only. counterTemp, counterFan and counterMode keep
     * their values, so the next step starts from where each counter was. The arc is visible only
     * while on.
     */
    public void PowerOn(View v) {
        if (power_on_off == 0) {
            {


                power_on_off = 1;
                id_power_on_off.setImageResource(R.drawable.power_on);

                SendIRFunction("Power On");
                textMode.setText("Power On , Cool ");
                textFan.setText("Fan Auto");
                textTemp.setText("24");
                mSeekArc.setProgress(24);
                seekArcContainer.setVisibility(View.VISIBLE);
            }
        } else {
            power_on_off = 0;
            id_power_on_off.setImageResource(R.drawable.power_off);
            SendIRFunction("Power Off");
            textMode.setText("Power Off");
            textFan.setText(" ");
            textTemp.setText(" ");
            seekArcContainer.setVisibility(View.GONE);
        }
    }


    /**
     * With a loaded remote, every shape except raw-with-type handles one step and returns;
     * raw-with-type and a null currentRemote reach the swing steps at the end. For raw-with-type,
     * a press sends the fan key at the current counter, then increments the counter for the swing
     * key. From 0, the first press sends "Fan Low" then "swing up". The fourth sends "Fan Auto"
     * then "swing auto" and resets the counter to 0.
     */
    public void swingmode (View v) {

        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {

                    // Raw remotes with a type send the fan code at the counter, wrapped past the
                    // last index, and then fall through to the swing step below, which advances
                    // the counter once per press. List entries are key names looked up in
                    // currentRemote, not the codes themselves.
                    if (counterSwing > fanCodes.size() - 1) {
                        counterSwing = 0;
                    }

                    String code = currentRemote.getString(fanCodes.get(counterSwing));
                    sendIRCode(code);
                } else if (currentRemote.has("raw") && !currentRemote.has("type")) {

                    // Four-step cycle through named fan keys; the reset at step 4 makes the next
                    // press start again at "Fan Low".
                    counterSwing++;
                    if (counterSwing == 1) {
                        SendIRFanLow();
                    }
                    if (counterSwing == 2) {
                        SendIRFanMedium();
                    }
                    if (counterSwing == 3) {
                        SendIRFanHigh();
                    }
                    if (counterSwing == 4) {
                        SendIRFanAuto();
                        counterSwing = 0;
                    }

                } else if (currentRemote.has("json")) {
                    // Json remotes keep mode and temperature and step swingCode from F1 to F4,
                    // sending the combined key. With the defaults, the second press sends "C26F2".
                    counterSwing++;
                    if (counterSwing == 1) {
                        swingCode= "F1";
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterSwing == 2) {
                        swingCode= "F2";
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterSwing == 3) {
                        swingCode= "F3";
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterSwing == 4) {
                        swingCode= "F4";
                        SendIRFunction(modeCode + tempCode + swingCode);
                        counterSwing = 0;
                    }
                }
                else{
                    // Remotes with neither "raw" nor "json" use the same four named fan keys.
                    counterSwing++;
                    if (counterSwing == 1) {
                        SendIRFanLow();
                    }
                    if (counterSwing == 2) {
                        SendIRFanMedium();
                    }
                    if (counterSwing == 3) {
                        SendIRFanHigh();
                    }
                    if (counterSwing == 4) {
                        SendIRFanAuto();
                        counterSwing = 0;
                    }

                }
                // only the raw remotes with a type fall through to the swing codes below
                if (!(currentRemote.has("raw") && currentRemote.has("type"))) {
                    return;
                }
            }

        } catch (Exception e) {
            // Control carries on past the catch, so a failed lookup in any branch still runs the
            // swing steps below.
            e.printStackTrace();
        }


        // The swing steps share counterSwing with the branches above. With a null currentRemote,
        // each SendIRFunction call fails inside its own catch, so only the counter moves.
        counterSwing++;
        if (counterSwing == 1) {
            SendIRFunction("swing up");
        }
        if (counterSwing == 2) {
            SendIRFunction("swing middle");
        }
        if (counterSwing == 3) {
            SendIRFunction("swing down");
        }
        if (counterSwing == 4) {
            SendIRFunction("swing auto");
            counterSwing = 0;
        }
    }

    /**
     * Handles the same four remote shapes as swingmode, but with counterFan and no trailing swing
     * steps. For raw-with-type the counter is incremented before the lookup. From 0, presses send
     * "Fan Medium", "Fan High", "Fan Auto", then wrap to "Fan Low".
     */
    public void Fan (View v) {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {

                    counterFan++;
                    if (counterFan > fanCodes.size() - 1) {
                        counterFan = 0;
                    }

                    String code = currentRemote.getString(fanCodes.get(counterFan));
                    sendIRCode(code);
                } else if (currentRemote.has("raw") && !currentRemote.has("type")) {

                    counterFan++;
                    if (counterFan == 1) {
                        SendIRFanLow();
                    }
                    if (counterFan == 2) {
                        SendIRFanMedium();
                    }
                    if (counterFan == 3) {
                        SendIRFanHigh();
                    }
                    if (counterFan == 4) {
                        SendIRFanAuto();
                        counterFan = 0;
                    }

                } else if (currentRemote.has("json")) {
                    // Json remotes share swingCode with swingmode, so the last part of the
                    // combined key comes from whichever of the two buttons was pressed last.
                    counterFan++;
                    if (counterFan == 1) {
                        swingCode= "F1";
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterFan == 2) {
                        swingCode= "F2";
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterFan == 3) {
                        swingCode= "F3";
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterFan == 4) {
                        swingCode= "F4";
                        SendIRFunction(modeCode + tempCode + swingCode);
                        counterFan = 0;
                    }
                }
                else{
                    counterFan++;
                    if (counterFan == 1) {
                        SendIRFanLow();
                    }
                    if (counterFan == 2) {
                        SendIRFanMedium();
                    }
                    if (counterFan == 3) {
                        SendIRFanHigh();
                    }
                    if (counterFan == 4) {
                        SendIRFanAuto();
                        counterFan = 0;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Steps the temperature down by one for the remote's shape, and every branch floors at 18.
     * From the initial 17, the first press lands on 18 rather than 16; for a json remote it sends
     * modeCode + "18" + swingCode.
     */
    public void TempDown(View v)

    {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {

                    // Uses minTemp and the "Temp N" key name. From 19 a press sends "Temp 18", and
                    // further presses keep sending it.
                    counterTemp--;
                    if(counterTemp <=minTemp){
                        counterTemp = minTemp;
                    }

                    String code = currentRemote.getString("Temp " + counterTemp);
                    sendIRCode(code);
                } else if (currentRemote.has("raw") && !currentRemote.has("type")) {
                    // Sends the single "Temp Down" key. counterTemp is still stepped and floored
                    // at 18.
                    SendIRFunction("Temp Down");
                    counterTemp--;

                    if(counterTemp <=17){
                        counterTemp = 18;
                    }

                    if (counterTemp == 18) {
                    }
                    if (counterTemp == 19) {
                    }
                    if (counterTemp == 20) {
                    }
                    if (counterTemp == 21) {
                    }
                    if (counterTemp == 22) {
                    }
                    if (counterTemp == 23) {
                    }
                    if (counterTemp == 24) {
                    }
                    if (counterTemp == 25) {
                    }
                    if (counterTemp == 26) {
                    }
                    if (counterTemp == 27) {
                    }
                    if (counterTemp == 28) {
                    }
                    if (counterTemp == 29) {
                    }
                    if (counterTemp == 30) {
                    }
                }
                else if (currentRemote.has("json")){
                    // The new value is stored in tempCode before sending, so later Mode, Fan and
                    // swingmode presses send this temperature in the combined key.
                    counterTemp--;
                    if(counterTemp <=17){
                        counterTemp = 18;
                    }
                    if (counterTemp == 18) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 19) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 20) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 21) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 22) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 23) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 24) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 25) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 26) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 27) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 28) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 29) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 30) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                }else{
                    // Remotes of this shape use "Cool Temp N" keys whatever the current mode.
                    counterTemp--;

                    if(counterTemp <=17){
                        counterTemp = 18;
                    }

                    if (counterTemp == 18) {
                        SendIRFunction("Cool Temp 18");
                    }
                    if (counterTemp == 19) {
                        SendIRFunction("Cool Temp 19");
                    }
                    if (counterTemp == 20) {
                        SendIRFunction("Cool Temp 20");
                    }
                    if (counterTemp == 21) {
                        SendIRFunction("Cool Temp 21");
                    }
                    if (counterTemp == 22) {
                        SendIRFunction("Cool Temp 22");
                    }
                    if (counterTemp == 23) {
                        SendIRFunction("Cool Temp 23");
                    }
                    if (counterTemp == 24) {
                        SendIRFunction("Cool Temp 24");
                    }
                    if (counterTemp == 25) {
                        SendIRFunction("Cool Temp 25");
                    }
                    if (counterTemp == 26) {
                        SendIRFunction("Cool Temp 26");
                    }
                    if (counterTemp == 27) {
                        SendIRFunction("Cool Temp 27");
                    }
                    if (counterTemp == 28) {
                        SendIRFunction("Cool Temp 28");
                    }
                    if (counterTemp == 29) {
                        SendIRFunction("Cool Temp 29");
                    }
                    if (counterTemp == 30) {
                        SendIRFunction("Cool Temp 30");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors TempDown with a ceiling of 30 in every branch, reached in different ways.
     * Raw-with-type caps with maxTemp before the lookup, json caps before sending, and the last
     * branch caps only after trying to send. Only JSONException is caught here, so any other
     * runtime exception from these calls leaves this method.
     */
    public void TempUp (View v)
    {

        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")) {

                    counterTemp++;
                    if(counterTemp >= maxTemp+1){
                        counterTemp = maxTemp;
                    }

                    String code = currentRemote.getString("Temp " + counterTemp);
                    sendIRCode(code);
                } else if (currentRemote.has("raw") && !currentRemote.has("type")){
                    // Sends the single "Temp Up" key. counterTemp then reads 30 after every press
                    // in this branch, whatever it was before.
                    SendIRFunction("Temp Up");
                    counterTemp++;
                    if (counterTemp == 18) {
                    }
                    if (counterTemp == 19) {
                    }
                    if (counterTemp == 20) {
                    }
                    if (counterTemp == 21) {
                    }
                    if (counterTemp == 22) {
                    }
                    if (counterTemp == 23) {
                    }
                    if (counterTemp == 24) {
                    }
                    if (counterTemp == 25) {
                    }
                    if (counterTemp == 26) {
                    }
                    if (counterTemp == 27) {
                    }
                    if (counterTemp == 28) {
                    }
                    if (counterTemp == 29) {
                    }
                    if (counterTemp == 30) {
                    }
                    counterTemp = 30;
                }
                else if (currentRemote.has("json")) {
                    // Steps up and holds at 30, so further presses resend the 30 key.
                    counterTemp++;
                    if (counterTemp > 30) {
                        counterTemp = 30;
                    }
                    if (counterTemp == 18) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 19) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 20) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 21) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 22) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 23) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 24) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 25) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 26) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 27) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 28) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 29) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterTemp == 30) {
                        tempCode= counterTemp;
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                }else{
                    // counterTemp is tested before the clamp. At 30, a press moves it to 31,
                    // matches no key and sends nothing, and the clamp then sets it back to 30.
                    counterTemp++;
                    if (counterTemp == 18) {
                        SendIRFunction("Cool Temp 18");
                    }
                    if (counterTemp == 19) {
                        SendIRFunction("Cool Temp 19");
                    }
                    if (counterTemp == 20) {
                        SendIRFunction("Cool Temp 20");
                    }
                    if (counterTemp == 21) {
                        SendIRFunction("Cool Temp 21");
                    }
                    if (counterTemp == 22) {
                        SendIRFunction("Cool Temp 22");
                    }
                    if (counterTemp == 23) {
                        SendIRFunction("Cool Temp 23");
                    }
                    if (counterTemp == 24) {
                        SendIRFunction("Cool Temp 24");
                    }
                    if (counterTemp == 25) {
                        SendIRFunction("Cool Temp 25");
                    }
                    if (counterTemp == 26) {
                        SendIRFunction("Cool Temp 26");
                    }
                    if (counterTemp == 27) {
                        SendIRFunction("Cool Temp 27");
                    }
                    if (counterTemp == 28) {
                        SendIRFunction("Cool Temp 28");
                    }
                    if (counterTemp == 29) {
                        SendIRFunction("Cool Temp 29");
                    }
                    if (counterTemp == 30) {
                        SendIRFunction("Cool Temp 30");
                    }
                    if (counterTemp > 30) {
                        counterTemp = 30;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Cycles the mode with counterMode for each remote shape. Raw-with-type steps through
     * modeCodes, and raw without a type through Cool, Heat and Auto. Json toggles between "C" and
     * "H", and other remotes go through five keys ending in Auto. Each cycle restarts by resetting
     * the counter to 0 on its last step.
     */
    public void Mode (View v)
    {
        try {
            if (currentRemote != null) {
                if (currentRemote.has("raw") && currentRemote.has("type")){
                    counterMode++;
                    if (counterMode > modeCodes.size() - 1) {
                        counterMode = 0;
                    }

                    String code = currentRemote.getString(modeCodes.get(counterMode));
                    sendIRCode(code);
                } else if (currentRemote.has("raw")){

                    counterMode++;
                    if (counterMode == 1) {
                        SendIRModeCool();
                    }
                    if (counterMode == 2) {
                        SendIRModeHeat();
                    }
                    if (counterMode == 3) {
                        SendIRModeAuto();
                        counterMode = 0;
                    }

                } else if (currentRemote.has("json")) {
                    // Json remotes change only the first part of the combined key. The first press
                    // gives "C" with the current tempCode and swingCode, so "C26F1" with the
                    // defaults.
                    counterMode++;
                    if (counterMode == 1) {
                        modeCode= "C";
                        SendIRFunction(modeCode + tempCode + swingCode);
                    }
                    if (counterMode == 2) {
                        modeCode= "H";
                        SendIRFunction(modeCode + tempCode + swingCode);
                        counterMode = 0;
                    }
                }
                else{
                    counterMode++;
                    if (counterMode == 1) {
                        SendIRModeCool();
                    }
                    if (counterMode == 2) {
                        SendIRModeDry();
                    }
                    if (counterMode == 3) {
                        SendIRModeFan();
                    }
                    if (counterMode == 4) {
                        SendIRModeHeat();
                    }
                    if (counterMode == 5) {
                        SendIRModeAuto();
                        counterMode = 0;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each SendIR helper sends one fixed key name through SendIRFunction. A remote without that
     * key only prints the lookup error.
     */
    public void SendIRFanAuto() {
        SendIRFunction("Fan Auto");
    }
    public void SendIRFanHigh() {
        SendIRFunction("Fan High");
    }
    public void SendIRFanLow() {
        SendIRFunction("Fan Low");
    }
    public void SendIRFanMedium() {
        SendIRFunction("Fan Medium");
    }
    public void SendIRModeAuto() {
        SendIRFunction("Auto");
    }
    public void SendIRModeCool() {
        SendIRFunction("Cool");
    }
    public void SendIRModeDry() {
        SendIRFunction("Dry");
    }
    public void SendIRModeFan() {
        SendIRFunction("Fan");
    }
    public void SendIRModeHeat() {
        SendIRFunction("Heat");
    }

    /**
     * Looks up the named key in currentRemote and sends its code. A missing key, a null
     * currentRemote or any error thrown by sendIRCode is printed, and the press has no other
     * effect.
     */
    public void SendIRFunction(String function) {
        try {
            String code = currentRemote.getString(function);
            sendIRCode(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the parser by the remote, not by the string. Remotes with "raw" treat the code as a
     * plain list of durations sent at a fixed 38000 Hz; all others take the frequency from the
     * first field.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    public void sendIRCode(String pulses) {

        if (currentRemote.has("raw")) {
            try {
                // Spaces and double quotes are removed first, so a value such as "100, 200"
                // wrapped in quote marks becomes 100,200 and parses to {100, 200}. An empty field
                // or non-number is printed by this catch, and nothing is sent.
                pulses = pulses.replace(" ", "");
                pulses = pulses.replace("\"", "");
                String[] arrInt = pulses.split(",");
                int i = 0;
                int[] pulseInt = new int[arrInt.length];
                for (String str : arrInt) {
                    pulseInt[i++] = Integer.parseInt(str);
                }
                // Raw codes bypass patternAdapter and go straight to infraRed.
                infraRed.transmit(new RemoteTransmitInfo(38000, pulseInt));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Pronto hex codes are converted to a comma-separated list first
            if (pulses.startsWith("0000 ")) {
                pulses = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(pulses);
            }

            // For other remotes the first comma-separated field is the carrier frequency and the
            // rest is the pattern, in Cycles units. For example "38000,10,20" gives frequency 38000
            // and pulses {10, 20}. Parse errors are not caught in this method and reach the
            // caller's catch.
            String[] arr = pulses.split(",");
            int frequency;
            List<String> list = new ArrayList<String>();

            for (int i = 0; i < arr.length; i++) {
                // Index 0 is skipped because it is parsed separately as the frequency. A string
                // with a single field leaves an empty pattern.
                if (i != 0) list.add(arr[i]);

            }
            frequency = Integer.parseInt(arr[0]);
            String[] codes = list.toArray(new String[list.size()]);
            int i1 = 0;
            int[] pulseIi = new int[codes.length];

            for (String str : codes) {
                pulseIi[i1++] = Integer.parseInt(str);
            }
            // The converter gets Cycles units and the frequency, and patternAdapter, built for the
            // detected transmitter type, turns it into the info that infraRed sends.
            RemoteTransmitInfo info = patternAdapter.createTransmitInfo(new RemotePatternConverter(RemotePatternType.Cycles, frequency, pulseIi));
            infraRed.transmit(info);
        }
    }

    /**
     * Sends a pattern string through a system service looked up by name and its write_irsend
     * method, found by reflection. If the service is absent, getSystemService returns null and the
     * failure lands in the catch, as does a missing method.
     */
    @SuppressLint("WrongConstant")
    public void SIR(String pattern) {
        try {
            irdaService = getSystemService("irda");
            writeIrsendMethod = irdaService.getClass().getMethod("write_irsend", String.class);
            writeIrsendMethod.invoke(irdaService, pattern);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes the layout's back button through the same ad and save path as the system back key.
     */
    public void onClickBack(View v) {
        onBackPressed();
    }

    /**
     * When an ad is loaded, leaving waits until it is closed; then the stored favourites are read
     * and written back before finish. Otherwise the same read and write happen before the default
     * back handling. The listener is set only here, so closing the ad is what ends the activity.
     */
    @Override
    public void onBackPressed() {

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
     * Two paths. When the screen was opened with a non-empty "fav" extra, the first removal treats
     * that extra as an index into the stored list. Otherwise removal searches for the entry with
     * category "Ac", this item and this position. Adding appends a new entry in either path.
     */
    public void onClickFav(View v) {
        if(favString!=null && favString.length()!=0) {
            if (fav_value == 0) {

                fav_value = 1;
                btnFav.setImageResource(R.drawable.favorite);

                // The stored list is reloaded before the add, so the new entry joins what is saved
                // rather than a stale static copy. A null result from an empty store becomes a new
                // list.
                getFavouriteData();
                if (VALTAVAN_RemoteConstValue.listSavedAddress == null) {
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
                }

                VALTAVAN_RemoteFavModel model = new VALTAVAN_RemoteFavModel();
                model.setCat_Type("Ac");
                model.setItem_company(itemString);
                model.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(model);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                getFavouriteData();
                fav_value = 0;
                // The index comes from the "fav" extra. Clearing favString afterwards sends later
                // taps down the search-based path.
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
                    VALTAVAN_RemoteConstValue.listSavedAddress = new ArrayList<>();
                }

                VALTAVAN_RemoteFavModel model = new VALTAVAN_RemoteFavModel();
                model.setCat_Type("Ac");
                model.setItem_company(itemString);
                model.setRemote_nos(position);
                VALTAVAN_RemoteConstValue.listSavedAddress.add(model);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                Toast.makeText(mContext, "Added to favourite...", Toast.LENGTH_SHORT).show();
            } else {
                getFavouriteData();
                fav_value = 0;
                // Entries before a match set the favourite icon again. A match removes the entry,
                // saves, resets the icon and stops the loop. If no entry matches, nothing is
                // removed, and a non-empty list leaves fav_value at 1.
                for(int j= 0; j<VALTAVAN_RemoteConstValue.listSavedAddress.size(); j++){
                    VALTAVAN_RemoteFavModel model = VALTAVAN_RemoteConstValue.listSavedAddress.get(j);
                    if(model.getCat_Type().equals("Ac")) {
                        if (model.getItem_company().equals(itemString)) {
                            if(model.getRemote_nos() == position){
                                fav_value = 0;
                                // The list is reloaded from storage just before the removal. Index
                                // j still points at the same entry, since nothing was saved
                                // between the two loads.
                                getFavouriteData();
                                VALTAVAN_RemoteConstValue.listSavedAddress.remove(j);
                                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                                btnFav.setImageResource(R.drawable.favorite_un);
                                break;
                            }
                            else{
                                fav_value = 1;
                                btnFav.setImageResource(R.drawable.favorite);
                            }

                        } else{

                            fav_value = 1;
                            btnFav.setImageResource(R.drawable.favorite);
                        }
                    } else{
                        fav_value = 1;
                        btnFav.setImageResource(R.drawable.favorite);
                    }
                }
                Toast.makeText(mContext, "Removed from favourite...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the whole list as Gson JSON under "favouriteList" in its own preference file. The key
     * is first committed as empty and then committed again with the JSON, both synchronously. A
     * null list is written as the JSON text null.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> designList){
        SharedPreferences mPrefs = getSharedPreferences("2131624006", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();

        prefsEditor.putString("favouriteList", "");
        prefsEditor.commit();

        Gson gson = new Gson();
        String json = gson.toJson(designList);
        prefsEditor.putString("favouriteList", json);
        prefsEditor.commit();
    }


    /**
     * Replaces the static list with what is stored. An empty or missing value makes Gson return
     * null, so callers must cope with a null list.
     */
    private void getFavouriteData() {
        SharedPreferences mPrefs = getSharedPreferences("2131624006", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString("favouriteList", "");
        Type type = new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>(){}.getType();
        VALTAVAN_RemoteConstValue.listSavedAddress = gson.fromJson(json, type);
    }

    /**
     * Starts loading the ad when the screen is created, so it may be ready by the time back is
     * pressed. The request comes from ConsentSDK and the unit id from a string resource.
     */
    private void loadInterstitial() {
        // Load the interstitial ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_acremote_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Tracks only readiness: IRBlasterReady sets mIR_ready, and learning results, failures and
     * device ids are ignored.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {

        @Override
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        @Override
        public void learnIRCompleted(int code) {

        }

        @Override
        public void failure(int code) {

        }

        @Override
        public void newDeviceId(int deviceId) {

        }


    };

}
