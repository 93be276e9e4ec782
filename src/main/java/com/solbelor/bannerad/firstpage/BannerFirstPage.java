package com.solbelor.bannerad.firstpage;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solbelor.bannerad.R;
import com.solbelor.bannerad.load.GameADShow;
import com.solbelor.bannerad.util.IntentUtil;

/**
 * The launcher page. With a cached promotion it shows the image (a tap opens the promoted game's
 * market page) and a button on to the game; with none it goes on to the game at once. Creating the
 * GameADShow also starts the check for a newer promotion, for the next launch.
 */
public abstract class BannerFirstPage extends Activity {
    protected boolean _isPortrait = true;

    /**
     * Sets _isPortrait.
     */
    public abstract void setScreenProtrait();

    public abstract void startToGameActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenProtrait();
        setRequestedOrientation(_isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        final GameADShow adShow = new GameADShow(this, _isPortrait);
        Drawable image = adShow.getImageDrawable();
        if (image == null) {
            startToGameActivity();
            return;
        }

        setContentView(R.layout.banner_first_page);
        ImageView imageView = (ImageView) findViewById(R.id.banner_first_page_image);
        imageView.setImageDrawable(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                IntentUtil.toMarketUseFullLink(BannerFirstPage.this, adShow.getMarketLink(), adShow.getHttpLink());
            }
        });
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startToGameActivity();
            }
        });
    }
}
