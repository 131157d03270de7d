/*
 * Shows a pager of candidate remotes for one device type and brand, loaded from a JSON array, and
 * lets the user fire each candidate's power code until one works; a Yes in the check dialog then
 * opens the full remote screen for that index. onCreate loads the array, prepares an IR path in
 * initValues, builds one page fragment per array element, and wires the pager, arrow buttons, list
 * dialog and power button so they share jsonPosition, currentValue and currentObject. OnClickPower
 * checks the transmitter again, picks the "Power On" or "Power Off" string, and sendIRCoderaw
 * parses it into a carrier frequency and a pulse array. The pulses then go to the compat wrapper,
 * the IRBlaster, ConsumerIrManager or a reflective "irda" service, in the same branch order
 * initValues uses. A banner ad sized to the screen width is loaded during creation.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import valtavan.bks.universalremotecontrol.Adapter.VALTAVAN_RemoteMyPagerAdapter;
import valtavan.bks.universalremotecontrol.Adapter.VALTAVAN_RemotePopupAdapter;
import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConsumerIrManagerCompat;
import valtavan.bks.universalremotecontrol.Remoteandroidinfrared.VALTAVAN_RemoteIrCommand;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortPatterns.RemotePatternAdapter;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteInfraRed;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.RemoteTransmitter.RemoteTransmitterType;
import valtavan.bks.universalremotecontrol.ir.obd.infrared.log.RemoteLogger;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the PowerListener callback OnClickPower; the power image in this activity also calls
 * it directly with the index of the page on screen.
 */
public class VALTAVAN_RemoteMatchActivity extends AppCompatActivity implements VALTAVAN_RemotePowerFragment.PowerListener {

    private FrameLayout adContainerView;
    AdView adView;
    /**
     * Static, so it is shared by every instance of this activity; onCreate resets it to 0, and the
     * arrow handlers keep it within 0 to length minus 1 of jsonArray.
     */
    public static int jsonPosition;
    /**
     * Toggles between 0 and 1 on each power press. For "Ac" the new value picks the code: 1 sends
     * "Power On" and 0 sends "Power Off". The arrows reset it to 0, so the first press on a newly
     * chosen remote goes 0 to 1 and sends "Power On".
     */
    public static int powerValue;
    String androidRelease;
    String manufacturer;
    int currentapiVersion;
    /**
     * When true, pulse values are converted to microseconds before ConsumerIrManager.transmit.
     * Code in this file only ever sets it to true, never back to false.
     */
    boolean hasFrequencyScaling = false;
    ConsumerIrManager consumerIrManager;
    /**
     * Result of ConsumerIrManager.hasIrEmitter; stays false below API 19, where that manager is
     * not fetched.
     */
    public boolean IRb = false;
    Method writeIrsendMethod;
    Object irdaService;
    /**
     * Preference flag read from "LGIRst"; when true, the IRBlaster branch is skipped and the
     * generic ConsumerIrManager path is used instead.
     */
    boolean LGIRst = false;
    LinearLayout ll_top, action_bar, lay_remote;
    VALTAVAN_RemoteIrCommand irCommand;
    /**
     * Each element wraps one remote under a key equal to its own index as a string, so element 2
     * is read as get(2).get("2").
     */
    JSONArray jsonArray;
    /**
     * The unwrapped object of the selected remote, holding IR code strings under keys such as
     * "Power On" and "Power Off".
     */
    JSONObject currentObject;
    Context context;
    TextView tv_title, btnRemote, tv_Size;
    ImageView btnBack, iv_left_arrow, iv_right_arrow, imgPower, btnWorkCheck;
    private RemoteInfraRed infraRed;
    RemotePatternAdapter patternAdapter;
    RemoteLogger logger;
    VALTAVAN_RemoteConsumerIrManagerCompat compatIr;
    JSONObject currentRemote = null;
    /**
     * Stays null unless the IRBlaster branch finds a supported SDK and getIRBlaster returns an
     * instance.
     */
    private IRBlaster lgIrBlaster;
    private int carrierFrequency = 40000;
    SharedPreferences preferences;
    ViewPager viewPager;
    /**
     * Index handed to the full remote screen by goToRemoteActivity. Page selection and list picks
     * update it; the arrows reach it only through the onPageSelected call that setCurrentItem
     * fires when the page actually changes.
     */
    private int currentValue;
    ArrayList<Fragment> fragments;
    private String typeString, itemString;
    RelativeLayout layout1;
    private TextView type1, name;
    boolean mIR_ready = false;
    /**
     * Passed to IRBlaster.getIRBlaster; only the ready event does anything, setting mIR_ready.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
        @Override
        public void IRBlasterReady() {
            Log.d("IR", "IRBlaster is really ready");
            mIR_ready = true;
        }

        @Override
        public void learnIRCompleted(int result) {
        }

        @Override
        public void failure(int error) {
        }

        @Override
        public void newDeviceId(int id) {
        }
    };
    /**
     * 0 lets OnClickPower send. 1 is set by an unsupported-device dialog's button just before
     * finish(). onBackPressed puts it back to 0.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_remote_match);
        // The listener is empty, so the banner request below does not wait for initialization to
        // complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Gather the ad container and perform a runtime request to load ads
        adContainerView = findViewById(R.id.ad_view_container);

        // Runtime ad request calls
        adView = new AdView(this);
        // The AdView is built in code rather than in the layout, so loadBanner can give it an
        // adaptive size from the screen width. It is added to its container before loading.
        adView.setAdUnitId(getString(R.string.admob_banner_remotematch_id));
        adContainerView.addView(adView);
        loadBanner();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        tv_title = findViewById(R.id.tv_title);

        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        lay_remote = findViewById(R.id.lay_remote);
        iv_left_arrow = findViewById(R.id.iv_left_arrow);
        iv_right_arrow = findViewById(R.id.iv_right_arrow);
        tv_Size = findViewById(R.id.tv_size);
        imgPower = findViewById(R.id.imgPower);
        btnRemote = findViewById(R.id.btnRemote);
        btnWorkCheck = findViewById(R.id.btnWorkCheck);
        viewPager = findViewById(R.id.viewpager);
        ll_top = findViewById(R.id.ll_top);

        // Preferences file holding the "vib", "IRst" and "LGIRst" flags read later in this
        // activity.
        preferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);


        // The "type" extra names the folder and the "item" extra the file that
        // getJSONArrayFromFile reads. For example, type "Tv" gives the folder "Tv/".
        typeString = getIntent().getStringExtra("type");
        itemString = getIntent().getStringExtra("item");
        // Both fields are static, so they are reset here; otherwise values from an earlier visit
        // would carry over.
        jsonPosition = 0;
        powerValue = 0;
        Log.e("TYPE", typeString);
        Log.e("ITEM", itemString);
        tv_title.setText(typeString + " Remote");
        jsonArray = VALTAVAN_RemoteConstValue.getJSONArrayFromFile(context, itemString, typeString + "/");

        try {
            // Unwraps the first remote from key "0" and shows the counter as "1/N". With an empty
            // array, get(0) throws a JSONException, which is only printed.
            currentObject = (JSONObject) ((JSONObject) jsonArray.get(0)).get(String.valueOf(0));
            btnRemote.setText("1" + "/" + jsonArray.length());


        } catch (JSONException e) {
            e.printStackTrace();
        }


        type1 = findViewById(R.id.tv_type);
        name = findViewById(R.id.tv_name);


        type1.setText("Cat: " + typeString);
        name.setText("Company: " + itemString);

        if (jsonArray != null) {
            tv_Size.setText("Total Remote Found For " + itemString + " are : " + jsonArray.length());
        }

        // Sets up the RemoteInfraRed transmitter that onDestroy later stops.
        oldInit();

        // Needs preferences, which is assigned above, and context, which its error dialogs use.
        initValues();
        // One fragment per remote, created with index i, so pager page i corresponds to jsonArray
        // element i.
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < jsonArray.length(); i++) {
            fragments.add(new VALTAVAN_RemotePowerFragment(context, i));

        }

        VALTAVAN_RemoteMyPagerAdapter adapter = new VALTAVAN_RemoteMyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override

            public void onPageSelected(int position) {
                // jsonPosition is the index that the power button passes to OnClickPower, and
                // currentValue the remote that "Yes" opens.
                jsonPosition = position;
                currentValue = position;
                // The local variable shadows the field, so the field is assigned through the
                // qualified this on the next line.
                JSONObject currentObject;
                try {
                    currentObject = (JSONObject) ((JSONObject) jsonArray.get(position)).get(String.valueOf(position));
                    VALTAVAN_RemoteMatchActivity.this.currentObject = currentObject;
                    // The counter is 1-based; position 2 of 5 shows "3/5".
                    btnRemote.setText((position + 1) + "/" + jsonArray.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        btnRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogBox();
            }
        });
        // Sends the power code of the remote on the page currently shown, because jsonPosition
        // follows page selection.
        imgPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    OnClickPower(jsonPosition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the Yes/No dialog that decides whether to open the full remote screen.
        btnWorkCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRemoteWorkingCheck(v);


            }
        });

        // Runs after every view is found, since each resize call needs its view.
        resize();
    }

    @Override
    public void onBackPressed() {
        // Puts status back to its sending state before the activity closes.
        status = 0;
        super.onBackPressed();
    }

    /**
     * getheightandwidth is called on the context before any setSize, setWidth or setMargin call.
     * The numbers passed are width and height values given to VALTAVAN_HelperResizer, such as 1080
     * by 428 for the action bar.
     */
    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(context);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setWidth(context, ll_top, 980);
        VALTAVAN_HelperResizer.setMargin(ll_top, 0, 180, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
        VALTAVAN_HelperResizer.setSize(iv_left_arrow, 196, 196, true);
        VALTAVAN_HelperResizer.setSize(iv_right_arrow, 196, 196, true);
        VALTAVAN_HelperResizer.setSize(imgPower, 351, 351, true);
        VALTAVAN_HelperResizer.setSize(viewPager, 450, 450, true);
        VALTAVAN_HelperResizer.setSize(btnWorkCheck, 450, 180, true);
    }

    private void oldInit() {

        // The logger overrides all three methods with empty bodies, so messages from
        // RemoteInfraRed are discarded.
        logger = new RemoteLogger("RemoteInfraRed v3.5.2") {
            public void log(String message) {

            }

            public void warning(String message) {

            }

            public void error(String message, Exception exception) {

            }
        };
        infraRed = new RemoteInfraRed(this, logger);

        // The detected transmitter type is used both to create the transmitter and to build the
        // pattern adapter, so the two match.
        RemoteTransmitterType type = infraRed.detect();
        infraRed.createTransmitter(type);
        patternAdapter = new RemotePatternAdapter(logger, type);

    }

    /**
     * Chooses one of three IR paths from the manufacturer string, the API level and "LGIRst".
     * sendIRCoderaw repeats the same tests, so the object prepared here is the one it uses later.
     * For example, the second vendor string on API 22 with LGIRst false takes the IRBlaster
     * branch.
     */
    private void initValues() {

        androidRelease = android.os.Build.VERSION.RELEASE;
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        manufacturer = android.os.Build.MANUFACTURER;
        LGIRst = preferences.getBoolean("LGIRst", false);

        // The first vendor test uses case-sensitive equals and excludes API 23 (M) only; the
        // second uses equalsIgnoreCase and requires API below 23.
        if ((("HTC").equals(manufacturer)) && (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.M)) {
            try {
                // If creating or starting the compat wrapper throws, a non-cancelable dialog
                // appears whose only button sets status to 1 and finishes the activity.
                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                compatIr.start();
            } catch (Exception e) {
                Log.e("IR", "Error HTC IR API 19.");
                Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote.");
                builder.setCancelable(false);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        status = 1;
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else if (manufacturer.equalsIgnoreCase("lge") && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) {
            lgIrBlaster = null;
            // lgIrBlaster stays null when the SDK is unsupported or getIRBlaster returns null;
            // both cases lead to the same dialog.
            if (IRBlaster.isSdkSupported(this)) {
                lgIrBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
            }
            if (lgIrBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");
                Toast.makeText(getApplicationContext(), "Error LG IR...Your LG has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote.");
                builder.setCancelable(false);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        status = 1;
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else {
            //-----------------------------------IR Transmitter------------------------------------
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                // Reference to the IR manager
                consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                // Only reached on API 19 or later. Below that, consumerIrManager stays null and
                // sending falls through to SIR.
                IRb = consumerIrManager.hasIrEmitter();
            }
            // IRst defaults to false here, so frequency scaling is enabled by default on
            // qualifying releases.
            boolean irStatusPref = preferences.getBoolean("IRst", false);

            // Release "4.4.3" or "4.4.4", or API 21 or later, qualifies. For example, API 24 with
            // IRst never stored sets hasFrequencyScaling to true.
            if (androidRelease.equals("4.4.3") || androidRelease.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                if (!irStatusPref) {
                    hasFrequencyScaling = true;
                }
            }
        }
    }

    /**
     * Shows every remote in a list. Tapping row p moves the pager to p, updates the counter and
     * currentValue, and closes the dialog.
     */
    private void setDialogBox() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.valtavan_remote_popmenu);
        LinearLayout popLayoutBox = dialog.findViewById(R.id.popLayoutBox);
        final ListView list_Languageitem = dialog.findViewById(R.id.list_Languageitem);
        Button btnBack = dialog.findViewById(R.id.btnBack);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popLayoutBox.setLayoutParams(params);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        final ArrayList<String> itemArray = new ArrayList<String>();

        VALTAVAN_RemotePopupAdapter remotePopupAdapter = new VALTAVAN_RemotePopupAdapter(context, jsonArray);
        list_Languageitem.setAdapter(remotePopupAdapter);
        list_Languageitem.setSelection(1);
        list_Languageitem.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list_Languageitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JSONObject currentObject;
                try {
                    currentObject = (JSONObject) ((JSONObject) jsonArray.get(position)).get(String.valueOf(position));

                    // viewPager.setCurrentItem then fires onPageSelected when the page changes,
                    // which also updates jsonPosition and the shared currentObject.
                    btnRemote.setText((position + 1) + "/" + jsonArray.length());
                    currentValue = position;
                    viewPager.setCurrentItem(position);
                    list_Languageitem.setSelection(position);
                    dialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    //-------------------------------------------SEND IR----------------------------------------------
    public void sendIRCoderaw(String irCodeObject) {
        // Accepts either a Pronto string starting with "0000 " or a comma list
        // "frequency,pulse,pulse,..."; a null code does nothing beyond the vibration.
        Log.e("STR", irCodeObject);
        // Vibrates for 40 ms before sending when the "vib" preference is true.
        if (preferences.getBoolean("vib", false)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
        }
        if (irCodeObject != null) {
            if (irCodeObject.startsWith("0000 ")) {
                // Rewrites the Pronto form into the same comma-separated form that the parsing
                // below expects.
                irCodeObject = VALTAVAN_RemoteConstValue.convertProntoHexStringToIntString(irCodeObject);
            }
            try {
                // For example, "38000,342,171,21" gives carrierFrequency 38000 and irSignal [342,
                // 171, 21]. Spaces inside each pulse value are removed before parsing, but not
                // from the frequency.
                String intStrings[] = irCodeObject.split(",");

                Log.e("SPLIT", String.valueOf(intStrings));
                int carrierFrequency = Integer.parseInt(intStrings[0]);
                int[] irSignal = new int[intStrings.length - 1];
                for (int i = 0; i < intStrings.length - 1; i++) {
                    irSignal[i] = Integer.parseInt(intStrings[i + 1].replace(" ", ""));
                }

                // Same branch tests as initValues, so compatIr, lgIrBlaster or consumerIrManager
                // is the object prepared there or by OnClickPower.
                if ((("HTC").equals(manufacturer)) && (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.M)) {

                    try {
                        compatIr.transmit(carrierFrequency, irSignal);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(" IR ", "Error HTC IR transmitting.");
                        Toast.makeText(getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();
                    }
                } else if (manufacturer.equalsIgnoreCase("lge") && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) {
                    try {
                        for (int i = 0, l = irSignal.length; i < l; i++) {
                            // Treats each value as a count of carrier periods and converts it in
                            // place to microseconds. For example, 342 at 38000 Hz gives 1000000 *
                            // 342 / 38000 = 9000; the cast truncates any fraction.
                            irSignal[i] = (int) (1000000f * irSignal[i] / carrierFrequency);
                        }
                        lgIrBlaster.sendIRPattern(carrierFrequency, irSignal);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(" IR ", "Error LGE IR transmitting.");
                        Toast.makeText(getApplicationContext(), "Error LG IR transmitting...", Toast.LENGTH_SHORT).show();
                    }
                } //-----------------------------------IR Transmit--------------------------------------------------------
                else {
                    if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                        try {
                            // The same conversion as the IRBlaster branch, done only when
                            // hasFrequencyScaling was set; otherwise the values go to transmit
                            // unchanged.
                            if (hasFrequencyScaling) {
                                for (int i = 0, l = irSignal.length; i < l; i++) {
                                    irSignal[i] = (int) (1000000f * irSignal[i] / carrierFrequency);
                                }
                            }
                            consumerIrManager.transmit(carrierFrequency, irSignal);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(" IR ", "Error IR transmitting.");
                            Toast.makeText(getApplicationContext(), " IR ? ", Toast.LENGTH_SHORT).show();
                        }
                    } //--------------------------------------Samsung IR transmit----------------------------------------
                    else {
                        // Below API 19 the whole string goes to SIR, already in comma form if it
                        // began as Pronto.
                        SIR(irCodeObject);
                    }
                }
            } catch (Exception e) {
                // Parse failures land here and are only logged. For example, an empty code splits
                // to [""], and Integer.parseInt("") throws NumberFormatException.
                Log.e("Power_click", e.toString());
            }
        }
    }

    //--------------------------------Samsung IR transmit---------------------------------------------
    @SuppressLint("WrongConstant")
    public void SIR(String irCode) {
        try {
            // Looks up the system service named "irda" and calls its write_irsend(String) method
            // by reflection. If getSystemService returns null or the method is missing, the
            // exception is caught and a toast is shown.
            irdaService = getSystemService("irda");

            writeIrsendMethod = irdaService.getClass().getMethod("write_irsend", String.class);


            writeIrsendMethod.invoke(irdaService, irCode);


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Sam IR ", "Error transmitting...");
            Toast.makeText(getApplicationContext(), "IR ???", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickBack(View view) {
        // Delegates to onBackPressed, so status is reset here as well.
        onBackPressed();
    }


    public void onClickRemoteWorkingCheck(View view) {

        // A full-screen translucent dialog: Yes dismisses it and opens the remote screen for
        // currentValue, and No keeps the user on this screen with a toast.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.valtavan_remote_workingdilogue);
        ImageView iv_title = dialog.findViewById(R.id.iv_title);
        ImageView iv_icon = dialog.findViewById(R.id.iv_icon);
        LinearLayout ll_pop = dialog.findViewById(R.id.ll_poup);
        ImageView iv_yes = dialog.findViewById(R.id.iv_yes);
        ImageView iv_no = dialog.findViewById(R.id.iv_no);
        VALTAVAN_HelperResizer.getheightandwidth(context);


        VALTAVAN_HelperResizer.setSize(iv_title, 506, 53, true);
        VALTAVAN_HelperResizer.setSize(ll_pop, 877, 747, true);
        VALTAVAN_HelperResizer.setSize(iv_icon, 399, 266, true);
        VALTAVAN_HelperResizer.setSize(iv_yes, 370, 145, true);
        VALTAVAN_HelperResizer.setSize(iv_no, 370, 145, true);
        VALTAVAN_HelperResizer.setWidth(context, ll_top, 980);
        iv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goToRemoteActivity();
            }
        });

        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Try Another Remote", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void goToRemoteActivity() {
        // The chosen index is passed both through the static selectTYPE and through the "position"
        // extra. Type names are matched case-sensitively; for example, "Ac" opens
        // VALTAVAN_RemoteACGraphicsActivity, and an unlisted type starts nothing.
        VALTAVAN_RemoteConstValue.selectTYPE = currentValue;
        if (typeString.equals("Tv")) {
            context.startActivity(new Intent(context,
                    VALTAVAN_RemoteTVGraphicsActivity.class).putExtra("type", typeString).putExtra("item", itemString).putExtra("position",currentValue));
        } else if (typeString.equals("Ac")) {
            context.startActivity(new Intent(context,
                    VALTAVAN_RemoteACGraphicsActivity.class).putExtra("type", typeString).putExtra("item", itemString).putExtra("position",currentValue));
        } else if (typeString.equals("Cable")) {
            context.startActivity(new Intent(context,
                    VALTAVAN_RemoteSetTopBoxGraphicsActivity.class).putExtra("type", typeString).putExtra("item", itemString).putExtra("position",currentValue));
        } else if (typeString.equals("DVD")) {
            context.startActivity(new Intent(context,
                    VALTAVAN_RemoteDVDGraphicsActivity.class).putExtra("type", typeString).putExtra("item", itemString).putExtra("position",currentValue));
        } else if (typeString.equals("Dslr")) {
            context.startActivity(new Intent(context,
                    VALTAVAN_RemoteDSLRGraphicsActivity.class).putExtra("type", typeString).putExtra("item", itemString).putExtra("position",currentValue));
        } else if (typeString.equals("Projector")) {
            context.startActivity(new Intent(context,
                    VALTAVAN_RemoteProjectorGUIActivity.class).putExtra("type", typeString).putExtra("item", itemString).putExtra("position",currentValue));
        } else if (typeString.equals("Audio")) {
            context.startActivity(new Intent(context,
                    VALTAVAN_RemoteAudioGraphicsActivity.class).putExtra("type", typeString).putExtra("item", itemString).putExtra("position",currentValue));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the transmitter created in oldInit; the null check covers the case where oldInit
        // never assigned it.
        if (infraRed != null) {
            infraRed.stop();
        }
    }

    public void onClickPrev(View view) throws JSONException {
        // Clamps at the first remote, so pressing at index 0 stays at 0. powerValue is reset so
        // the next power press starts with "Power On".
        if (jsonPosition <= 0) {
            jsonPosition = 0;
        } else {
            jsonPosition--;
        }
        powerValue = 0;
        viewPager.setCurrentItem(jsonPosition);
        JSONObject object = (JSONObject) ((JSONObject) jsonArray.get(jsonPosition)).get(String.valueOf(jsonPosition));
        btnRemote.setText((jsonPosition + 1) + "/" + jsonArray.length());
        currentObject = object;

    }

    public void onClickNext(View view) throws JSONException {
        // Clamps at the last remote; with 5 remotes, index 4 stays 4. With an empty array
        // jsonPosition becomes -1 and the lookup throws JSONException to the caller.
        if (jsonPosition >= jsonArray.length() - 1) {
            jsonPosition = jsonArray.length() - 1;
        } else {
            jsonPosition++;
        }
        powerValue = 0;
        viewPager.setCurrentItem(jsonPosition);
        JSONObject object = (JSONObject) ((JSONObject) jsonArray.get(jsonPosition)).get(String.valueOf(jsonPosition));
        btnRemote.setText((jsonPosition + 1) + "/" + jsonArray.length());
        currentObject = object;
    }

    /**
     * The parameter currentValue shadows the field of the same name, so this method never changes
     * the index that goToRemoteActivity uses.
     */
    @Override
    public void OnClickPower(int currentValue) throws JSONException {
        //get some info of device
        androidRelease = android.os.Build.VERSION.RELEASE;
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        manufacturer = android.os.Build.MANUFACTURER;
        // Each press repeats the detection from initValues, setting status to 0 when a transmitter
        // is found.
        LGIRst = preferences.getBoolean("LGIRst", false);

        if ((("HTC").equals(manufacturer)) && (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.M)) {
            try {
                compatIr = VALTAVAN_RemoteConsumerIrManagerCompat.createInstance(getApplicationContext());
                compatIr.start();
                status = 0;
            } catch (Exception e) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote.");
                builder.setCancelable(false);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        status = 1;
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                Log.e("IR", "Error HTC IR API 19.");
                Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();
            }
        } else if (manufacturer.equalsIgnoreCase("lge") && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) {
            lgIrBlaster = null;
            if (IRBlaster.isSdkSupported(this)) {
                lgIrBlaster = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
                status = 0;
            }
            if (lgIrBlaster == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote.");
                builder.setCancelable(false);
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        status = 1;
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                Log.e("IR", "No IR Blaster in this device");
                Toast.makeText(getApplicationContext(), "Error LG IR...Your LG has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();
            } else {
                status = 0;
            }

        } else {
            // Below API 19 nothing is checked in this branch, so status keeps its previous value.
            if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                IRb = consumerIrManager.hasIrEmitter();
                if (!IRb) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            status = 1;
                            finish();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    Toast.makeText(getApplicationContext(), "API: " + currentapiVersion + ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.Visit the support website.", Toast.LENGTH_SHORT).show();

                } else {
                    status = 0;
                }
            }
            // IRst defaults to true here, so scaling is switched on only when the preference was
            // stored as false.
            boolean irStatusPref = preferences.getBoolean("IRst", true);

            if (androidRelease.equals("4.4.3") || androidRelease.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                if (!irStatusPref) {
                    hasFrequencyScaling = true;
                }
            }
        }
        if (status == 0) {


            // Unwraps the element at the passed index and refreshes the counter, for example index
            // 0 of 3 shows "1/3".
            JSONObject object = (JSONObject) ((JSONObject) jsonArray.get(currentValue)).get(String.valueOf(currentValue));
            currentObject = object;
            btnRemote.setText((currentValue + 1) + "/" + jsonArray.length());


            String str = "";
            if (powerValue == 0) {
                powerValue = 1;
            } else {
                powerValue = 0;
            }
            // For non-"Ac" types the powerValue test always holds, so each listed type sends
            // "Power On" on every press, and a type not listed in the switch sends nothing. A
            // missing key leaves str as "", which sendIRCoderaw logs as a parse error.
            if (!typeString.equals("Ac") && (powerValue == 1 || powerValue == 0)) {

                switch (typeString) {
                    case "Tv":
                        try {
                            str = currentObject.getString("Power On");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendIRCoderaw(str);
                        break;


                    case "Cable":
                        try {
                            str = currentObject.getString("Power On");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendIRCoderaw(str);
                        break;


                    case "DVD":
                        try {
                            str = currentObject.getString("Power On");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendIRCoderaw(str);
                        break;

                    case "Dslr":
                        try {
                            str = currentObject.getString("Power On");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendIRCoderaw(str);
                        break;

                    case "Projector":
                        try {
                            str = currentObject.getString("Power On");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendIRCoderaw(str);
                        break;


                    case "Audio":
                        try {
                            str = currentObject.getString("Power On");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendIRCoderaw(str);
                        break;


                }

            } else if (typeString.equals("Ac")) {
                // Alternates between the two codes: the first press after a reset sends "Power On"
                // (powerValue 1), and the next sends "Power Off" (powerValue 0).
                if (powerValue == 1) {
                    try {
                        str = currentObject.getString("Power On");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendIRCoderaw(str);
                } else {
                    try {
                        str = currentObject.getString("Power Off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendIRCoderaw(str);
                }
            }
        }
    }
    private void loadBanner() {
        // Create an ad request.
        AdSize adSize = getAdSize();
        // The adaptive size must be set on the AdView before loadAd is called.
        adView.setAdSize(adSize);

        AdRequest adRequest = ConsentSDK.getAdRequest(this);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to density-independent pixels, for example 1080 px at density
        // 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
