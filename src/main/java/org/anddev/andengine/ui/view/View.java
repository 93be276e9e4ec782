package org.anddev.andengine.ui.view;

import android.view.ViewDebug;

import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * Rectangle-based view holding position, scroll, padding and id values.
 */
public class View extends Rectangle {
	/**
	 * Exposed through getId and setId rather than the getm/setm names used for the other fields;
	 * it stays 0 until setId is called.
	 */
	protected int mID;

	public View(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Define the visibility state.Each state is applied throughout a View tree
	 * so if a view is VISIBLE so will be its children
	 */
	public static final int VISIBLE = 0x00000000;

	/**
	 * This view is invisible, but it still takes up space for layout purposes.
	 */
	public static final int INVISIBLE = 0x00000004;

	/**
	 * This view is invisible, and it doesn't take any space for layout
	 * purposes.
	 */
	public static final int GONE = 0x00000008;

	/**
	 * Scrollbar flags are package-private, unlike the public visibility constants.
	 */
	static final int SCROLLBARS_NONE = 0x00000000;
	/**
	 * Horizontal and vertical use separate bits, so OR-ing them gives 0x300 for both, and NONE
	 * adds no bit.
	 */
	static final int SCROLLBARS_HORIZONTAL = 0x00000100;
	static final int SCROLLBARS_VERTICAL = 0x00000200;

	/**
	 * The name of a drawable resource to use as the background of this view.
	 */
	protected String mBackgroundResource;
	private boolean mBackgroundSizeChanged;

	/**
	 * The left padding in pixels, that is the distance in pixels between the
	 * left edge of this view and the left edge of its content.
	 */
	protected int mPaddingLeft;

	/**
	 * The right padding in pixels, that is the distance in pixels between the
	 * right edge of this view and the right edge of its content.
	 */
	protected int mPaddingRight;

	/**
	 * The top padding in pixels, that is the distance in pixels between the top
	 * edge of this view and the top edge of its content.
	 */
	protected int mPaddingTop;

	/**
	 * The bottom padding in pixels, that is the distance in pixels between the
	 * bottom edge of this view and the bottom edge of its content.
	 */
	protected int mPaddingBottom;

	/**
	 * View flags, exported for view debugging.
	 */
	@ViewDebug.ExportedProperty
	int mViewFlags;

	/**
	 * The offset, in pixels, by which the content of this view is scrolled
	 * horizontally.
	 */
	protected int mScrollX;

	/**
	 * The offset, in pixels, by which the content of this view is scrolled
	 * vertically.
	 */
	protected int mScrollY;

	/**
	 * The left position of the view.
	 */
	protected int mLeft;

	/**
	 * The right position of the view.
	 */
	protected int mRight;

	/**
	 * The top position of the view.
	 */
	protected int mTop;

	/**
	 * The bottom position of the view.
	 */
	protected int mBottom;

	/**
	 * Bounds setters store the value as given; nothing keeps mLeft at or below mRight, or mTop at
	 * or below mBottom.
	 */
	public int getmLeft() {
		return mLeft;
	}

	public void setmLeft(int mLeft) {
		this.mLeft = mLeft;
	}

	public int getmRight() {
		return mRight;
	}

	public void setmRight(int mRight) {
		this.mRight = mRight;
	}

	public int getmTop() {
		return mTop;
	}

	public void setmTop(int mTop) {
		this.mTop = mTop;
	}

	public int getmBottom() {
		return mBottom;
	}

	public void setmBottom(int mBottom) {
		this.mBottom = mBottom;
	}

	/**
	 * Scroll offsets are not clamped, so negative or oversized values are kept as set.
	 */
	public int getmScrollX() {
		return mScrollX;
	}

	public void setmScrollX(int mScrollX) {
		this.mScrollX = mScrollX;
	}

	public int getmScrollY() {
		return mScrollY;
	}

	public void setmScrollY(int mScrollY) {
		this.mScrollY = mScrollY;
	}

	/**
	 * Padding setters likewise accept any int, including negative values.
	 */
	public int getmPaddingLeft() {
		return mPaddingLeft;
	}

	public void setmPaddingLeft(int mPaddingLeft) {
		this.mPaddingLeft = mPaddingLeft;
	}

	public int getmPaddingRight() {
		return mPaddingRight;
	}

	public void setmPaddingRight(int mPaddingRight) {
		this.mPaddingRight = mPaddingRight;
	}

	public int getmPaddingTop() {
		return mPaddingTop;
	}

	public void setmPaddingTop(int mPaddingTop) {
		this.mPaddingTop = mPaddingTop;
	}

	public int getmPaddingBottom() {
		return mPaddingBottom;
	}

	public void setmPaddingBottom(int mPaddingBottom) {
		this.mPaddingBottom = mPaddingBottom;
	}

	public int getId() {
		return mID;
	}

	public void setId(int mID) {
		this.mID = mID;
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

	}
	
	/**
	 * Declared final, so subclasses cannot change it and can only override onMeasure.
	 */
	public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
	}
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	}

}
