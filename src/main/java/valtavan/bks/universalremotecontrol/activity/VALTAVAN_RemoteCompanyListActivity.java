/*
 * Shows the companies of one category in a vertical list and narrows them as the user types.
 * onCreate reads the category index from the intent, loads that category's companies through
 * VALTAVAN_RemoteConstValue.getCompanyList and hands them to the adapter. The search field's
 * listener is added only after the adapter is set up, so every keystroke reaches the adapter's
 * filter. The title comes straight from the "type" extra.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valtavan.bks.universalremotecontrol.Adapter.VALTAVAN_RemoteCompanyListAdapter;
import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.RemoteUtility.VALTAVAN_RemoteConstValue;

import java.io.IOException;

import org.json.JSONException;

/**
 * The companies of one category, opened from the category grid with its folder name as "type" and
 * its index as "position". The search field filters the list as it is typed.
 */
public class VALTAVAN_RemoteCompanyListActivity extends AppCompatActivity {
    Context context;
    TextView tv_title;
    EditText et_search;
    RecyclerView rv_company_list;
    VALTAVAN_RemoteCompanyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_company_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        // Without a "position" extra the index defaults to 0.
        int position = getIntent().getIntExtra("position", 0);
        tv_title = findViewById(R.id.tv_title);
        et_search = findViewById(R.id.et_search);
        rv_company_list = findViewById(R.id.rv_company_list);
        tv_title.setText(getIntent().getStringExtra("type"));

        try {
            // The activity is passed both as context and as itself. Loading can throw IOException
            // or JSONException, and both are caught and printed.
            adapter = new VALTAVAN_RemoteCompanyListAdapter(context, VALTAVAN_RemoteConstValue.getCompanyList(position, context), position, this);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rv_company_list.setLayoutManager(new LinearLayoutManager(context));
        rv_company_list.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged gets the whole current text after each edit, so the filter always
                // sees the full query. For example, typing "vue" gives the query "vue" after the
                // third letter, and clearing the field gives "". Android's Filter runs its work
                // off the main thread and publishes the result later.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onClickBack(View view) {
        // Acts as the system Back button would, leaving this screen.
        onBackPressed();
    }
}
