// Stand-in for AndEngine (GLES1) that draws nothing: maps elapsed time to the share of a change done.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Linear: the share done is the share of time passed. */
	IEaseFunction DEFAULT = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	/** 0 at the start, 1 at pDuration; may leave 0..1 in between. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
