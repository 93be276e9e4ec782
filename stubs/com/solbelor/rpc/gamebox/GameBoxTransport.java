// Stand-in for the publisher's game-box RPC client (com.solbelor.rpc): the ad server, read from the local
// properties file named by the system property "gamebox.ads" (keys version, marketlink, realMLink, httpLink,
// imagelinks as a comma-separated list).
package com.solbelor.rpc.gamebox;

import com.solbelor.rpc.exception.RpcException;
import com.solbelor.rpc.gamebox.model.GameAd;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class GameBoxTransport {
    public static final GameBoxTransport INSTANCE = new GameBoxTransport();

    /**
     * The query arguments select nothing here: the one ad of the file is served. Null when no file is
     * named (no ad); RpcException when it cannot be read or its version is not a number.
     */
    public GameAd getGameAds(boolean portrait, String country, int buildType, int sdk, String packageName)
            throws RpcException {
        String file = System.getProperty("gamebox.ads");
        if (file == null) {
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            GameAd ad = new GameAd();
            ad.version = Integer.parseInt(p.getProperty("version", "0").trim());
            ad.marketlink = p.getProperty("marketlink", "");
            ad.realMLink = p.getProperty("realMLink", "");
            ad.httpLink = p.getProperty("httpLink", "");
            ad.imagelinks = new ArrayList<String>();
            for (String link : p.getProperty("imagelinks", "").split(",")) {
                if (link.trim().length() > 0) {
                    ad.imagelinks.add(link.trim());
                }
            }
            ad.numberofimages = ad.imagelinks.size();
            return ad;
        } catch (IOException | NumberFormatException e) {
            throw new RpcException("cannot read " + file, e);
        }
    }
}
