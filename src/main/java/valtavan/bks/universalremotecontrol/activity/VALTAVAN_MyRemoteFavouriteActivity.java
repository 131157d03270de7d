/*
 * Shows the saved favourite remotes as a one-column list, deletes entries on request and loads an
 * adaptive banner ad into its container. The list is parsed by Gson from a JSON string in private
 * shared preferences into the static VALTAVAN_RemoteConstValue.listSavedAddress, and the adapter
 * is built on that list. onCreate and every onResume rebuild the adapter through setAdapter. A
 * confirmed delete reloads the list, removes one index, writes the whole list back and rebuilds
 * again. The adapter reports delete taps back through onClickDeleteMyRemote.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import valtavan.bks.universalremotecontrol.Adapter.VALTAVAN_MyFavouriteRemoteAdapter;
import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteFavModel;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Lists favourite remotes stored as JSON in shared preferences and lets the user delete them. The
 * working list is the static VALTAVAN_RemoteConstValue.listSavedAddress. Every reload replaces
 * it, so any code that needs it should read it after getFavouriteData.
 */
public class VALTAVAN_MyRemoteFavouriteActivity extends AppCompatActivity implements VALTAVAN_MyFavouriteRemoteAdapter.MyRemoteListener {
    private ArrayList<VALTAVAN_RemoteCompanyModel> companyList = new ArrayList<>();
    int width, height;
    Context context;
    RecyclerView rv_item_List;
    ImageView btnBack;
    LinearLayout ll_top, action_bar;
    ProgressDialog progressDialog;
    VALTAVAN_MyFavouriteRemoteAdapter adapter;
    TextView tv_title;
    AdView adView;
    private FrameLayout adContainerView;
    ProgressDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_my_remote_favourite);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
// Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_myremote_id));
        // The AdView needs its unit id and a parent before loadBanner sets its size and requests
        // an ad.
        adContainerView.addView(adView);
        loadBanner();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;

        tv_title = findViewById(R.id.tv_title);
        action_bar = findViewById(R.id.action_bar);
        btnBack = findViewById(R.id.btnBack);
        ll_top = findViewById(R.id.ll_top);
        rv_item_List = findViewById(R.id.rv_item_List);

        // resize runs only after every view it sizes has been looked up, since it passes those
        // fields on.
        resize();
        try {
            setAdapter();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void resize() {
        VALTAVAN_HelperResizer.getheightandwidth(context);
        VALTAVAN_HelperResizer.setSize(action_bar, 1080, 428, true);
        VALTAVAN_HelperResizer.setWidth(context, ll_top, 940);
        VALTAVAN_HelperResizer.setMargin(ll_top, 0, 200, 0, 0);
        VALTAVAN_HelperResizer.setSize(btnBack, 66, 56, true);
    }

    /**
     * Reloads the favourites, then builds a fresh adapter on the static list on every call rather
     * than updating the old one. If nothing is saved, Gson returns null for the empty default
     * string, so no adapter is set; if the list is empty, the toast shows and an empty adapter is
     * still set.
     */
    private void setAdapter() throws IOException, JSONException {
        getFavouriteData();
        if (VALTAVAN_RemoteConstValue.listSavedAddress != null) {
            if (VALTAVAN_RemoteConstValue.listSavedAddress.size() == 0) {
                Toast.makeText(context, "No Remote As Fav", Toast.LENGTH_SHORT).show();
            }
            adapter = new VALTAVAN_MyFavouriteRemoteAdapter(context, VALTAVAN_RemoteConstValue.listSavedAddress,  this);
            // A GridLayoutManager with span count 1 lays the items out as a single column.
            rv_item_List.setLayoutManager(new GridLayoutManager(context, 1));
            rv_item_List.setAdapter(adapter);
        }

    }

    /**
     * Replaces the static list with a newly parsed one, so a list reference taken earlier no
     * longer matches what is stored.
     */
    private void getFavouriteData() {
        // mode private
        SharedPreferences sharedPreferences = getSharedPreferences("2131624006", Context.MODE_PRIVATE);
        // The TypeToken of ArrayList<VALTAVAN_RemoteFavModel> keeps the element type that erasure
        // would drop, so the entries come back as model objects.
        List<VALTAVAN_RemoteFavModel> favouriteList;
        // creating Gson instance
        Gson gson = new Gson();
        // get JSON string value from shared preference
        String json = sharedPreferences.getString("favouriteList", "");
        // here we have to specify the return type
        Type type = new TypeToken<ArrayList<VALTAVAN_RemoteFavModel>>() {
        }.getType();
        // convert JSON to object
        favouriteList = gson.fromJson(json, type);
        VALTAVAN_RemoteConstValue.listSavedAddress = favouriteList;
    }

    /**
     * Public with a single View parameter, the signature Android needs for a method named in a
     * layout's android:onClick attribute; it just goes back.
     */
    public void onBackActivity(View view) {
        onBackPressed();
    }

    /**
     * Writes the given list back under the same preferences name and key that getFavouriteData
     * reads. The empty string is committed first and the JSON second on the same editor, so the
     * JSON is the value left stored; commit is synchronous, so a getFavouriteData right after sees
     * it.
     */
    private void savedFavouriteData(List<VALTAVAN_RemoteFavModel> remoteFavModels) {
        SharedPreferences.Editor editor = context.getSharedPreferences("2131624006", MODE_PRIVATE).edit();
        editor.putString("favouriteList", "");
        // here we have to commit
        editor.commit();
        // call Gson
        Gson gson = new Gson();
        // call toJson
        String json = gson.toJson(remoteFavModels);
        editor.putString("favouriteList", json);
        // here we have to commit
        editor.commit();
    }

    @Override
    public void onClickDeleteMyRemote(int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.valtavan_remote_deletedilogue);
        ImageView iv_title = dialog.findViewById(R.id.iv_title);
        ImageView iv_icon = dialog.findViewById(R.id.iv_icon);
        LinearLayout ll_poup = dialog.findViewById(R.id.ll_poup);
        ImageView iv_yes = dialog.findViewById(R.id.iv_yes);
        ImageView iv_no = dialog.findViewById(R.id.iv_no);

        // getheightandwidth is called before the size calls, the same order resize keeps.
        VALTAVAN_HelperResizer.getheightandwidth(context);
        VALTAVAN_HelperResizer.setSize(iv_title, 413, 41, true);
        VALTAVAN_HelperResizer.setSize(ll_poup, 877, 747, true);
        VALTAVAN_HelperResizer.setSize(iv_icon, 380, 262, true);
        VALTAVAN_HelperResizer.setSize(iv_yes, 370, 145, true);
        VALTAVAN_HelperResizer.setSize(iv_no, 370, 145, true);
        VALTAVAN_HelperResizer.setWidth(context, ll_top, 980);

        iv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is reloaded before removing, so position indexes the stored order, the
                // same order the adapter was built from. Example: with [A, B, C] stored, position
                // 1 leaves [A, C], which is saved and shown. Removing the only entry leaves an
                // empty list, so setAdapter shows the toast.
                getFavouriteData();
                VALTAVAN_RemoteConstValue.listSavedAddress.remove(position);
                savedFavouriteData(VALTAVAN_RemoteConstValue.listSavedAddress);
                try {
                    setAdapter();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This notifies the adapter that setAdapter has just created.
                adapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one right after onCreate, so changes to the
        // stored list made while this screen was away show on return.
        try {
            setAdapter();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * The size is set before loadAd, and the request itself comes from ConsentSDK.getAdRequest.
     */
    private void loadBanner() {
        // Request an anchored adaptive banner sized to the screen width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 2 - Get the ad request from the consent SDK.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        // Step 3 - Load an ad into the AdView.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp by dividing by density and truncating: 1080 px at density 2.75
        // gives 392.7, so adWidth is 392.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
