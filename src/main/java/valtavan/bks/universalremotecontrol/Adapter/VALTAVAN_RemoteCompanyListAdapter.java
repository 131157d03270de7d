/*
 * Shows a searchable list of company names for one remote category and opens the matching screen
 * when a company is tapped, possibly after a full-screen interstitial ad. catList holds what is
 * currently displayed and catListtemp the full list given to the constructor; RecordFilter
 * searches the full list and publishResults swaps catList, after which binding and item count
 * follow the filtered list. A tap stores the chosen company in the "spwremote" preferences, then
 * either shows a loaded ad and starts VALTAVAN_RemoteMatchActivity when it closes, or starts it
 * straight away.
 */
package valtavan.bks.universalremotecontrol.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteFavModel;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteMatchActivity;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.util.ArrayList;
import java.util.List;

public class VALTAVAN_RemoteCompanyListAdapter extends RecyclerView.Adapter<VALTAVAN_RemoteCompanyListAdapter.UserViewHolder> implements Filterable {

    private List<VALTAVAN_RemoteFavModel> listFav = new ArrayList<>();
    Context context;
    List<String> catList;
    List<String> catListtemp;
    int folderId;
    Activity activity;
    SharedPreferences preferences;
    MyRemoteListener myRemoteListener;
    InterstitialAd interstitialAd;

    private Filter fRecords;

    /**
     * Creates the filter lazily and reuses it, so every search goes through the same RecordFilter
     * instance.
     */
    @Override
    public Filter getFilter() {
        if (fRecords == null)
            fRecords = new RecordFilter();
        return fRecords;
    }

    public interface MyRemoteListener {
        void onClickDeleteMyRemote(int position);
    }

    public VALTAVAN_RemoteCompanyListAdapter(Context context, List<String> catList, int folderId, Activity activity) {

        this.context = context;
        this.catList = catList;
        // Both fields point at the same list at first; filtering assigns a new list to catList
        // only, leaving catListtemp as the full source for later searches.
        this.catListtemp = catList;

        this.folderId = folderId;

        this.activity = activity;

    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valtavan_remote_list_company_item, parent, false);

        // Each created holder replaces interstitialAd with a new ad that starts loading, so a
        // click uses whichever ad was created last.
        loadInterstitial();

        return new UserViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {

        preferences = context.getSharedPreferences("spwremote", Context.MODE_PRIVATE);


        holder.tv_cat.setVisibility(View.VISIBLE);
        holder.tv_cat.setText("" + catList.get(position));


        holder.lay_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // commit writes synchronously, so the chosen company under TVRemote and the count
                // reset to 0 are stored before the next screen starts and can read them.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("TVRemote", catList.get(position));
                editor.putInt("count", 0);
                editor.commit();

                // When an ad is ready the launch moves into onAdClosed and a fresh ad is loaded
                // for the next tap; otherwise the screen opens at once. folderName[folderId] turns
                // the category index into the type extra.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            context.startActivity(new Intent(context, VALTAVAN_RemoteMatchActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[folderId]).putExtra("item", catList.get(position)));
                            loadInterstitial();
                        }
                    });
                    interstitialAd.show();
                } else {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteMatchActivity.class).putExtra("type", VALTAVAN_RemoteConstValue.folderName[folderId]).putExtra("item", catList.get(position)));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_cat;
        LinearLayout lay_item;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            view = this.itemView;
            tv_cat = view.findViewById(R.id.tv_cat);
            lay_item = view.findViewById(R.id.lay_item);

            VALTAVAN_HelperResizer.getheightandwidth(context);
            VALTAVAN_HelperResizer.setSize(lay_item, 754, 104);

        }
    }

    private class RecordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full list.
            if (constraint == null || constraint.length() == 0) {

                results.values = catListtemp;
                results.count = catListtemp.size();

            } else {

                ArrayList<String> filterList = new ArrayList<String>();
                for (String catDataList : catListtemp) {

                    // Matching is a case-insensitive substring test after trimming both sides,
                    // e.g. constraint " so " becomes "SO" and matches "Bison" because "BISON"
                    // contains it.
                    if ((catDataList.toUpperCase().trim()).contains(constraint.toString().toUpperCase().trim())) {

                        filterList.add(catDataList);

                    }

                }

                results.values = filterList;
                results.count = filterList.size();

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces the displayed list with the filter result; positions captured by later
            // binds and clicks index into this list.
            catList = (ArrayList<String>) results.values;
            notifyDataSetChanged();

        }
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_fullscreen_companylistadapter_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(context));
    }
}
