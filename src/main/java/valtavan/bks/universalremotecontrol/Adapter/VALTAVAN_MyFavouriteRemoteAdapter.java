/*
 * Lists saved favourite remotes in a RecyclerView, each row showing company and category with a
 * delete icon and a tappable area. onCreateViewHolder inflates a row whose views UserViewHolder
 * looks up and sizes, and onBindViewHolder fills it from listFav and wires two click handlers.
 * Deletion is handed to the hosting context through MyRemoteListener. A tap on the row opens the
 * remote screen for the entry's category, passing company, category, list position and remote
 * number as Intent extras.
 */
package valtavan.bks.universalremotecontrol.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteFavModel;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_MyRemoteFavouriteActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteACGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteAudioGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteCompanyModel;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDSLRGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteDVDGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteProjectorGUIActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteSetTopBoxGraphicsActivity;
import valtavan.bks.universalremotecontrol.activity.VALTAVAN_RemoteTVGraphicsActivity;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

import java.util.ArrayList;
import java.util.List;

public class VALTAVAN_MyFavouriteRemoteAdapter extends RecyclerView.Adapter<VALTAVAN_MyFavouriteRemoteAdapter.UserViewHolder> {

    /**
     * Starts empty and is replaced only by the favourites constructor; the other two constructors
     * leave it empty, so getItemCount reports zero rows for adapters built through them.
     */
    private List<VALTAVAN_RemoteFavModel> listFav = new ArrayList<>();
    Context context;
    int folderId;
    Activity activity;
    int[] cat_list;
    SharedPreferences preferences;
    MyRemoteListener myRemoteListener;
    ArrayList<VALTAVAN_RemoteCompanyModel> list1;

    /**
     * Implemented by the context given to the constructor; it receives the adapter position of the
     * row whose delete icon was tapped and is the one that removes the entry.
     */
    public interface MyRemoteListener {
        void onClickDeleteMyRemote(int position);
    }

    public VALTAVAN_MyFavouriteRemoteAdapter(Context context, List<String> catList, int folderId, Activity activity) {

        this.context = context;
        this.folderId = folderId;

        this.activity = activity;

    }

    public VALTAVAN_MyFavouriteRemoteAdapter(Context context, List<String> catList, Activity activity, int[] cat_list) {
        this.context = context;
        this.activity = activity;
        this.cat_list = cat_list;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it, so changes the activity makes
     * to favList appear here after a notify call.
     */
    public VALTAVAN_MyFavouriteRemoteAdapter(Context context, List<VALTAVAN_RemoteFavModel> favList, VALTAVAN_MyRemoteFavouriteActivity myRemoteFavouriteActivity) {

        this.context = context;
        this.listFav = favList;
        this.activity = myRemoteFavouriteActivity;

    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valtavan_remote_list_cat_item, parent, false);

        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {

        preferences = context.getSharedPreferences("spwremote", Context.MODE_PRIVATE);

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the adapter's context to implement MyRemoteListener, and it is
                // checked only when the icon is tapped, not at construction. The position reported
                // is the one captured when this row was bound.
                myRemoteListener=(MyRemoteListener) context;
                myRemoteListener.onClickDeleteMyRemote(position);


            }
        });

        VALTAVAN_RemoteFavModel modelitem = listFav.get(position);

        String cat_Type = modelitem.getCat_Type();
        String item_company = modelitem.getItem_company();

        // The label joins company and category with a space, e.g. item_company "Brand" and
        // cat_Type "Tv" give "Brand Tv".
        holder.tv_cat.setText(item_company + " " + cat_Type);


        holder.rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Re-reads the model at click time using the position captured at bind time, so
                // the entry must still sit at that index in listFav.
                VALTAVAN_RemoteFavModel model = listFav.get(position);

                String cat_Type = model.getCat_Type();
                String item_company = model.getItem_company();
                int remote_nos = model.getRemote_nos();

                // Dispatch compares cat_Type case-sensitively against seven fixed strings; "Cable"
                // opens the set-top box screen, and any other value, including a different case
                // such as "tv", does nothing. Every branch sends the same extras: type, item, fav
                // as the row position in text form (position 3 gives "3"), and position carrying
                // remote_nos.
                if (cat_Type.equals("Tv")) {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteTVGraphicsActivity.class).putExtra("type", cat_Type).putExtra("item", item_company).putExtra("fav", "" + position).putExtra("position", remote_nos));
                } else if (cat_Type.equals("Ac")) {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteACGraphicsActivity.class).putExtra("type", cat_Type).putExtra("item", item_company).putExtra("fav", "" + position).putExtra("position", remote_nos));
                } else if (cat_Type.equals("Cable")) {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteSetTopBoxGraphicsActivity.class).putExtra("type", cat_Type).putExtra("item", item_company).putExtra("fav", "" + position).putExtra("position", remote_nos));
                } else if (cat_Type.equals("DVD")) {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteDVDGraphicsActivity.class).putExtra("type", cat_Type).putExtra("item", item_company).putExtra("fav", "" + position).putExtra("position", remote_nos));
                } else if (cat_Type.equals("Dslr")) {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteDSLRGraphicsActivity.class).putExtra("type", cat_Type).putExtra("item", item_company).putExtra("fav", "" + position).putExtra("position", remote_nos));
                } else if (cat_Type.equals("Projector")) {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteProjectorGUIActivity.class).putExtra("type", cat_Type).putExtra("fav", "" + position).putExtra("item", item_company).putExtra("position", remote_nos));

                } else if (cat_Type.equals("Audio")) {
                    context.startActivity(new Intent(context, VALTAVAN_RemoteAudioGraphicsActivity.class).putExtra("type", cat_Type).putExtra("item", item_company).putExtra("fav", "" + position).putExtra("position", remote_nos));

                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return listFav.size();
    }

    /**
     * Inner class because the sizing below needs the adapter's context.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_cat;
        ImageView iv_cat, iv_delete;
        RelativeLayout rl_top;
        LinearLayout lay_item;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            view = this.itemView;
            tv_cat = view.findViewById(R.id.tv_cat);
            iv_cat = view.findViewById(R.id.iv_cat);
            iv_delete = view.findViewById(R.id.iv_delete);
            rl_top = view.findViewById(R.id.rl_top);
            lay_item = view.findViewById(R.id.lay_item);

            // Sizing runs once per created holder, not per bind, so recycled rows keep the
            // dimensions set here.
            VALTAVAN_HelperResizer.getheightandwidth(context);
            VALTAVAN_HelperResizer.setSize(iv_delete, 34, 50, true);
            VALTAVAN_HelperResizer.setSize(lay_item, 94, 100, true);
            VALTAVAN_HelperResizer.setSize(iv_cat, 23, 51, true);
            VALTAVAN_HelperResizer.setSize(rl_top, 842, 104, true);

        }
    }

}
