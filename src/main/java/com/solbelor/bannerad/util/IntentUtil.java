package com.solbelor.bannerad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class IntentUtil {
    public static String getMarketUrl(String packageName) {
        return "market://details?id=" + packageName;
    }

    public static String getHttpMarketUrl(String packageName) {
        return "http://market.android.com/details?id=" + packageName;
    }

    /**
     * Returns false for an empty package name or when no activity can be started for the market
     * scheme.
     */
    public static boolean toRate(Context ctx, String packageName) {
        boolean result = false;

        if (StringUtil.isNotEmpty(packageName)) {
            String url = "market://details?id=" + packageName;
            Uri uri = Uri.parse(url);
            if (uri != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ctx.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    /**
     * packageName is only checked for emptiness. The page opened depends on the default locale's
     * country, with "CN" choosing the cn path, and not on the package.
     */
    public static boolean toMoreGames(Context ctx, String packageName) {
        boolean result = false;
        if (StringUtil.isEmpty(packageName)) {
            return result;
        }

        Uri uri;
        if (Locale.getDefault().getCountry().equals("CN")) {
            uri = Uri.parse("http://www.studio.example/cn/mobile/Links/list/46.html");
        } else {
            uri = Uri.parse("http://www.studio.example/mobile/Links/list/46.html");
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ctx.startActivity(intent);
            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Opens the same market details link as toRate; it is false on an empty name or a failed
     * start.
     */
    public static boolean toDownload(Context ctx, String packageName) {
        boolean result = false;

        if (StringUtil.isNotEmpty(packageName)) {
            String url = "market://details?id=" + packageName;
            Uri uri = Uri.parse(url);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ctx.startActivity(intent);
                result = true;
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Tries marketUrl first and opens httpUrl only if starting the market link throws. Nothing is
     * tried when marketUrl is empty. Returns whether a link was started.
     */
    public static boolean toMarketUseFullLink(Context ctx, String marketUrl, String httpUrl) {
        String link = marketUrl;
        // An empty marketUrl skips both links, even when httpUrl is set, and falls through to
        // false.
        if (StringUtil.isNotEmpty(link)) {
            Uri uri = Uri.parse(link);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ctx.startActivity(intent);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                // The http link is tried only after the market start throws, for example on a
                // device with no store app.
                link = httpUrl;
                try {
                    if (StringUtil.isNotEmpty(link)) {
                        Uri httpUri = Uri.parse(link);
                        Intent intent = new Intent(Intent.ACTION_VIEW, httpUri);
                        ctx.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }

    /**
     * packageName is not used, and the success flag from the launch is dropped.
     */
    public static void toDownloadPlatform(Context ctx, String packageName, String marketUrl, String httpUrl) {
        IntentUtil.toMarketUseFullLink(ctx, marketUrl, httpUrl);
    }

}
