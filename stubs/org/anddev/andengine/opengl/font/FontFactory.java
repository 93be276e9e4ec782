// Stand-in for AndEngine (GLES1) that draws nothing: fonts from font assets (the typeface is read from the asset).
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	public static Font createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(pAtlas, Typeface.createFromAsset(pContext.getAssets(), pAssetPath), pSize, pAntiAlias, pColor);
	}

	/** The outline only shows when drawn, so it measures as the plain font. */
	public static Font createStrokeFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor,
			final float pStrokeWidth, final int pStrokeColor) {
		return createFromAsset(pAtlas, pContext, pAssetPath, pSize, pAntiAlias, pColor);
	}
}
