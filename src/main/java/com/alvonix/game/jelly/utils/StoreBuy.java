/*
 * Applies store purchases by writing flags and counts to the "CROSS" preferences. A lazily made
 * single instance is returned by `getInstance`, which also refreshes the static preferences and
 * editor from the given context. Every buy method uses those statics, so `getInstance` must be
 * called first.
 */
package com.alvonix.game.jelly.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbelor.bannerad.BannerAd;
import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.scene.GameAds;
import com.alvonix.game.jelly.scene.GamePlay;

public class StoreBuy {
	private static StoreBuy mStoreBuy = null;
	private static SharedPreferences CrossSPF;
	private static SharedPreferences.Editor CrossSPF_Eidtor;

	public static StoreBuy getInstance(Context mContext) {
		if (mStoreBuy == null) {
			mStoreBuy = new StoreBuy();
		}
		// These are refreshed on every call, even when the instance already exists.
		CrossSPF = mContext.getSharedPreferences("CROSS", Context.MODE_PRIVATE);
		CrossSPF_Eidtor = CrossSPF.edit();
		return mStoreBuy;
	}
	
	public void buyAdsFree() {
		CrossSPF_Eidtor.putBoolean("NOAD", true);
		CrossSPF_Eidtor.commit();
		// During a game, the ad view and the slide ad are hidden and gameAds is replaced.
		if (!Constant.Where_StoreScene && CrossSPF.getBoolean("NOAD", false)) {
			GameActivity.getInstance().gameAds.adViewUnShow();
			BannerAd.dissmissSlideAd();
			GameActivity.getInstance().AdUnShow = CrossSPF.getBoolean("NOAD", false);
			GameActivity.getInstance().gameAds = new GameAds();
		}
	}

	/**
	 * Adds NUM to the stored hint count; for example, 3 stored plus NUM 5 saves 8. It then sets
	 * `GamePlay.TipNumChange` to signal the change.
	 */
	public void BuyHint(int NUM) {
		int tipnum = CrossSPF.getInt("TIP", 0);
		int nownum = tipnum + NUM;
		CrossSPF_Eidtor.putInt("TIP", nownum);
		CrossSPF_Eidtor.commit();
		GamePlay.TipNumChange = true;
	}
	
	public void buyBigLevel5() {
	}
	
	/**
	 * Writes BIGLEVELITEM as 9 together with TOUGHONE in one commit.
	 */
	public void buyBigLevel8() {		
		CrossSPF_Eidtor.putInt("BIGLEVELITEM", 9);
		CrossSPF_Eidtor.putBoolean("TOUGHONE", true);
		CrossSPF_Eidtor.commit();
	}
	
	public void buyBigLevel9() {		
		CrossSPF_Eidtor.putBoolean("TRIKYONE", true);
		CrossSPF_Eidtor.commit();
	}
	
	public void buyBigLevel11() {		
		CrossSPF_Eidtor.putBoolean("DOUBLEONE", true);
		CrossSPF_Eidtor.commit();
	}
}
