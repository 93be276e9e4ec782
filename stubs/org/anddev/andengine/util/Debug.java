// Stand-in for AndEngine (GLES1) that draws nothing: logging.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
