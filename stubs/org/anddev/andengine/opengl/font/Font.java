// Stand-in for AndEngine (GLES1) that draws nothing: a typeface at a size, measuring text with android.graphics.Paint.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(final BitmapTextureAtlas pAtlas, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	/** Ascent plus descent, rounded up. */
	public int getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return (int) Math.ceil(Math.abs(metrics.ascent) + Math.abs(metrics.descent));
	}

	public int getStringWidth(final String pText) {
		return (int) Math.ceil(mPaint.measureText(pText));
	}
}
