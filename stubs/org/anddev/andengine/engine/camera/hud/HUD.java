// Stand-in for AndEngine (GLES1) that draws nothing: a camera scene over everything; the engine updates it and offers it each touch first.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
