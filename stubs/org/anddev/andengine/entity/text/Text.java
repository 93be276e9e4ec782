// Stand-in for AndEngine (GLES1) that draws nothing: a text, sized by its font (widest line by line count).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {
	private final String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	/** The alignment only places lines within the text when drawn, so it changes nothing here. */
	public Text(final float pX, final float pY, final Font pFont, final String pText,
			final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0);
		mText = pText;
		final String[] lines = pText.split("\n", -1);
		for (final String line : lines) {
			mWidth = Math.max(mWidth, pFont.getStringWidth(line));
		}
		mHeight = lines.length * pFont.getLineHeight();
	}

	public String getText() {
		return mText;
	}
}
