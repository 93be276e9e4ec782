/*
 * Pages a grid of items horizontally across several camera-wide screens and snaps to a whole
 * screen when a drag ends. The expected order is constructor, setGridCount, optionally setPadding,
 * then createScene, which lays out items through the subclass's addItem. Drags move mCurrentX
 * through onScroll. Release hands mCurrentX to ScrollUpdateHandler, which eases it to the target
 * page and then re-enables clicks. A click with mItemChoosed set calls the subclass's gotoLevel.
 * The optional Dotbox shows one dot per screen and highlights currentscreen.
 */
package com.alvonix.game.jelly.effects;

import com.alvonix.game.jelly.MainActivity;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.util.modifier.ease.EaseBackOut;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class ScrollListScene extends CameraScene implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, ClickDetector.IClickDetectorListener {
	public class Dotbox extends Entity{
		
		private int margin=10;
		private int mSize=10;
		public int boxWidth=0;
	      
		public void setCurrtDotbox(int margin,int size){
			this.margin=margin;
			this.mSize=size;
		}
		
		/**
		 * Places mScrollScreen dots in a row, each margin + mSize apart. boxWidth is the offset of
		 * the last dot and leaves out its own size. With 3 screens, margin 10 and size 10, the
		 * offsets are 0, 20 and 40, so boxWidth is 40.
		 */
		public void createbox(){
			int offset=0;
			for(int i=0; i<mScrollScreen; i++){
				offset=i*(margin+mSize);
				
				createdot(offset, 0, mSize);
			}
			boxWidth=offset;
		}
		public void createdot(int x,int y,int Wid_Hei){
			AnimatedSprite aSprite;
			// Constant.Where_StoreScene picks which holder supplies the dot texture. Each dot gets
			// its own deepCopy so its frame can change independently.
			if (Constant.Where_StoreScene) {
				aSprite=new AnimatedSprite(x, y, Wid_Hei, Wid_Hei, MainActivity.getInstance().dotBoxRegion.deepCopy());
			}else {
				aSprite=new AnimatedSprite(x, y, Wid_Hei, Wid_Hei, GameData.getInstance().dotBoxRegion.deepCopy());
			}
			aSprite.stopAnimation(0);
			attachChild(aSprite);
		}
		
		//设置选中状态dot
		public void setCurrentDot(int currentScreen){
			// Relies on the first mScrollScreen children being the dots from createbox. An index
			// past the last screen changes nothing. The selected dot shows frame 1 at scale 1.5,
			// and every other dot shows frame 0 at scale 1.
			if (currentScreen<mScrollScreen) {
				for(int i=0; i<mScrollScreen; i++){
					AnimatedSprite child=(AnimatedSprite)getChild(i);
					if (i==currentScreen) {
						child.stopAnimation(1);
						child.setScale(1.5f);
					}else {
						child.stopAnimation(0);
						child.setScale(1.0f);
					}
				}
			}
			
		}
	}
	
	// ===========================================================
	// Constants
	// ===========================================================
	/* 像素偏移量 */
	private static final int MinOffsetX = 3;
	
	// ===========================================================
	// Fields
	// ===========================================================
	// 用于响应滚动手势
	private  SurfaceScrollDetector mScrollDetector;
	// 用于响应单击手势
	private  ClickDetector mClickDetector;

	// 坐标迭代器
	private  ScrollUpdateHandler mScrollUpdateHandler;

	/* 小图标点击索引 */
	protected int mItemChoosed = -1;

	/* 行数 */
	private  int mRowObjCount = 1;

	/* 列数 */
	private int mColObjCount = 1;

	/* 多屏数（横向滚动） */
	private  int mScrollScreen = 1;
	/* 边界为屏幕的宽度 */
	private float BOUND_OFFSET = 0;

	// 每个对象的直径
	protected float mItemSize = 0;

	// 当前X坐标值
	private float mCurrentX = 0;

	/**
	 * Touch-down and touch-up X of the current gesture, used to tell drag direction and to detect
	 * a tap-sized move.
	 */
	private float mScrollStartX = -1;
	private float mScrollEndX = -1;
	private final float NEXT_PAGE_MIN_OFFSET = 50;
	// 边界值的设定
	private float mMinX = 0;
	private float mMaxX = 0;

	/* 整个ListScene的对象内边距 */
	private float mPaddingLeft = 0;
	private float mPaddingRight = 0;
	private float mPaddingTop = 0;
	private float mPaddingBottom = 0;

	/* 对象间隔 */
	private float mMarginHorizon = 10;
	private float mMarginVertical = 10;

	private float mCameraWidth;
	private float mCameraHeight;
	protected boolean mHasDotBox = false;
	
	protected Dotbox mDotBox;
	// ===========================================================
	// Constructors
	// ===========================================================
	public ScrollListScene(float pWidth, float pHeight, boolean hasdobbox) {
		// These two values are overwritten just below by the size arguments.
		mCameraWidth = Constant.SCREE_WIDTH;
		mCameraHeight = Constant.SCREE_HEIGHT;
		mCamera = null;
		
		mCameraWidth = pWidth;
		mCameraHeight = pHeight;
		
		mHasDotBox=hasdobbox;
		
		mScrollUpdateHandler = new ScrollUpdateHandler();
	}
	
	public void setGridCount(int pScreenCount, int pRow,int pCol, float pItemSz) {
		mScrollScreen = pScreenCount;
		BOUND_OFFSET = mCameraWidth;
		// With a width of 480 and 3 screens, mMinX is -960 (the last page) and mMaxX is 480, so a
		// drag may pull one screen past the first page. This must run before createScene, which
		// reads the counts.
		mMinX = mCameraWidth * (1 - pScreenCount);
		mMaxX = BOUND_OFFSET;

		mRowObjCount = pRow;
		mColObjCount = pCol;
		mItemSize = pItemSz;

	}

	/**
	 * 设置空白
	 * 
	 * @param pLeft
	 * @param pRight
	 * @param pTop
	 * @param pBottom
	 */
	public void setPadding(float pLeft, float pRight, float pTop, float pBottom) {
		mPaddingLeft = pLeft;
		mPaddingRight = pRight;
		mPaddingTop = pTop;
		mPaddingBottom = pBottom;
	}

	public ScrollListScene(Camera pCamera,boolean hasdotbox) {
		this(pCamera.getWidth(), pCamera.getHeight(), hasdotbox);
		// Set after this(...), because the delegated constructor nulls mCamera.
		mCamera = pCamera;
		mHasDotBox=hasdotbox;
	}
	
	public void createScene() {
		mScrollDetector = new SurfaceScrollDetector(this);
		mClickDetector = new ClickDetector(this);
		mClickDetector.setTriggerClickMaximumMilliseconds(500);

		setOnSceneTouchListener(this);
		setTouchAreaBindingEnabled(true);
		setOnSceneTouchListenerBindingEnabled(true);

		setBackgroundEnabled(false);

		// Splits the usable width into equal column spans and centres each item in its span. With
		// a width of 480, zero padding, a margin of 10 and 4 columns, spanCol is 115, and an
		// 80-pixel item starts at 27.5. Screen n is shifted right by n widths, and level ids run
		// screen by screen, row by row, column by column.
		float spanCol = (mCameraWidth - mPaddingLeft - mPaddingRight - mMarginHorizon * 2)
				/ mColObjCount;
		float spanRow = (mCameraHeight - mPaddingTop - mPaddingBottom - mMarginVertical * 2)
				/ mRowObjCount;

		int level = 0;
		for (int scr = 0; scr < mScrollScreen; scr++) {
			float startX = mCameraWidth * scr + mPaddingLeft + mMarginHorizon
					+ (spanCol - mItemSize) / 2;
			float startY = mPaddingTop + mMarginVertical
					+ (spanRow - mItemSize) / 2;

			for (int row = 0; row < mRowObjCount; row++) {
				for (int col = 0; col < mColObjCount; col++) {
					addItem(level++, col * spanCol + startX
							, row * spanRow + startY);
				}		
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.input.touch.detector.ClickDetector.IClickDetectorListener
	 * #onClick(org.anddev.andengine.input.touch.detector.ClickDetector,
	 * org.anddev.andengine.input.touch.TouchEvent)
	 */
	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
		if (mItemChoosed >= 0) {
			// Clearing the choice stops a later click on empty space from reopening the same
			// level.
			gotoLevel(mItemChoosed);
			mItemChoosed = -1;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener#onSceneTouchEvent
	 * (org.anddev.andengine.entity.scene.Scene,
	 * org.anddev.andengine.input.touch.TouchEvent)
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// 利用手势检测器识别操作
		mScrollDetector.onTouchEvent(pSceneTouchEvent);
		mClickDetector.onTouchEvent(pSceneTouchEvent);

		if (pSceneTouchEvent.isActionDown()) {
			mScrollStartX = pSceneTouchEvent.getX();
			// A new touch stops any snap in progress so the drag starts from where the content is
			// now.
			unregisterUpdateHandler(mScrollUpdateHandler);
			mScrollUpdateHandler.reset();
		} else if (pSceneTouchEvent.isActionUp()) {
			mScrollEndX = pSceneTouchEvent.getX();
			// Distance already scrolled into the current page. With mCurrentX = -530 and a width
			// of 480, offsetX is 50. A leftward release then floors to -960, and a rightward one
			// ceils to -480. A positive mCurrentX gives a negative offset and so takes the ceiling
			// branch.
			float offsetX = -mCurrentX % mCameraWidth;
			float toX;

			// No snap runs, so clicks that a drag or the stopped snap left off come back here.
			if (Math.abs(mScrollEndX - mScrollStartX) < MinOffsetX) {
				mClickDetector.setEnabled(true);
				return true;
			}

			// A rightward release goes to the ceiling boundary. A leftward one goes to the floor at
			// 50 or more, and below 50 back to the ceiling that it has just passed.
			if (offsetX >= NEXT_PAGE_MIN_OFFSET) {
				if (pSceneTouchEvent.getX() > mScrollStartX) {
					toX = (float) Math.ceil(mCurrentX / mCameraWidth)
							* mCameraWidth;
				} else {
					toX = (float) Math.floor(mCurrentX / mCameraWidth)
							* mCameraWidth;
				}
			} else {
				if (pSceneTouchEvent.getX() > mScrollStartX) {
					toX = (float) Math.ceil(mCurrentX / mCameraWidth)
							* mCameraWidth;
				} else {
					toX = (float) Math.ceil(mCurrentX / mCameraWidth)
							* mCameraWidth;
				}
			}


			// 避免超出边界. A drag may pull the first page right up to mMaxX, but it snaps back to 0.
			if (toX < mMinX) {
				toX = mMinX;
			} else if (toX > 0) {
				toX = 0;
			}

			// Animates from the present position to the snapped page over 0.3 seconds. The handler
			// re-enables clicks when it finishes.
			mScrollUpdateHandler.initMove(mCurrentX, toX, 0.3f);
			registerUpdateHandler(mScrollUpdateHandler);
			mScrollStartX = 0;
			mScrollEndX = 0;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener
	 * #onScroll(org.anddev.andengine.input.touch.detector.ScrollDetector,
	 * org.anddev.andengine.input.touch.TouchEvent, float, float)
	 */
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		// The bound is checked before the delta is added, so one event can carry mCurrentX past a
		// bound. The next event pins it to the bound and drops that move.
		if (mCurrentX < mMinX) {
			mCurrentX = mMinX;
		} else if (mCurrentX > mMaxX) {
			mCurrentX = mMaxX;
		} else {
			mCurrentX += pDistanceX;
		}

		setPosition(mCurrentX, 0);
		
		//计算滑到哪一屏
		countCurrentScreen();
		if (mHasDotBox) {
			mDotBox.setCurrentDot(currentscreen);
		}
		

		// Turns off clicks during a drag and drops the item the drag began on. Clicks are turned
		// back on only when the snap animation ends.
		if (pTouchEvent.isActionMove()) {
			mClickDetector.setEnabled(false);
			mItemChoosed = -1;
		}
	}

	
	// ===========================================================
	// Methods
	// ===========================================================

	public void setCurrentScreen(int screen){
		
		// Takes a 1-based screen number. Screen 2 sets currentscreen to 1 and mCurrentX to minus
		// one width.
		currentscreen = screen-1;
		mCurrentX = -(currentscreen * mCameraWidth );
		
		setPosition(this.mCurrentX, 0);

		if (mHasDotBox) {
			mDotBox.setCurrentDot(currentscreen);
		}
		
	}
	
	private int currentscreen = 1;
	//当前屏幕在第几屏
	private void countCurrentScreen(){
		// Uses the absolute value, so content pulled right of the first page still counts as
		// screen 0 until it passes a full width.
		currentscreen =(int) Math.floor(Math.abs(mCurrentX) / mCameraWidth);
		
	}
	/**
	 * Counts from the snap target, so the dots show the destination page during the animation
	 * rather than the page passed through.
	 */
	private void countCurrentScreen(float tox){
		currentscreen =(int) Math.floor(Math.abs(tox) / mCameraWidth);
	}
	
	/**
	 * 告知用户自行放置，以便使用。 Create Taggable, User-Defined IDs for future usage.
	 * 
	 * 
	 * @param pLevel
	 * @param pPosX
	 * @param pPosY
	 */
	abstract protected void addItem(final int pLevel, final float pPosX, final float pPosY);
	

	/**
	 * 在单击事件之后执行
	 * 
	 * @param pLevelId
	 */
	abstract public boolean gotoLevel(final int pLevelId);

	private class ScrollUpdateHandler implements IUpdateHandler {

		private final float SCROLL_STEP = 5;

		private float mToX = 0;
		private float mStep = 0;
		protected float mValueSpan = 0;
		protected float mFromValue = 0;
		protected float mDuration = 0;
		protected final IEaseFunction mEaseFunction = EaseBackOut.getInstance();
		private float pSecondsElapsed = 0;
		private boolean isenableClick = false;

		/**
		 * Must be called with the handler's start equal to mCurrentX. The step sign is chosen from
		 * mCurrentX, and touch-up passes mCurrentX as fX.
		 */
		public void initMove(final float fX, final float pToX, final float pDuration) {
			mToX = pToX;
			mValueSpan = pToX - fX;
			mFromValue = fX;
			mDuration = pDuration;
			pSecondsElapsed = 0;
			isenableClick = true;
			
			if (mCurrentX > mToX) {
				mStep = -SCROLL_STEP;
			} else {
				mStep = SCROLL_STEP;
			}
		}
		
		
		@Override
		public void onUpdate(float pSecondsElapsed) {

			// Eases with EaseBackOut, which overshoots the target and settles back. The elapsed
			// time is checked before it is incremented, so the last eased value may fall short of
			// the target.
			if (this.pSecondsElapsed < mDuration) {
				float percentageDone = mEaseFunction.getPercentage(
						this.pSecondsElapsed, mDuration);
				mCurrentX = mFromValue + mValueSpan * percentageDone;
				
				this.pSecondsElapsed += pSecondsElapsed;
			} else {
				
				// Re-enables clicking once per snap, on the first frame after the eased phase
				// ends.
				if (isenableClick) {
					isenableClick = false;
					mClickDetector.setEnabled(true);
				}

				// Moves 5 pixels per frame toward mToX and clamps there, which closes any gap left
				// by the eased phase.
				if (mStep < 0) {
					mCurrentX = mCurrentX + mStep < mToX ? mToX: mCurrentX + mStep;
				} else {
					mCurrentX = mCurrentX + mStep > mToX ? mToX: mCurrentX + mStep;
				}
			}

			setPosition(mCurrentX, 0);
			countCurrentScreen(mToX);
		 
			if (mHasDotBox) {
				mDotBox.setCurrentDot(currentscreen);
			}
		}
		

		@Override
		public void reset() {
			// Only the target is cleared. The other animation fields are replaced by the next
			// initMove.
			mToX = 0;
		}
	}
}
