// Stand-in for AndEngine (GLES1) that draws nothing: a change applied to an item over time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed; returns the seconds used (less once it finishes). */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Starts over: the listener will be told of the start and the finish again. */
	void reset();

	IModifier<T> deepCopy();
}
