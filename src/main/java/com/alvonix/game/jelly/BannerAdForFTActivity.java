/*
 * Game-side banner first page: it fixes the screen to portrait and, when the base class asks to
 * start the game, opens MainActivity.
 */
package com.alvonix.game.jelly;

import android.content.Intent;

import com.solbelor.bannerad.firstpage.BannerFirstPage;

public class BannerAdForFTActivity extends BannerFirstPage {

    @Override
    public void setScreenProtrait() {
        _isPortrait = true;
    }

    @Override
    public void startToGameActivity() {
        /*--------game specified codes----------------*/
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // Finishing here takes the banner page off the back stack, so Back from the game does not
        // return to it.
        finish();
        /*--------game specified codes----------------*/
    }

}
