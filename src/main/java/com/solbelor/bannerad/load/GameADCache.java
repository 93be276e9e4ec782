/*
 * Reads and writes cached ad images on external storage under fixed root paths. Icons are stored
 * under a name the caller chooses in the icon directory. saveIcon either downloads an icon through
 * GameADLoader.downloadFile or writes a Bitmap as PNG, and getIcon decodes it back. Every read and
 * write first creates the parent directory through GameADLoader.ensureDirExists, so lookups also
 * create directories. A missing file gives null, not an error.
 */
package com.solbelor.bannerad.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GameADCache {
    public static final String CACHE_ICON_ROOT = "/sdcard/.gameAd/icon/";
    public static final String CACHE_ROOT = "/sdcard/.gameAd/";

    /**
     * get cached image here, returns null if the file doesn't exist.
     */
    public static final Drawable getCachedImage(String uri) {
        // The argument is a local file path, not a URL; GameADShow passes CACHE_ROOT plus the
        // package name plus an orientation file name.
        File file = new File(uri);
        // createdir first
        GameADLoader.ensureDirExists(file);
        if (file.exists()) {
            return Drawable.createFromPath(uri);
        }
        return null;
    }

    public final static void saveIcon(String which, String uri)
            throws IOException {
        // overWrite is true, so an existing icon is always replaced, and any IOException from the
        // download reaches the caller.
        String path = CACHE_ICON_ROOT + which;
        GameADLoader.downloadFile(uri, path, true);
    }

    /**
     * Saves the bitmap as a PNG icon in the icon cache.
     */
    public final static void saveIcon(String which, Bitmap bitmap) {
        // A null bitmap is ignored and no file is touched.
        if (null != bitmap) {
            String path = CACHE_ICON_ROOT + which;
            File file = new File(path);
            // createdir first
            GameADLoader.ensureDirExists(file);
            FileOutputStream outputStream = null;
            try {
                // Deleting and recreating makes the write start from an empty file.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (IOException e) {
                // Failures are only printed; the caller gets no signal that the icon is missing.
                e.printStackTrace();
            } finally {
                if (null != outputStream) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final static Bitmap getIcon(String which) {
        String path = CACHE_ICON_ROOT + which;
        File file = new File(path);
        // createdir first
        GameADLoader.ensureDirExists(file);
        if (file.exists()) {
            // decodeFile gives null if the file exists but can't be decoded.
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }
}
