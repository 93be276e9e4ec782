package com.alvonix.game.jelly.utils.loon;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Loads images and fonts for the activity of AndEnviroment, each into its own atlas, and hands the
 * atlas (and font) to that activity's engine. Full asset paths are used, so the factory's shared
 * base path is left alone.
 */
public class AndResourceLoader {
	private static final String GFX_PATH = "gfx/";
	private static final String FONT_PATH = "font/";

	/**
	 * gfx/<name>.png at 0,0 of a new pWidth x pHeight atlas.
	 */
	public static TextureRegion getTexture(int pWidth, int pHeight, String pName) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(pWidth, pHeight,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
				getContext(), GFX_PATH + pName + ".png", 0, 0);
		getEngine().getTextureManager().loadTextures(atlas);
		return region;
	}

	/**
	 * gfx/<name>.png cut into pColumns x pRows tiles.
	 */
	public static TiledTextureRegion getTexture(int pWidth, int pHeight, String pName, int pColumns,
			int pRows) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(pWidth, pHeight,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
				getContext(), GFX_PATH + pName + ".png", 0, 0, pColumns, pRows);
		getEngine().getTextureManager().loadTextures(atlas);
		return region;
	}

	/**
	 * An anti-aliased font from font/<name> (".ttf" added when the name has no extension), in
	 * pColor; with a stroke width above 0 it is outlined in pStrokeColor. Colours are ARGB ints
	 * (-1 is white).
	 */
	public static Font getFont(String pName, int pSize, int pStrokeWidth, int pColor, int pStrokeColor) {
		String path = FONT_PATH + pName + (pName.indexOf('.') < 0 ? ".ttf" : "");
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		Font font;
		if (pStrokeWidth > 0) {
			font = FontFactory.createStrokeFromAsset(atlas, getContext(), path, pSize, true, pColor,
					pStrokeWidth, pStrokeColor);
		} else {
			font = FontFactory.createFromAsset(atlas, getContext(), path, pSize, true, pColor);
		}
		Engine engine = getEngine();
		engine.getTextureManager().loadTextures(atlas);
		engine.getFontManager().loadFonts(font);
		return font;
	}

	private static Context getContext() {
		return AndEnviroment.getInstance().getContext();
	}

	private static Engine getEngine() {
		return AndEnviroment.getInstance().getEngine();
	}
}
