/*
 * Wraps an AMProcessingEngine that renders an input texture into an output texture. draw runs in
 * two kinds of pass: a pre-effect pass that enables only skin beauty and face shaping, and a later
 * pass that enables only the colour lookup filter, each set from a BeautyComposition. Face
 * geometry reaches the engine through setFaceData, using the per-face record layout in ST_LAYOUT,
 * and onSurfaceChanged supplies the size every draw uses.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.taobao.android.alimedia.filter.AMColorTableGroupFilter;
import com.taobao.android.alimedia.processor.AMProcessImageData;
import com.taobao.android.alimedia.processor.AMProcessingEngine;
import com.taobao.android.alimedia.processor.GeometryData;
import com.taobao.android.alimedia.util.GlCoordinateUtil;
import com.taobao.android.face3d.FaceDataLayout;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.stage.content.ResourceView;

import java.nio.FloatBuffer;

public class SurfaceTextureRender {

	/**
	 * Describes where each field sits inside one face record of the storage passed to setFaceData;
	 * stride is the size of one record.
	 */
	public static final FaceDataLayout ST_LAYOUT = new FaceDataLayout();

	static {
		ST_LAYOUT.stride = 1312;
		ST_LAYOUT.score = 0x10;
		ST_LAYOUT.landmark = 0x14;
		ST_LAYOUT.bounds = 0;
		ST_LAYOUT.orientation = 0x50c;
		ST_LAYOUT.visibility = 0x364;
	}

	private final FloatBuffer dataBuffer;
	private final AMProcessingEngine amProcessingEngine;

	private final AMColorTableGroupFilter colorTableGroupFilter;

	public SurfaceTextureRender(Context context) {
		amProcessingEngine = new AMProcessingEngine(context, false, true, false);
		// One square vertex buffer is built once and reused for every draw.
		dataBuffer = GlCoordinateUtil.createSquareVtx();

		colorTableGroupFilter = new AMColorTableGroupFilter(context);
		amProcessingEngine.addFilter(colorTableGroupFilter);
	}

	public void release() {
		amProcessingEngine.release();
	}

	private int mSurfaceWidth;
	private int mSurfaceHeight;

	/**
	 * Must run before draw, since draw passes the stored surface size to the engine.
	 */
	public void onSurfaceChanged(int width, int height) {
		mSurfaceWidth = width;
		mSurfaceHeight = height;

		GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
		if (amProcessingEngine != null) {
			amProcessingEngine.initGLWithPreview(mSurfaceWidth, mSurfaceHeight);
		}
	}

	public int draw(int inTarget,
		int inName,
		int outTarget,
		int outName,
		int facing,
		int videoRotation,
		float[] matrix) {
		// Returns the engine's output texture id, or 0 when it produced no image data.
		AMProcessImageData imageData = amProcessingEngine.renderTexture(
			inName, inTarget, outName, outTarget, dataBuffer, mSurfaceWidth, mSurfaceHeight,
			facing, videoRotation, matrix);
		if (null != imageData) {
			return imageData.textureId;
		} else {
			return 0;
		}
	}

	public int draw(boolean preEffect,
		int inTarget,
		int inName,
		int outTarget,
		int outName,
		int facing,
		int videoRotation,
		float[] matrix,
		BeautyComposition composition) {

		// Each effect is enabled in only one kind of pass, so it is never applied twice to the
		// same frame.
		if (preEffect) {
			amProcessingEngine.enableFilter(false);

			SkinBeautifierElement skinBeautifier = composition.skinBeautifier;
			amProcessingEngine.enableBeauty(skinBeautifier.enabled);
			if (skinBeautifier.enabled) {
				amProcessingEngine.updateBeautyData(skinBeautifier.beautyData);
			}

			FaceShaperElement faceShaper = composition.faceShaper;
			amProcessingEngine.enableShapeBeauty(faceShaper.enabled);
			if (faceShaper.enabled) {
				amProcessingEngine.updateFaceShape(faceShaper.faceShape);
			}
		} else {
			ColorFilterElement colorFilter = composition.colorFilter;
			amProcessingEngine.enableFilter(colorFilter.enabled);
			if (colorFilter.enabled) {
				setColorPalettePath(colorFilter.getColorPalettePath());
			}

			amProcessingEngine.enableBeauty(false);
			amProcessingEngine.enableShapeBeauty(false);
		}

		return draw(inTarget, inName, outTarget, outName, facing, videoRotation, matrix);
	}

	private String colorPalettePath;

	private void setColorPalettePath(String assetName) {
		// Reloads the lookup table only when the path changes, mapping null to an empty path. The
		// new path is stored before loading, so a load that throws is logged and not retried until
		// a different path is set.
		if (!TextUtils.equals(this.colorPalettePath, assetName)) {
			this.colorPalettePath = assetName;
			try {
				if (null == assetName) {
					colorTableGroupFilter.setLookupResPath("");
				} else {
					colorTableGroupFilter.setLookupResPath(assetName);
				}
			} catch (Exception ex) {
				Log.e("Renderer", "", ex);
			}
		}
	}

	public void setFaceData(ResourceView face) {
		// Wraps the face storage with its face count and ST_LAYOUT so the engine can find each
		// face's fields.
		GeometryData<FaceDataLayout> data = new GeometryData<>(face.getCount(), face.getStorage(), ST_LAYOUT);
		this.amProcessingEngine.setFaceData(data);
	}
}
