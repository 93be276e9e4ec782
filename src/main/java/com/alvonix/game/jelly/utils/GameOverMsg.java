/*
 * Builds and animates the end-of-level message on a given CameraScene. The constructor runs the
 * whole sequence. It first chooses the texts: a random cheer, a computed score and a star sprite
 * on a win, or a failure line quoting SqliteData.TAP_COUNT on a loss. It then creates them
 * off-screen at -150, computes centred target positions from their measured sizes, attaches them
 * and registers slide-in modifiers. On a win, computing the score also writes it to SqliteData for
 * the current big and small level, so each winning construction records one score.
 */
package com.alvonix.game.jelly.utils;

import com.alvonix.game.jelly.db.SqliteData;

import java.util.Random;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

public class GameOverMsg {
	private CameraScene scene;
	private Text TextGameOver;
	private String GameOver;
	private Text TextGameOverLeft;
	private String GameOverLeft;
	private Sprite mSpriteStar;
	private float TextGameOver_X;
	private float TextGameOver_Y;
	private float TextGameOverLeft_X;
	private float TextGameOverLeft_Y;
	private float mSpriteStar_X;
	private float mSpriteStar_Y;
	/**level*/
	private Text levelText;
	private float LevelText_X;
	private float LevelText_Y;


		
	public GameOverMsg(CameraScene scene,boolean WIN) {
		this.scene = scene;
		DrawGameOverMsg(WIN);
	}

	private void DrawGameOverMsg(boolean win) {	
		Random ran = new Random();
		// The tap count is read once and reused in the failure text.
		int tip = SqliteData.TAP_COUNT;
		
		if(win){
			
			int countscore = ToCountScore();
			
			// nextInt(7) returns 0 to 6 and every value has a case, so GameOver is always set on a
			// win.
			switch(ran.nextInt(7)){
			case 0:GameOver = "Goodjob!";break;
			case 1:GameOver = "Cheers!";break;
			case 2:GameOver = "Huzzah!";break;
			case 3:GameOver = "Hooray!";break;
			case 4:GameOver = "Yippee!";break;
			case 5:GameOver = "Bravo!";break;
			case 6:GameOver = "Completed!";break;	
			}
			GameOverLeft = "Score : " + countscore;
			// The win path expects Constant.STARNUM to be 1, 2 or 3, since the star sprite is
			// measured and attached further down.
			switch(Constant.STARNUM){
			case 1: mSpriteStar = new Sprite(-150,-150,Constant.mGridWidth*2,Constant.ButtonSize*7/8,GameData.getInstance().OneStarRegion);break;  
			case 2:mSpriteStar= new Sprite(-150,-150,Constant.mGridWidth*2,Constant.ButtonSize*7/8,GameData.getInstance().TwoStarRegion);break;
			case 3:mSpriteStar= new Sprite(-150,-150,Constant.mGridWidth*2,Constant.ButtonSize*7/8,GameData.getInstance().ThreeStarRegion);break;
			}
		}
		else {
			GameOver = "Level failed!";
			GameOverLeft = "Possible in " +tip+ " touches";
		}
		
		
		// Texts are created at -150 so they exist for measuring before moveAction slides them to
		// their targets.
		levelText = new Text(-150,-150,GameData.getInstance().mFontTip,"Level : "+Constant.BigLevel+"-"+Constant.SmallLevel,HorizontalAlign.CENTER);		
		TextGameOver = new Text(-150,-150,GameData.getInstance().mFonBig,GameOver);
		TextGameOverLeft = new Text(-150,-150,GameData.getInstance().mFontTip,GameOverLeft);
		
		// Horizontal centring uses each text's measured width; for example, screen width 480 and
		// text width 200 give X = 140.
		TextGameOver_X = (Constant.SCREE_WIDTH - TextGameOver.getWidth())/2;
		TextGameOverLeft_X = (Constant.SCREE_WIDTH - TextGameOverLeft.getWidth())/2;
		LevelText_X = (Constant.SCREE_WIDTH - levelText.getWidth())/2;
			
		if(win){
			// With a cell of 96, the level label sits at 240 - 9.6 = 230.4 and the stars 57.6
			// below it at 288, near the top, while the two main texts sit around mid-screen.
			LevelText_Y = Constant.mGridWidth*5/2 - Constant.mGridWidth/10;
			mSpriteStar_X = (Constant.SCREE_WIDTH - mSpriteStar.getWidth())/2;
			mSpriteStar_Y = LevelText_Y +  Constant.mGridWidth/2+ Constant.mGridWidth/10;
			TextGameOver_Y = Constant.SCREE_HEIGHT/2 - Constant.mGridWidth/4;
			// The score line's Y is exactly one title height below the title's Y, so the two lines
			// stack without overlapping.
			TextGameOverLeft_Y = Constant.SCREE_HEIGHT/2 + TextGameOver.getHeight() - Constant.mGridWidth/4;
			
			scene.attachChild(mSpriteStar);
		}
		else{
			// On a loss, the level label goes half a cell above the title instead of near the top.
			TextGameOver_Y = Constant.SCREE_HEIGHT/2 - Constant.mGridWidth*3/8;
			LevelText_Y = TextGameOver_Y - Constant.mGridWidth/2;
			TextGameOverLeft_Y = Constant.SCREE_HEIGHT/2 + TextGameOver.getHeight() - Constant.mGridWidth/4;
		}

		scene.attachChild(levelText);
		scene.attachChild(TextGameOver);
		scene.attachChild(TextGameOverLeft);

		moveAction(win);
	}
	/**
	 * The score is nine points per entry in SqliteData.List_Position_Value plus the tap count,
	 * multiplied by Constant.BigLevel unless exactly one tap was used: 12 entries, 3 taps and big
	 * level 2 give (108 + 3) * 2 = 222, while 12 entries and 1 tap give 109.
	 */
	private int ToCountScore() {
			
	/**分数计算*/
		int num = SqliteData.List_Position_Value.size();
	    int tip = SqliteData.TAP_COUNT;
	    int biglevel = Constant.BigLevel;
	    
	    int SCORE;
	    
	    if(tip==1){
	    	SCORE =  num*10 -num + tip;
	    }else{
	    	 SCORE =  (num*10 -num + tip) * biglevel;
	    }
		
		// The score and both level numbers are passed as strings.
		SqliteData.updataScore(""+ SCORE ,""+Constant.BigLevel,""+Constant.SmallLevel);		

		return SCORE;
	    
	}
	
	/**
	 * Runs from the constructor; calling it again registers a second set of modifiers on the same
	 * entities.
	 */
	public void moveAction(boolean WIN){
		if(WIN){
			// Win: the title, score and level texts slide in together from just off the left edge
			// over 0.6 s with a back-in-out ease, keeping their Y fixed.
			TextGameOver.registerEntityModifier(new MoveModifier(0.6f,-TextGameOver.getWidth(), TextGameOver_X, TextGameOver_Y , TextGameOver_Y,EaseBackInOut.getInstance()));
			
			TextGameOverLeft.registerEntityModifier(new MoveModifier(0.6f,-TextGameOverLeft.getWidth(), TextGameOverLeft_X, TextGameOverLeft_Y , TextGameOverLeft_Y,EaseBackInOut.getInstance()));	

			levelText.registerEntityModifier(new MoveModifier(0.6f,-levelText.getWidth(), LevelText_X, LevelText_Y , LevelText_Y,EaseBackInOut.getInstance()));
			// The star is held at scale 0 while it moves in over 0.6 s, then grows to 2x over 0.5
			// s and settles at 1.5x after 0.2 s more, 1.3 s in all.
			mSpriteStar.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(
		            new ScaleModifier(0.6f,0,0  ),
		            new MoveModifier(0.6f, -mSpriteStar.getWidth(), mSpriteStar_X, mSpriteStar_Y, mSpriteStar_Y )
					),
	             new ScaleModifier(0.5f, 0, 2.0f ),	               
	             new ScaleModifier(0.2f, 2.0f, 1.5f )
	         ));	
					
		}else{
			// Loss: the entries arrive one after another, 0.4 s apart: the level label from the
			// left at once, the title from the right edge after 0.4 s, and the tap hint from the
			// left after 0.8 s.
			levelText.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(0.4f,-levelText.getWidth(), LevelText_X, LevelText_Y , LevelText_Y,EaseBackInOut.getInstance())));		
			TextGameOver.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(0.4f), 
	                new MoveModifier(0.4f, Constant.SCREE_WIDTH, TextGameOver_X, TextGameOver_Y , TextGameOver_Y,EaseBackInOut.getInstance())));
			TextGameOverLeft.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(0.8f),
					new MoveModifier(0.4f, -TextGameOverLeft.getWidth(), TextGameOverLeft_X, TextGameOverLeft_Y , TextGameOverLeft_Y,EaseBackInOut.getInstance())));	
		}		
		
	}

	

}
