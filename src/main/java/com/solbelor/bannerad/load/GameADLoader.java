/*
 * Fetches the current ad description over RPC on a background thread that the constructor starts.
 * When the ad's version is newer than the stored one, it downloads the images to the cache and
 * then saves the version and links to SharedPreferences. Preferences change only after every
 * download succeeds, so a failed download leaves the old version stored and the next loader tries
 * again. downloadFile and ensureDirExists are static helpers that GameADCache also uses. RPC and
 * I/O errors are printed and dropped.
 */
package com.solbelor.bannerad.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.solbelor.bannerad.BannerAd;
import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.gamebox.GameBoxTransport;
import com.solbelor.rpc.gamebox.model.GameAd;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

public class GameADLoader {
    /**
     * The connect timeout in milliseconds (5000 ms).
     */
    public final static int CONNECT_TIMEOUT = 5 * 1000;
    /**
     * Read buffer size, 5120 bytes.
     */
    public final static int BUFFER_LENGTH = 1024 * 5;

    private Context _ctx;
    private boolean _isPortrait;
    /**
     * Set by the loader thread; the other methods read it only after run has checked it for null.
     */
    private GameAd _gameAd;
    private SharedPreferences _preference;

    /**
     * check and load game ads on a background thread. Cached files are
     * stored in the GameADCache.CACHE_ROOT directory
     */
    public GameADLoader(Context ctx, boolean isPortrait) {
        _ctx = ctx;
        _isPortrait = isPortrait;

        _preference = _ctx.getSharedPreferences(GameADContacts.GAME_AD_VERSION_PREFERENCE, Context.MODE_PRIVATE);

        new ADLoaderThread().start();
    }

    /**
     * if is match,then return true .deafult is false
     */
    private boolean match() {
        // The default is 0 when nothing is stored. So on a first run an ad of version 1 is
        // downloaded, and one of version 0 counts as matched and is skipped.
        int version = _preference.getInt(GameADContacts.GAME_AD_VERSION, 0);
        return _gameAd.version <= version;
    }

    /**
     * Each value is committed in its own edit, one after another. The clicked flag is reset so
     * that a new ad counts as unclicked.
     */
    private void updateVersion() {
        // update version
        _preference.edit()
                .putInt(GameADContacts.GAME_AD_VERSION, _gameAd.version)
                .commit();

        _preference.edit()
                .putString(GameADContacts.GAME_AD_MARKETLINK,
                        _gameAd.marketlink).commit();

        _preference.edit()
                .putString(GameADContacts.GAME_AD_FULL_MARKETLINK,
                        _gameAd.realMLink).commit();

        _preference.edit()
                .putString(GameADContacts.GAME_AD_HTTPLINK,
                        _gameAd.httpLink).commit();

        _preference.edit().putBoolean(GameADContacts.GAME_AD_ISCLICKED, false)
                .commit();
    }

    /**
     * if is not matched then load images to local file
     */
    private void loadImages() throws IOException {
        // imagelinks must hold at least numberofimages entries, or get throws
        // IndexOutOfBoundsException, which run does not catch.
        int number = _gameAd.numberofimages;
        String path = GameADCache.CACHE_ROOT + _ctx.getPackageName();
        List<String> imageLinks = _gameAd.imagelinks;
        for (int i = 0; i < number; i++) {
            String url = imageLinks.get(i);
            // The name depends on orientation alone and matches the path GameADShow reads.
            String fileName =
                    _isPortrait ? path + "AD_PORTRAIT.jpg" : path
                            + "AD_LANDSCAPE.jpg";
            downloadFile(url, fileName, true);
        }
    }

    public static void downloadFile(String remoteURL, String localPath,
                                    boolean overWrite) throws IOException {
        Log.v("", "download start");

        HttpURLConnection connection = null;
        DataInputStream urlStream = null;
        OutputStream fileStream = null;
        try {
            URL imgurl = new URL(remoteURL);
            connection = (HttpURLConnection) imgurl.openConnection();
            // Connecting gives up after CONNECT_TIMEOUT, 5 seconds.
            connection.setConnectTimeout(GameADLoader.CONNECT_TIMEOUT);
            try {
                urlStream = new DataInputStream(new BufferedInputStream(
                        connection.getInputStream()));
            } catch (FileNotFoundException e) {
                // HttpURLConnection throws FileNotFoundException for responses such as 404;
                // callers see it as a plain IOException.
                throw new IOException();
            }

            // Gives -1 when the server sends no length.
            int totalSize = connection.getContentLength();
            File file = new File(localPath);
            // createdir first
            GameADLoader.ensureDirExists(file);
            if (file.exists()) {
                // With overWrite false, a file whose length equals Content-Length is kept. For
                // example, a 2048-byte file with a Content-Length of 2048 returns early, and
                // finally still closes the connection.
                if (overWrite || file.length() != totalSize) {
                    file.delete();
                } else {
                    return;
                }
            }
            file.createNewFile();
            fileStream = new FileOutputStream(file);
            byte[] b = new byte[GameADLoader.BUFFER_LENGTH];
            int len = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = urlStream.read(b, 0, b.length)) >= 0) {
                fileStream.write(b, 0, len);
            }
            Log.v("", "download finish");

        } finally {
            if (fileStream != null) {
                fileStream.close();
            }
            if (urlStream != null) {
                urlStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void ensureDirExists(File file) {
        // getAbsoluteFile gives relative paths a parent. mkdirs creates all missing ancestors, and
        // its result is not checked.
        File dir = file.getAbsoluteFile().getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * An inner class, so it fills the enclosing loader's fields; each loader starts one.
     */
    class ADLoaderThread extends Thread {

        @Override
        public void run() {
            try {
                // The request is keyed by orientation, device country, build type, SDK level and
                // the host package name.
                _gameAd = GameBoxTransport.INSTANCE.getGameAds(_isPortrait,
                        Locale.getDefault().getCountry(),
                        BannerAd.BUILD_TYPE_DEFAULT, Build.VERSION.SDK_INT,
                        _ctx.getPackageName());

                // A null ad, or a version no newer than the stored one, changes nothing.
                if (_gameAd != null && !match()) {
                    loadImages();
                    // Skipped when loadImages throws, so preferences never point at images that
                    // failed to download.
                    updateVersion();
                }
            } catch (RpcException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
