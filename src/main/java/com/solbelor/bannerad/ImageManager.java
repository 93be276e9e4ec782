package com.solbelor.bannerad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Downloaded images for MsgDialog: its background and its action button. Null means the layout's
 * own look is kept.
 */
public class ImageManager {
    public static Drawable msg_bg = null;
    public static Drawable msg_button_bg = null;

    /**
     * Frees both images once the message dialog is gone.
     */
    public static void releaseMsgBmp() {
        recycle(msg_bg);
        recycle(msg_button_bg);
        msg_bg = null;
        msg_button_bg = null;
    }

    private static void recycle(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }
}
