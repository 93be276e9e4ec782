/*
 * Gives the host the cached ad image and its links. The constructor starts a GameADLoader in the
 * background and then reads whatever image an earlier run cached, so a newly downloaded ad shows
 * only after a later construction. Links and version come from the same SharedPreferences that
 * GameADLoader writes. getImageDrawable hides the ad when the package named by the stored market
 * link is installed.
 */
package com.solbelor.bannerad.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.solbelor.bannerad.util.StringUtil;

public class GameADShow {
    private Context _ctx;
    private boolean _isPortrait;
    private Drawable _image = null;
    private SharedPreferences _preference;
    private GameADLoader _gameLoader;

    public GameADShow(Context ctx, boolean isPortrait) {
        _ctx = ctx;
        _isPortrait = isPortrait;
        // The loader's thread may update the preferences while initAD reads them, so either the
        // old or the new version can be seen.
        _gameLoader = new GameADLoader(_ctx, isPortrait);
        _preference = _ctx.getSharedPreferences(
                GameADContacts.GAME_AD_VERSION_PREFERENCE,
                Context.MODE_PRIVATE);

        initAD();
    }

    private void initAD() {
        // With nothing stored the default is -1, so no image is read and _image stays null.
        int version = _preference.getInt(GameADContacts.GAME_AD_VERSION, -1);
        if (version > 0) {
            getImageFromSDCard();
        }

    }

    private void getImageFromSDCard() {
        String path = GameADCache.CACHE_ROOT + _ctx.getPackageName();
        // The same path that GameADLoader.loadImages writes.
        path = _isPortrait ? path + "AD_PORTRAIT.jpg" : path
                + "AD_LANDSCAPE.jpg";
        _image = GameADCache.getCachedImage(path);
    }

    public Drawable getImageDrawable() {
        String marketLink = _preference.getString(GameADContacts.GAME_AD_MARKETLINK,
                "");
        // Without a stored market link, null is returned even if an image is cached.
        if (!StringUtil.isEmpty(marketLink)) {
            try {
                String pname = extractPackageName(marketLink);
                // Throws NameNotFoundException when the package is not installed. That is caught,
                // and the method falls through to return the cached image.
                PackageInfo pi = _ctx.getPackageManager().getPackageInfo(
                        pname, 0);
                // the advertised app is already installed, show nothing
                if (pi != null) {
                    return null;
                }
            } catch (PackageManager.NameNotFoundException e) {

            } catch (Exception e) {

            }
            return _image;
        }
        return null;
    }

    public String getMarketLink() {
        return _preference.getString(GameADContacts.GAME_AD_FULL_MARKETLINK,
                "");
    }

    public String getHttpLink() {
        return _preference.getString(GameADContacts.GAME_AD_HTTPLINK, "");
    }

    public String getPackageName() {
        String marketlink = _preference.getString(
                GameADContacts.GAME_AD_MARKETLINK, "");
        return extractPackageName(marketlink);
    }

    /**
     * For "id=com.a.b&hl=en", '&' is at 10 and '=' is at 2, giving "com.a.b". For "id=com.a.b" the
     * text after '=' is returned, and for "com.a.b&x" the text before '&' is returned. A string
     * with neither character comes back unchanged, and null throws.
     */
    public static String extractPackageName(String URLcode) {
        // extract package name
        int idOfSeparator = URLcode.indexOf('&');
        if (idOfSeparator == -1) {
            idOfSeparator = URLcode.indexOf('=');
            if (idOfSeparator != -1) {
                URLcode = URLcode.substring(idOfSeparator + 1);
            }
        } else {
            int idOfEqual = URLcode.indexOf('=');
            if (idOfEqual != -1 && idOfEqual < idOfSeparator) {
                URLcode = URLcode.substring(idOfEqual + 1, idOfSeparator);
            } else {
                URLcode = URLcode.substring(0, idOfSeparator);
            }
        }
        return URLcode;
    }

}
