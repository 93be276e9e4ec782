package com.solbelor.bannerad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The slide ad's view (in a layout); BannerAd sets its image, size and click and shows or hides
 * it.
 */
public class SlideAd extends ImageView {
    public SlideAd(Context context) {
        super(context);
        init();
    }

    public SlideAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_XY);
    }
}
