// Stand-in for AndEngine (GLES1) that draws nothing: "back" easing out, overshooting the end before settling.
package org.anddev.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	static final float OVERSHOOT = 1.70158f;
	private static final EaseBackOut INSTANCE = new EaseBackOut();

	private EaseBackOut() {
	}

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration - 1;
		return t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1;
	}
}
