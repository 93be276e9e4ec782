/*
 * Shows a modal hint-purchase menu over a full-screen black background. It has a tip panel and
 * four sprite buttons: 10, 25 and 50 hints, and cancel. A click plays a button sound and a short
 * grow-and-shrink pulse. Only when the pulse finishes does the menu act: it sends a purchase
 * request for the matching pack, then leaves through endGameTipMenu. That method reads the shared
 * fail counter in Constant to decide whether the game handler shows the fail scene or returns to
 * play.
 */
package com.alvonix.game.jelly.scene;

import android.content.Context;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.R;
import com.alvonix.game.jelly.payutils.PayItem;
import com.alvonix.game.jelly.payutils.PayUtil;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.StoreBuy;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

public class GameTipMenu extends MenuScene implements MenuScene.IOnMenuItemClickListener{

	/**
	 * mSpriteTipMenuBG covers the whole screen and becomes the scene background; mSpriteTipMenu is
	 * the panel drawn on top of it as a child.
	 */
	private Sprite mSpriteTipMenuBG,mSpriteTipMenu;
	public StoreBuy mStoreBuy;
	private Context mContext;
	
	/**
	 * These are menu item IDs, not purchase indices. sendPurchase reserves index 0 for ad-free, so
	 * each hint ID maps to its own value plus one; for example TIP_25HINTS (1) sends purchase
	 * index 2.
	 */
	private static final int TIP_10HINTS = 0;
	private static final int TIP_25HINTS = 1;
	private static final int TIP_50HINTS = 2;
	private static final int TIP_CANCEL  = 3;
	
	public GameTipMenu (Context context){
		mContext = context;
		// initResource runs after mContext is assigned because it passes the context to
		// StoreBuy.getInstance, and sendPurchase later reads strings from the same context.
		initResource();
		initScene();
	}
	
	public void initResource() {
		mSpriteTipMenuBG  = new Sprite(0,0,Constant.SCREE_WIDTH,Constant.SCREE_HEIGHT,GameData.getInstance().mBlackRegion_BG);
		// The panel is placed at x = mGridWidth*4/5 and y = mGridWidth, so a grid width of 60 puts
		// it at (48, 60).
		mSpriteTipMenu    = new Sprite(Constant.mGridWidth*4/5,Constant.mGridWidth,GameData.getInstance().mMenuRegion_Tip_BG);
		mStoreBuy = StoreBuy.getInstance(mContext);
	}

	public void initScene() {
		setBackgroundEnabled(true);
		SpriteBackground tipbg = new SpriteBackground(mSpriteTipMenuBG);
		// With colour disabled, only the black sprite is drawn as the backdrop behind the panel
		// and buttons.
		tipbg.setColorEnabled(false);
		setBackground(tipbg);
		attachChild(mSpriteTipMenu);
		
		// Each item's ID is the value onMenuItemClicked switches on to choose the action.
		addMenuItem(new SpriteMenuItem(TIP_10HINTS, GameData.getInstance().mMenuRegion_10hints));
		addMenuItem(new SpriteMenuItem(TIP_25HINTS, GameData.getInstance().mMenuRegion_25hints));
		addMenuItem(new SpriteMenuItem(TIP_50HINTS, GameData.getInstance().mMenuRegion_50hints));
		addMenuItem(new SpriteMenuItem(TIP_CANCEL, GameData.getInstance().mMenuRegion_Cancel));
		
		setOnMenuItemClickListener(this);
	}
	
	// index 0 == adfree 
	// index 1 == 10 hints
	// index 2 == 25 hints
	// index 3 == 50 hints
	public void sendPurchase(int index){
		// Count and price come from row index of BUY_GEMS_ITEM_DATA. They are read before the
		// install check, so that row must exist even when no purchase ends up being sent.
		int count = (int)Constant.BUY_GEMS_ITEM_DATA[index][0];
		float price = Constant.BUY_GEMS_ITEM_DATA[index][1];
		// When detectInstallAPK returns false, the method sends nothing, yet each caller still
		// closes the menu right after.
		if (PayUtil.detectInstallAPK(mContext)) {
			PayItem item = new PayItem();
            item.packageName = mContext.getPackageName();
            // Each index selects its own title, description and product id strings. An index with
            // no branch leaves those three fields unset but still sends count, price and index.
            if( index == 0 ) {
            	 item.title = mContext.getString(R.string.pay_title_adfree);
                 item.desc = mContext.getString(R.string.pay_desc_adfree);
                 item.pid = mContext.getString(R.string.pay_name_adfree);
            }
            else if( 1 == index ) {
                item.title = mContext.getString(R.string.pay_title_hints10);
                item.desc = mContext.getString(R.string.pay_desc_hints10);
                item.pid = mContext.getString(R.string.pay_name_hints10);
            }
            else if( 2 == index ) {
                item.title = mContext.getString(R.string.pay_title_hints25);
                item.desc = mContext.getString(R.string.pay_desc_hints25);
                item.pid = mContext.getString(R.string.pay_name_hints25);
            }
            else if( 3 == index ) {
                item.title = mContext.getString(R.string.pay_title_hints50);
                item.desc = mContext.getString(R.string.pay_desc_hints50);
                item.pid = mContext.getString(R.string.pay_name_hints50);
            }
            else if( 4 == index ) {
                item.title = mContext.getString(R.string.pay_title_tough);
                item.desc = mContext.getString(R.string.pay_desc_tough);
                item.pid = mContext.getString(R.string.pay_name_tough);
            }
		
            item.count = count;
            item.price = price;
            item.index = index;
            // The request is sent once per call, and nothing here waits for or checks the outcome
            // before the caller moves on.
            PayUtil.sendPurchaseIntent(mContext, item);
		}
		
	}
	
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			final IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		// Every path returns true, including an unknown ID that reaches the default case.
		switch (pMenuItem.getID()) {
		case TIP_10HINTS:
			// The action runs in onModifierFinished, after both 0.2 second scale steps (1.0 up to
			// 1.2, then back to 1.0). The purchase and the menu exit therefore happen about 0.4
			// seconds after the tap.
			pMenuItem.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Purchase index 1 is the 10-hint pack, per the ID-to-index offset above.
					sendPurchase(1);
					endGameTipMenu();
				}
			}, new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
			
			break;
		case TIP_25HINTS:
			pMenuItem.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Menu ID 1 sends purchase index 2, the 25-hint pack.
					sendPurchase(2);
					endGameTipMenu();
				}
			}, new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
			
			break;
		case TIP_50HINTS:
			pMenuItem.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Menu ID 2 sends purchase index 3, the 50-hint pack.
					sendPurchase(3);
					endGameTipMenu();
				}
			}, new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
			
			break;
		case TIP_CANCEL:
			pMenuItem.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Cancel runs the same sound and pulse but only leaves the menu, sending no
					// purchase.
					endGameTipMenu();
				}
			}, new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
			
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * On the sixth recorded failure this sends GAMEFAIL_SCENE and resets the counter to 0. Any other
	 * count sends GAMEPLAY_SCENE and leaves the counter unchanged.
	 */
	public void endGameTipMenu(){
		if(Constant.GameFailTime == 6){
			GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEFAIL_SCENE);
			// The counter goes back to 0 only on this branch, so the fail scene is chosen again
			// only after the count climbs back to 6.
			Constant.GameFailTime = 0 ;
		}else{
			GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEPLAY_SCENE);
		}
	}

	
}
