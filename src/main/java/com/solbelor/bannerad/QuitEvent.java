package com.solbelor.bannerad;

/**
 * Called when the player confirms the exit dialog of BannerAd.showExitAd.
 */
public interface QuitEvent {
    public void quit();
}
