/*
 * Shows the bundled privacy.html asset full-screen in a WebView, with a "Loading..." dialog shown
 * when each page starts loading and dismissed when it finishes.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bks.universalremotecontrol.R;

public class VALTAVAN_RemoteInfoActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valtavan_remote_activity_info);
        // Applied after setContentView; it hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebView webView = findViewById(R.id.web);
        final ProgressDialog p = new ProgressDialog(this);
        p.setMessage("Loading...");
        // Setting a WebViewClient also keeps links loading inside this WebView rather than in a
        // browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismissing a dialog that is not showing has no effect, so repeated finish events
                // are harmless.
                p.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                p.show();
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
