/*
 * Feeds a popup menu list from a JSONArray, inflating one row per element and showing the "id"
 * string stored inside it. Each element must be an object keyed by its own index as a string, e.g.
 * element 2 looks like {"2": {"id": ...}}; rows of another shape skip setting the text and keep
 * whatever the view already showed. Helpers store and read integers in the "sp" preferences file.
 */
package valtavan.bks.universalremotecontrol.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import valtavan.bks.universalremotecontrol.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VALTAVAN_RemotePopupAdapter extends BaseAdapter {
    Context context;
    JSONArray list;
    public static int selectedPosition;

    public VALTAVAN_RemotePopupAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw array element, or null when the index is out of range, since
        // JSONArray.get throws JSONException there.
        try {
            return list.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        Context context = viewGroup.getContext();

        // Inflates only when no recycled view is offered; recycled rows are reconfigured below.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.valtavan_remote_popup_menu, viewGroup, false);
        }

        LinearLayout lySelection = view.findViewById(R.id.laySelection);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top margin scales with screen width from a 1080-pixel reference: 1080 px gives 20 px,
        // 720 px gives 14400 / 1080 = 13 after integer division.
        layoutParams.setMargins(0, (20 * width) / 1080, 0, 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        lySelection.setLayoutParams(layoutParams);

        TextView tv_item = view.findViewById(R.id.radioButton);

        try {
            JSONObject object = (JSONObject) list.get(position);
            JSONObject jsonObject = (JSONObject) object.get(String.valueOf(position));

            String item = jsonObject.getString("id");
            tv_item.setText(item);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public boolean save_INT(String key, int values) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit();
        editor.putInt(key, values);
        return editor.commit();
    }

    /**
     * Returns defvalue when key has never been saved.
     */
    public int get_INT(String key, int defvalue) {
        SharedPreferences sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getInt(key, defvalue);
    }
}
