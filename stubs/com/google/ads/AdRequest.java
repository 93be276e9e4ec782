// Stand-in for the old AdMob SDK (com.google.ads): a request for an ad, and why one failed.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	/** Test ads or live ones: none is served either way. */
	public void setTesting(boolean testing) {
	}
}
