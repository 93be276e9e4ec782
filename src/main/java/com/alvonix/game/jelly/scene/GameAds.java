/*
 * Puts a banner ad view at the bottom of GameActivity's content and lets callers show or hide it.
 * Everything hinges on GameActivity's AdUnShow flag. When it is true at construction no view is
 * made, adView stays null, and both visibility methods do nothing. The methods also recheck the
 * flag on each call.
 */
package com.alvonix.game.jelly.scene;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.alvonix.game.jelly.GameActivity;

public class GameAds {
	private AdRequest request ;	
	public  AdView adView;
	
	
	public GameAds (){
		initAds();
	}
	public void initAds(){
		if(!GameActivity.getInstance().AdUnShow){
			adView = new AdView(GameActivity.getInstance(), AdSize.BANNER, "YOUR_AD_UNIT_ID"); 
			FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			 p.bottomMargin = 0;
			 p.gravity = Gravity.BOTTOM;//靠底部 
			GameActivity.getInstance().addContentView(adView, p);
            request = new AdRequest();
            // A non-test request is loaded as soon as the view is added. Every listener callback
            // is empty, so a failed load has no effect here.
            request.setTesting(false);
            adView.loadAd(request);
            
            adView.setAdListener(new AdListener() {

 				@Override
 				public void onDismissScreen(Ad ad) {
 				}

				@Override
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				}

				@Override
				public void onLeaveApplication(Ad ad) {
				}
				@Override
				public void onPresentScreen(Ad ad) {
				}
				@Override
				public void onReceiveAd(Ad ad) {
				}
 			});
		}		
	}
	public void adViewShow (){
		if (adView != null && !GameActivity.getInstance().AdUnShow){
			adView.setVisibility(View.VISIBLE);
		}
	}

	public void adViewUnShow () {
		// GONE, unlike INVISIBLE, also frees the banner's layout space.
		if (adView != null && !GameActivity.getInstance().AdUnShow)
			adView.setVisibility(View.GONE);
	}
}
