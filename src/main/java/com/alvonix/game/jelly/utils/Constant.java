/*
 * Holds the game's shared mutable state as public statics (score, level counters, scene and store
 * flags) along with layout values that depend on the screen. The constructor is the only code here
 * that fills the layout fields. It stores the screen size, derives the grid cell width from it,
 * and places the menu, settings, store and padding values from that cell, so these fields read 0
 * until a Constant has been built. A separate branch uses fixed pixel sizes for 320-wide screens.
 * isStringEmpty is a standalone helper.
 */
package com.alvonix.game.jelly.utils;

public class Constant {
	
      public final static String PAYMENT_PACKAGE = "com.solbelor.payment.global2";
 	  
	  public final static boolean IS_CHECKOUT_ENABLED = true;
	  public final static boolean IS_PAYFOR_GOOGLEMAKRET = true;
	  public final static boolean IS_MM_ENABLED = true;
	  public final static boolean IS_PAYPAL_ENABLED = true;
	  public final static boolean IS_ALIPAY_ENABLED = true;
	  
    public static int SCREE_HEIGHT;
    public static int SCREE_WIDTH;

    public static float mGridWidth;
    public static int mCountX = 5;
    public static int mCountY = 7;

    public static int LAYER_BACKGROUND = 0;
    /**
     * Layer indices are chained from the background, so background, land, drop and score come out
     * as 0, 1, 2 and 3.
     */
    public static int LAYER_LAND = LAYER_BACKGROUND + 1;	
	public static int LAYER_DROP = LAYER_LAND +1;	
    public static int LAYER_SCORE = LAYER_DROP +1; 
    
    public static int MainActSceneStatus = 0;
    
    public static float SpeedDrop = 300f;
    
    /** Loop run Count Text*/
    public static int score = 0;
    public static int BlastCount = 0;
    
    /** GameBegin*/
    public static boolean INIT_UNOK = true;
	public static boolean INIT_OK = false;
	public static boolean INIT_DROP_OK = false;
	
	public static boolean Colision_BlastDrop = false;
	
	/** Menu States*/
	public static int MenuStates = 1;
	
	/**GameOver*/
	public static boolean GAME_Win_To_Store = false;
	public static boolean GAME_Pause_To_Store = false;
	public static boolean GAME_Fail_To_Store = false;
	public static boolean GAME_SixFail_To_Store = false;   //六次失败弹出购买
	
	public static boolean GAMEWIN_SCENE_SHOW = false;
	public static boolean GAMEFAIL_SCENE_SHOW = false;
	public static boolean STORE_SCENE_SHOW = false;//显示中没敲关卡
	public static boolean PASS_100LEVEL = false;
	
	/**Fail Reminder*/
	public static int GameFailTime = 0;  // 失败次数
	
	public static boolean Bomb_To_Arrows = true;

	/**RemoveArrows*/
	public static boolean BlastStatic = false;

	/**MoveDot*/
	public static int DirectionDownRight = 1;
	public static int DirectionUpLeft = -1;
	
	/**通用游戏数据*/
	public static int GameStatus = 0;	

	/**暂停游戏*/
	public static boolean LoadPause = false;            // loading暂停
	
	/**level*/
	public static int level =1;            // 关卡总计级数
	
	public static int BigLevel_ON = 5; 		// 每关里有多少个小关卡
	public static int BigLevel = 5;
	public static int SmallLevel = 1;
	public  static int BigLevel_Current = 1;  // 当前处于第几大关
	public  static int SmallLevel_Current = 1;   //当前处于第几小关
	public static int StoreScene_Current = 1;   //当前商店显示第几屏
	public static boolean Where_StoreScene = true;  //判断是否点撞墙返回来的商店
	public static int star = 0;
	
	public static int fontSize1 = 36;  
	public static int fontSize2 = 48;
	public static float ads_Height ;
	
	/** Layout*/
	public static float PadingTip;
	public static float PadingPause;
	public static float PadingBackChangeSmallLevel;
	public static float PadingReplay;
	public static float PadingNext;
	public static float PadingStore;
	
	public static float SGBWidth = 0;
	public static float SetX = 0;
	public static float SetY = 0;	
	public static float MusicONWidth = 0;
	public static float MONY = 0;
	public static float BGMOY = 0;	
	public static float SetBGY = 0 ;
	public static float SetBGH = 0;	
	public static float StoreWidth = 0;
	public static float StoreHeight = 0;
	public static float MoreAPPWidth = 0;
	public static float MoreAPPHeight = 0;
	public static float StoreX =0;
	public static float MoreAppX = 0;

	public static float PadingStar;   //星星距顶部距离
	
	public static float StartGameX = 0;
	public static float StartGameY = 0;
	public static float StartGameW = 0;
	
	public static float Fail_Tip_YN_W = 0;
	public static float Fail_Tip_YN_H = 0;
	
	public static float CrossSize = 0;
	public static float ButtonSize = 0;
	
	public static boolean STORE_BOUGHT = false; //购买后的状态
	
	public static int STARNUM = 0;
	
	/*Constructor*/
	public Constant(int width,int height)
	{
		SCREE_WIDTH = width;
		SCREE_HEIGHT = height;
		
		// SCREE_WIDTH/6 is integer division done before widening to float, so fractions are
		// dropped: 480 gives 80, and 484 also gives 80.
		ButtonSize = SCREE_WIDTH/6;
		
		// Cell width is the screen width split into mCountX columns, again in integer arithmetic:
		// 480/5 = 96, and 482/5 is also 96.
		mGridWidth = SCREE_WIDTH/mCountX;
		
		/** Layout*/
		SetX = mGridWidth/8;
		// The settings button sits one cell plus an eighth of a cell above the bottom edge; on
		// 480x800 with a cell of 96 this gives 800 - 96 - 12 = 692.
		SetY = SCREE_HEIGHT - mGridWidth - mGridWidth/8;
		MusicONWidth = mGridWidth-10;
		MONY = SetY - mGridWidth + 8;		
		// The two music toggles stack upward from SetY in roughly one-cell steps, and the small
		// pixel constants nudge them apart: with SetY 692 and cell 96, MONY is 604, BGMOY 515 and
		// SetBGY 505.
		BGMOY = SetY - mGridWidth*2 + 15;		
		SetBGY = BGMOY - 10 ;
		SetBGH = mGridWidth*5/2;
		
		// The start button is a quarter-width square centred on screen; for 480x800, X = 1440/8 =
		// 180, W = 120 and Y = (800 - 120)/2 = 340.
		StartGameX = SCREE_WIDTH*3/8;
		StartGameY = (SCREE_HEIGHT - SCREE_WIDTH/4) /2;
		StartGameW = SCREE_WIDTH/4;
		
		Fail_Tip_YN_W = mGridWidth *2 - mGridWidth/6;
		Fail_Tip_YN_H = mGridWidth *2/3;
		
		// A screen exactly 320 pixels wide takes hand-set pixel sizes; any other width scales
		// everything from mGridWidth.
		if (SCREE_WIDTH == 320) {
			ads_Height = 55;	
			SGBWidth = SCREE_WIDTH/4;
			StoreWidth = 180;
			StoreX = 130;
			StoreHeight = 60;
			MoreAPPWidth = 120;
			MoreAppX = 190;
			MoreAPPHeight = 50;

		    // At width 320 the cell is 64, so PadingTip is 212 and PadingPause is 266.
		    PadingTip = mGridWidth *3 + 20;
		    PadingPause = mGridWidth *4 + 10;
		    PadingBackChangeSmallLevel = SCREE_WIDTH/3;
		    PadingReplay = PadingBackChangeSmallLevel + SCREE_WIDTH/6;
		    PadingNext = PadingReplay+ SCREE_WIDTH/6;
		    PadingStore = PadingNext + SCREE_WIDTH/6;
		    
			
		} else {	
			ads_Height = mGridWidth *3/4;
			SGBWidth = mGridWidth *3/2;
			StoreWidth = mGridWidth*3;
			// The store and more-apps buttons are right-aligned with an eighth-cell margin: at
			// cell 96 and width 480, StoreX = 480 - 12 - 288 = 180.
			StoreX = SCREE_WIDTH - mGridWidth/8 - StoreWidth;
			StoreHeight = mGridWidth;
			MoreAPPWidth = mGridWidth*2;
			MoreAppX = SCREE_WIDTH - mGridWidth/8 - MoreAPPWidth;
			MoreAPPHeight = mGridWidth-mGridWidth/8;
			
		    PadingTip = mGridWidth *3 - 5;
		    PadingPause = mGridWidth *4 - 15;
		    // The bottom paddings step by a sixth of the width, starting from one third; at width
		    // 480 they are 160, 240, 320 and 400, the same as in the 320 branch's formula.
		    PadingBackChangeSmallLevel = SCREE_WIDTH/3;
		    PadingReplay = PadingBackChangeSmallLevel + SCREE_WIDTH/6;
		    PadingNext = PadingReplay+ SCREE_WIDTH/6;
		    PadingStore = PadingNext + SCREE_WIDTH/6;
		}
	}
	
	/**辅助方法*/
	
	protected static boolean mGameRunning;
	
	/**
	 * Returns true for null or a zero-length string; text made only of whitespace counts as
	 * non-empty.
	 */
	public static boolean isStringEmpty(String str) {
		Boolean result = true;
		if (str == null || str.equals("")) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	/** 充值数据*/ 
	public static final float[][] BUY_GEMS_ITEM_DATA = new float[][]{
		// goods num ,price
		{100,0.99f}, 
		{100,0.99f},
		{200,1.99f},
		{300,2.99f},
		{100,0.99f},
	};
	
}
