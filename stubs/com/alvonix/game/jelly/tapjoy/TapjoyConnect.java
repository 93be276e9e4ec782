// Stand-in for the Tapjoy SDK (repackaged by the game): the connect call only logs, nothing is sent.
package com.alvonix.game.jelly.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		Log.i("TapjoyConnect", "connect requested for " + appId);
	}
}
