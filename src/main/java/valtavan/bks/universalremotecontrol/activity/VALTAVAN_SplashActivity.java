/*
 * Shows a full-screen splash with a logo and a title image, then opens VALTAVAN_RemoteMainActivity
 * after a fixed delay. The delayed hand-off is scheduled before the images are sized. Both happen
 * in onCreate.
 */
package valtavan.bks.universalremotecontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import valtavan.bks.universalremotecontrol.R;
import valtavan.bks.universalremotecontrol.utill.VALTAVAN_HelperResizer;

public class VALTAVAN_SplashActivity extends AppCompatActivity
{
    Context mContext;
    /**
     * Delay in milliseconds, so 2000 means two seconds before the main screen opens.
     */
    private static int SPLASH_SCREEN_TIME_OUT = 2000;
    ImageView iv_logo,iv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext=this;
        setContentView(R.layout.valtavan_activity_splash);
        iv_logo=findViewById(R.id.iv_logo);
        iv_title=findViewById(R.id.iv_title);

        // The Runnable runs on the main thread after the delay. finish() removes the splash, so
        // pressing back from the main screen does not return here.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                Intent intent = new Intent(VALTAVAN_SplashActivity.this, VALTAVAN_RemoteMainActivity.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_SCREEN_TIME_OUT);

        resize();
    }
    void resize()
    {
        // Called before the setSize calls that follow, with the same context.
        VALTAVAN_HelperResizer.getheightandwidth(mContext);
        VALTAVAN_HelperResizer.setSize(iv_logo,685,685,true);

        VALTAVAN_HelperResizer.setSize(iv_title,755,143,true);
    }


}
