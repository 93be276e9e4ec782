/*
 * Holds the SharedPreferences file name and the keys under which GameADLoader stores the latest
 * ad's version, links and clicked flag, which GameADShow reads back.
 */
package com.solbelor.bannerad.load;

/**
 * constants for application scope
 */
public class GameADContacts {
    public final static String GAME_AD_VERSION = "game_ad_version";
    public final static String GAME_AD_MARKETLINK = "game_ad_marketlink";
    public final static String GAME_AD_FULL_MARKETLINK = "game_ad_full_marketlink";
    public final static String GAME_AD_HTTPLINK = "game_ad_httplink";
    public final static String GAME_AD_ISCLICKED = "game_ad_isclicked";
    public final static String GAME_AD_VERSION_PREFERENCE = "game_ad_version_preference";
}
