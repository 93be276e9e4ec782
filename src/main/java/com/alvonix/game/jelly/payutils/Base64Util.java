package com.alvonix.game.jelly.payutils;

import android.util.Base64;

/**
 * Base64 for the purchase intent's content. Encoded without line breaks, so the text is one line;
 * decoding accepts either form.
 */
public class Base64Util {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Throws IllegalArgumentException on text that is not Base64.
	 */
	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
