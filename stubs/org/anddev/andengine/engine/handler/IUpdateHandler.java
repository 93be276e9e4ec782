// Stand-in for AndEngine (GLES1) that draws nothing: code run on every engine update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
