package valtavan.bks.universalremotecontrol.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import valtavan.bks.universalremotecontrol.R;

import org.json.JSONException;

/**
 * One page of the match screen's pager: a power button that has the screen (the context, a
 * PowerListener) send the power code of the remote at this page's index.
 */
public class VALTAVAN_RemotePowerFragment extends Fragment {
    Context context;
    int currentValue;

    public interface PowerListener {
        void OnClickPower(int currentValue) throws JSONException;
    }

    public VALTAVAN_RemotePowerFragment(Context context, int currentValue) {
        this.context = context;
        this.currentValue = currentValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.valtavan_remote_fragment_power, container, false);
        ImageView imgPagePower = view.findViewById(R.id.imgPagePower);
        imgPagePower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((PowerListener) context).OnClickPower(currentValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
