/*
 * Draws a Scene onto a bitmap through a Canvas each time the element's time changes, then hands
 * that bitmap on as its texture.
 */
package com.taobao.taopai.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.taobao.taopai.scene.Scene;
import com.taobao.taopai.scene.impl.CanvasSceneRenderer;

/**
 * A element to draw a scene on it.
 * <p>
 */
public class DrawingElement extends TextureElement {

	private Canvas canvas;
	private CanvasSceneRenderer renderer;
	private Bitmap image;
	private Scene scene;

	public DrawingElement() {
		canvas = new Canvas();
		renderer = new CanvasSceneRenderer();
		renderer.set(canvas);
	}

	public void setScene(Scene scene) {
		this.scene = scene;
		if (null != scene) {
			// The bitmap matches the scene's size; a null scene keeps the old bitmap but stops any
			// further drawing.
			image = Bitmap.createBitmap(scene.width, scene.height, Bitmap.Config.ARGB_8888);
			canvas.setBitmap(image);
		}
	}

	@Override
	protected void onTimeChanged(float time_s) {
		doDraw(time_s);
	}

	private void doDraw(float time_s) {
		if (null != scene) {
			scene.setTime(time_s);
			// Clearing first keeps pixels of the previous frame from showing through transparent
			// areas.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			renderer.render(scene);
			setBitmap(image);
		}
	}
}
