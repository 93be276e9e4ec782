// Stand-in for AndEngine (GLES1) that draws nothing: regions for PNG assets placed in an atlas, sized by the image (its bounds only are read).
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY) {
		final int[] size = readSize(pAtlas, pContext, pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	/** The image cut into pColumns x pRows equal tiles. */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY, final int pColumns, final int pRows) {
		final int[] size = readSize(pAtlas, pContext, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pColumns, pRows);
	}

	/** The image's width and height; throws if the asset is missing or unreadable, or the image leaves the atlas. */
	private static int[] readSize(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pX, final int pY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		if (pX < 0 || pY < 0 || pX + options.outWidth > pAtlas.getWidth() || pY + options.outHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " (" + options.outWidth + "x" + options.outHeight + " at "
					+ pX + "," + pY + ") does not fit its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas");
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
