package com.solbelor.bannerad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.solbelor.bannerad.load.GameADShow;
import com.solbelor.bannerad.util.IntentUtil;

/**
 * The ad kit's entry points. batchInit starts the ad check for an activity; the slide ad shows the
 * promotion cached by an earlier check, and a tap on it opens the promoted game's market page.
 */
public class BannerAd {
    public static final int BUILD_TYPE_DEFAULT = 0;

    private static GameADShow _adShow;
    private static SlideAd _slideAd;
    // 0 keeps the view's own size from its layout
    private static int _slideWidthDip = 0;
    private static int _slideHeightDip = 0;

    /**
     * Reads the cached promotion and starts loading a newer one in the background, for the
     * activity's current orientation.
     */
    public static void batchInit(Activity activity) {
        boolean isPortrait = activity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        _adShow = new GameADShow(activity, isPortrait);
    }

    public static void initSlideAd(SlideAd slideAd) {
        _slideAd = slideAd;
        if (_slideAd == null) {
            return;
        }
        _slideAd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (_adShow != null) {
                    IntentUtil.toMarketUseFullLink(v.getContext(), _adShow.getMarketLink(), _adShow.getHttpLink());
                }
            }
        });
    }

    public static void setSlideAdDipSize(int width, int height) {
        _slideWidthDip = width;
        _slideHeightDip = height;
    }

    /**
     * Shows the slide ad x, y dip from its place in the layout, at the size set by
     * setSlideAdDipSize. With no promotion to show (none cached, or its game already installed) it
     * stays hidden.
     */
    public static void showSlideAd(int x, int y) {
        if (_slideAd == null || _adShow == null) {
            return;
        }
        Drawable image = _adShow.getImageDrawable();
        if (image == null) {
            _slideAd.setVisibility(View.GONE);
            return;
        }
        _slideAd.setImageDrawable(image);
        float density = _slideAd.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = _slideAd.getLayoutParams();
        if (lp != null) {
            if (_slideWidthDip > 0 && _slideHeightDip > 0) {
                lp.width = (int) (_slideWidthDip * density + 0.5f);
                lp.height = (int) (_slideHeightDip * density + 0.5f);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) (x * density + 0.5f);
                ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) (y * density + 0.5f);
            }
            _slideAd.setLayoutParams(lp);
        }
        _slideAd.setVisibility(View.VISIBLE);
    }

    public static void dissmissSlideAd() {
        if (_slideAd != null) {
            _slideAd.setVisibility(View.GONE);
        }
    }

    /**
     * Asks whether to quit: yes calls quitEvent.quit(), no just closes the dialog.
     */
    public static void showExitAd(Activity activity, final QuitEvent quitEvent) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.banner_quit_question)
                .setPositiveButton(R.string.banner_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (quitEvent != null) {
                            quitEvent.quit();
                        }
                    }
                })
                .setNegativeButton(R.string.banner_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
