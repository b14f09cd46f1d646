/*
 * Draws a sticker over camera frames with OpenGL ES 2.0. Face-part layers are skinned quads bent
 * by per-face bone matrices, and overlay layers are flat quads placed by per-layer matrices.
 * doCreate builds both pipelines and their bindings, so it must run before setSticker and
 * doUpdateFace, which write into those bindings. setFaceDisplayMatrix sets the layer size and the
 * landmark-to-viewport transforms, and doUpdateFace then writes the MVP and bone matrices and
 * starts parts triggered by face actions. doDraw renders at the time given to setCurrentTime, and
 * close releases the textures and the vertex buffer.
 */
package com.taobao.taopai.stage;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.opengl.ArrayBuffer;
import com.taobao.taopai.opengl.BufferFactory;
import com.taobao.taopai.opengl.DrawPass;
import com.taobao.taopai.opengl.Pipeline;
import com.taobao.taopai.opengl.PipelineBinding;
import com.taobao.taopai.opengl.PipelineBuilder;
import com.taobao.taopai.opengl.ResourceResolver;
import com.taobao.taopai.opengl.Sampler;
import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.stage.content.FaceActionDetector;
import com.taobao.taopai.stage.content.FaceActionDetector0;
import com.taobao.taopai.stage.content.ResourceView;
import com.taobao.taopai.stage.content.SkeletonInterop;
import com.taobao.taopai.stage.content.Sticker1Interop;
import com.taobao.taopai.stage.content.StickerLayer1;
import com.taobao.taopai.stage.util.FaceDataUtil;

import java.io.Closeable;
import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class StickerDisplayLayer implements Closeable {

	private final AssetManager assets;
	private BufferFactory factory;

	private ArrayBuffer arrayBuffer;

	private Pipeline pipeline;
	private PipelineBinding pipelineBinding;

	// for 2D images
	private Pipeline imagePipeline;
	private PipelineBinding imagePipelineBinding;

	/**
	 * Indexed by each animator's textureIndex value and owned here, so doSetStickerData closes
	 * every entry before replacing the array.
	 */
	private Texture[] textureList;

	private int width;
	private int height;

	/**
	 * Holds one entry per face-part layer, in the same order as interop.getFacePartLayer, because
	 * doDraw looks both up with the same index.
	 */
	private final ArrayList<PartState> partState = new ArrayList<>();

	public StickerDisplayLayer(AssetManager assets) {
		this.assets = assets;
		this.factory = new BufferFactory(null);
	}

	/**
	 * PartState compares this time against getDurationMillis, so it is expected in milliseconds.
	 */
	private long currentTime;

	public void setCurrentTime(long ts) {
		this.currentTime = ts;
	}

	/**
	 * Recomputes mvp, which reaches the shader only when doUpdateFace next copies it into the
	 * uniform buffer.
	 */
	public void setLayerSize(int width, int height) {
		this.width = width;
		this.height = height;
		configureCameraAndProjection();
	}

	public void doCreate() {
		// Skeletal vertices are 24 bytes: position at 0, texture coordinates at 8, bone index at
		// 16 and weight at 20. Plain image vertices are 16 bytes. Uniform block 0 is 128 bytes,
		// with uMVP at 0 and uMatrixImage at 64. Block 1 holds 16 mat4 bones, which is 1024 bytes
		// per face.
		ResourceResolver res = new ResourceResolver(assets);
		//////////////////////// for animated sticker
		pipeline = new PipelineBuilder()
			.addVertexShader("SkeletalTexture2D.vsh")
			.addFragmentShader("Texture2D.fsh")
			.addSampler(0, GLES20.GL_TEXTURE_2D, "sImage")
			.addAttrib("aPosition", 0, 2, GLES20.GL_FLOAT, 24, 0)
			.addAttrib("aTexCoords", 1, 2, GLES20.GL_FLOAT, 24, 8)
			.addAttrib("aBoneIndexList", 2, 1, GLES20.GL_FLOAT, 24, 16)
			.addAttrib("aBoneWeightList", 3, 1, GLES20.GL_FLOAT, 24, 20)
			.addUniform(0, "uMVP", GLES20.GL_FLOAT_MAT4, 1, 0)
			.addUniform(0, "uMatrixImage", GLES20.GL_FLOAT_MAT4, 1, 64)
			.addUniform(1, "uBoneList", GLES20.GL_FLOAT_MAT4, 16, 0)
			.doCreate(res);
		pipelineBinding = new PipelineBinding(pipeline);
		pipelineBinding.setSampler(0, Sampler.LINEAR_CLAMP_TO_EDGE);
		//////////////////////// for 2D image
		imagePipeline = new PipelineBuilder()
			.addVertexShader("Texture2D.vsh")
			.addFragmentShader("Texture2D.fsh")
			.addSampler(0, GLES20.GL_TEXTURE_2D, "sImage")
			.addAttrib("aPosition", 0, 2, GLES20.GL_FLOAT, 16, 0)
			.addAttrib("aTexCoords", 1, 2, GLES20.GL_FLOAT, 16, 8)
			.addUniform(0, "uMVP", GLES20.GL_FLOAT_MAT4, 1, 0)
			.addUniform(0, "uMatrixImage", GLES20.GL_FLOAT_MAT4, 1, 64)
			.doCreate(res);
		imagePipelineBinding = new PipelineBinding(imagePipeline);
		imagePipelineBinding.setSampler(0, Sampler.LINEAR_CLAMP_TO_EDGE);
	}

	private final float[] lookAt = new float[16];
	private final float[] proj = new float[16];
	private final float[] mvp = new float[16];

	private void configureCameraAndProjection() {
		// Until a size is known, the frustum would be zero-sized, which Matrix.frustumM rejects.
		if (width == 0 || height == 0) return;
		int min = Math.min(width, height) * 3;
		// The eye sits 3*min above the layer centre and the near plane at min/2, so the z=0 plane
		// is twice as far as the near plane. For example, at 720x1280 the eye is at 2160 and the
		// near plane at 1080 with half-width 180, which spans 360 at z=0, exactly width/2. Pixel
		// units on z=0 therefore fill the viewport.
		Matrix.setLookAtM(lookAt, 0, width / 2, height / 2, min, /* eye */
			width / 2, height / 2, 0f, /* center of view */
			0f, 1f, 0f /* up vector */);
		Matrix.frustumM(proj, 0, -width / 4, width / 4, -height / 4, height / 4, min / 2f, min * 3 / 2f);
		Matrix.multiplyMM(mvp, 0, proj, 0, lookAt, 0);
	}

	private boolean mirrored = false;

	/**
	 * Direct buffers sized for one 4x4 float matrix, used to pass matrices to SkeletonInterop.
	 */
	private final ByteBuffer rotation = ByteBuffer.allocateDirect(16 * 4);
	private final float[] rotationData = new float[16];

	private final ByteBuffer display = ByteBuffer.allocateDirect(16 * 4);
	private final float[] displayData = new float[16];
	private final float[] rotationDisplayData = new float[16];

	/**
	 * For example, a 1280x720 raw frame at orientation 90 gives a 720x1280 layer. Matrix calls
	 * post-multiply, so a raw point is first moved so the raw centre is at the origin, then
	 * flipped, scaled, rotated and finally moved to the layer centre.
	 */
	public void setFaceDisplayMatrix(int width, int height, int orientation, boolean mirrored) {
		this.mirrored = mirrored;

		// this matrix transforms landmarks from raw (ML space) to view port
		Matrix.setIdentityM(displayData, 0);
		// select layer dimension according to camera orientation.
		// top of the camera is assumed to be the positive y axis
		int displayWidth = width;
		int displayHeight = height;
		// Any orientation other than 90 or 270, such as 0 or 180, keeps the raw dimensions.
		switch (orientation) {
		default:
			// straight camera, the top of the camera is the top of the view port
			break;
		case 90:
			// 90-degree counter clockwise (pinned right)
		case 270:
			// 90-degree clockwise (pinned left)
			// swap the layer dimensions
			displayWidth = height;
			displayHeight = width;
			break;
		}
		// set the layer size
		setLayerSize(displayWidth, displayHeight);
		// translation to the center needed by the following transformations
		Matrix.translateM(displayData, 0, displayWidth / 2, displayHeight / 2, 0f);
		// rotate the camera, the top of the camera is up now
		Matrix.rotateM(displayData, 0, -orientation, 0f, 0f, 1f);
		// scale up by 10%
		Matrix.scaleM(displayData, 0, 1.1f, 1.1f, 1f);
		// flip y, as textures origin is the upper left and opengl is the lower left
		if (mirrored) {
			// for mirrored input streams,
			// additionally flip x to restore the drawing order to be counter-clockwise in device
			// coordinates.
			Matrix.scaleM(displayData, 0, -1f, -1f, 1f);
		} else {
			Matrix.scaleM(displayData, 0, 1f, -1f, 1f);
		}
		// move back to the upper left corner of the raw space
		Matrix.translateM(displayData, 0, -width / 2, -height / 2, 0f);

		// host the prebuilt matrix in a byte buffer
		display.order(ByteOrder.nativeOrder());
		// The byte order is set before asFloatBuffer because the float view takes the order in
		// force when it is created. Each call overwrites the same 64 bytes.
		display.asFloatBuffer().put(displayData);
		// this matrix transforms rotation in ML space to view port
		Matrix.setIdentityM(rotationDisplayData, 0);
		// Rotation and mirroring only, with no translation or scale, because doUpdateFace applies
		// it to head-pose rotations rather than to points.
		Matrix.rotateM(rotationDisplayData, 0, -orientation, 0f, 0f, 1f);
		if (mirrored) {
			/// flip across y axis to restore the drawing order
			Matrix.scaleM(rotationDisplayData, 0, -1f, 1f, 1f);
		} else {
			Matrix.scaleM(rotationDisplayData, 0, 1f, 1f, 1f);
		}
	}

	/**
	 * Laid out as the 128-byte block 0, followed by 1024 bytes of bones for each face.
	 */
	private ByteBuffer boneUniformBuffer;
	/**
	 * Set by the last doUpdateFace call. It stays 0 when no face is found, so doDraw then draws no
	 * face parts.
	 */
	private int faceCount;

	public void doDraw() {
		if (this.interop == null) {
			return;
		}

		GLES20.glViewport(0, 0, width, height);
		GLES20.glEnable(GLES20.GL_BLEND);
		// Uses premultiplied-alpha blending, so the sticker textures are expected to hold colour
		// already multiplied by alpha.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// draw 3d
		for (int i = 0, count = interop.getFacePartLayerCount(); i < count; i++) {
			StickerLayer1 layer = interop.getFacePartLayer(i);
			PartState partState = this.partState.get(i);
			partState.setParentTime(this.currentTime);

			// Action-triggered parts are skipped until their action starts them and again after
			// they finish.
			if (partState.isActive()) {
				layer.animator.setCurrentPlayTime(partState.getCurrentTime());
				// vertexIndex is the first vertex of a 4-vertex strip in arrayBuffer, and
				// textureIndex selects the entry in textureList.
				int vertexOffset = (Integer)layer.animator.getAnimatedValue("vertexIndex");
				int textureIndex = (Integer)layer.animator.getAnimatedValue("textureIndex");
				for (int j = 0; j < faceCount; ++j) {
					// Selects face j's 1024-byte slice of bone matrices, for example 2048 for the
					// third face.
					pipelineBinding.setUniformBufferOffset(1, j * 1024);
					pipelineBinding.setTexture(0, textureList[textureIndex]);
					DrawPass.doBindPipeline(pipeline, pipelineBinding, arrayBuffer);
					GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, vertexOffset, 4);
				}
			}
		}

		// draw 2d
		for (int i = 0, count = interop.getOverlayLayerCount(); i < count; ++i) {
			StickerLayer1 layer = interop.getOverlayLayer(i);
			// Overlay layers have no action gating and play directly on the parent time.
			layer.animator.setCurrentPlayTime(this.currentTime);

			int vertexOffset = (Integer)layer.animator.getAnimatedValue("vertexIndex");
			int textureIndex = (Integer)layer.animator.getAnimatedValue("textureIndex");

			// Each overlay layer has a 128-byte slot, matching the layout written by
			// doUpdateOverlayUniformBuffer.
			int offset = 128 * i;
			imagePipelineBinding.setUniformBufferOffset(0, offset);
			imagePipelineBinding.setTexture(0, textureList[textureIndex]);
			DrawPass.doBindPipeline(imagePipeline, imagePipelineBinding, arrayBuffer);
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, vertexOffset, 4);
		}

		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/**
	 * Fills one 128-byte slot per overlay layer, with the layout matrix as uMVP at 0 and identity
	 * as uMatrixImage at 64. The layout uses the width and height in force when setSticker runs.
	 */
	private void doUpdateOverlayUniformBuffer() {
		int layerCount = interop.getOverlayLayerCount();
		ByteBuffer data = ByteBuffer.allocateDirect(128 * layerCount);
		data.order(ByteOrder.nativeOrder());
		imagePipelineBinding.setUniformBuffer(0, data);
		// uMatrixImage
		Matrix.setIdentityM(scratchpad0, 0);
		for (int i = 0; i < layerCount; ++i) {
			// For example, layer 1's uMatrixImage is written at 64 + 128 = 192.
			int offset = 0 + 64 + 128 * i;
			imagePipelineBinding.putUniformData(0, offset, scratchpad0);
		}
		// uMVP
		for (int i = 0; i < layerCount; ++i) {
			interop.getOverlayLayout(i, width, height, scratchpad0);
			int offset = 0 + 128 * i;
			imagePipelineBinding.putUniformData(0, offset, scratchpad0);
		}
	}

	/**
	 * Old textures are always released first. A null buffer leaves the current arrayBuffer in
	 * place, and a null image list leaves textureList null.
	 */
	private void doSetStickerData(ByteBuffer buffer, File[] imageList) {
		if (textureList != null) {
			for (Texture ref : textureList) {
				ref.close();
			}
			textureList = null;
		}

		if (buffer != null) {
			// FIXME: if the new buffer is bigger than the current capacity, old buffer should be
			// released and get a new one
			if (arrayBuffer != null) {
				arrayBuffer.doUpdate(buffer, buffer.remaining(), GLES20.GL_DYNAMIC_DRAW);
			} else {
				arrayBuffer = factory.doCreateArrayBuffer(buffer);
			}
		}

		if (imageList != null) {
			textureList = new Texture[imageList.length];
			for (int i = 0; i < imageList.length; ++i) {
				String path = imageList[i].getAbsolutePath();
				textureList[i] = factory.doCreateTexture(path);
				// A failed load gets an empty Texture, so the slot is never null when doDraw
				// indexes it.
				if (textureList[i] == null) {
					textureList[i] = new Texture();
					Log.fw("Sticker", "failed to load sticker texture: %s", path);
				}
			}
		}
	}

	private Sticker1Interop interop;

	/**
	 * A null sticker clears interop so that doDraw returns at once. Otherwise initialize must run
	 * before the layer counts are read, and the overlay uniforms need imagePipelineBinding from
	 * doCreate.
	 */
	public void setSticker(StickerRes1 testData) {
		if (testData == null) {
			this.interop = null;
			doSetStickerData(null, null);
		} else {
			this.interop = new Sticker1Interop(testData, testData.dir);
			this.interop.initialize();

			int count = interop.getFacePartLayerCount();

			partState.clear();
			partState.ensureCapacity(count);

			for (int i = 0; i < count; i++) {
				StickerLayer1 layer = this.interop.getFacePartLayer(i);
				partState.add(new PartState(layer));
			}

			doUpdateOverlayUniformBuffer();

			doSetStickerData(interop.getGeometryData(), interop.getImageList());
		}
	}

	/**
	 * Timing for one face-part layer. A layer with no action is active from the start. An action
	 * layer waits for its bit in setState, records its start time on the next setParentTime call,
	 * plays for getDurationMillis and then goes inactive. For example, with a start of 5000 and a
	 * duration of 1000, ts=6000 gives currentTime 1000, which ends the play.
	 */
	static class PartState {
		StickerLayer1 layer;

		private boolean active;
		long startTime = 0;
		long currentTime = 0;

		public PartState(StickerLayer1 layer) {
			this.layer = layer;
			this.active = !layer.hasAction();
		}

		private boolean isPendingStart() {
			// A startTime of 0 means pending, so a parent time of exactly 0 leaves the part
			// pending until a nonzero time arrives.
			return this.active && 0 == this.startTime;
		}

		private void requestPendingStart() {
			this.active = true;
			this.startTime = 0;
		}

		void setParentTime(long ts) {
			if (isPendingStart()) {
				this.startTime = ts;
			} else if (this.active) {
				currentTime = ts - startTime;
				if (layer.hasAction() && currentTime >= layer.getDurationMillis()) {
					this.active = false;
				}
			}
		}

		void setState(int state) {
			// Ignored while the part is already playing, so a repeated action does not restart it
			// midway.
			if (layer.hasAction() && FaceActionDetector.hasBit(state, layer.action) && !this.active) {
				requestPendingStart();
			}
		}

		long getCurrentTime() {
			return this.currentTime;
		}

		boolean isActive() {
			return this.active;
		}
	}

	private final float[] scratchpad0 = new float[16];

	public void doUpdateFace(ResourceView face, FaceActionDetector0 detector) {
		this.faceCount = face.getCount();
		// With no faces, the bone buffer and the action states are left untouched.
		if (this.faceCount <= 0) {
			return;
		}

		// only the action state of the first face is used
		int state = detector.getFaceActionState(0);
		for (PartState partState : this.partState) {
			partState.setState(state);
		}

		// For example, two faces need 128 + 2*1024 = 2176 bytes.
		int requiredSize = 128 + (this.faceCount * 1024);

		// The buffer is reallocated only when it must grow, and the bindings are reset to point at
		// the new buffer.
		if (null == boneUniformBuffer || boneUniformBuffer.capacity() < requiredSize) {
			boneUniformBuffer = ByteBuffer.allocateDirect(requiredSize);
			boneUniformBuffer.order(ByteOrder.nativeOrder());

			pipelineBinding.setUniformBuffer(0, boneUniformBuffer);

			// uMatrixImage is written only when the buffer is allocated. uMVP is written below
			// on every frame, since setFaceDisplayMatrix may change it.
			int imgOffset = 64;
			Matrix.setIdentityM(scratchpad0, 0);
			pipelineBinding.putUniformData(0, imgOffset, scratchpad0);

			int skeletalOffset = 128;
			((Buffer)boneUniformBuffer).position(skeletalOffset);

			pipelineBinding.setUniformBuffer(1, boneUniformBuffer);
		}
		int mvpOffset = 0;
		// Copied on every call, because setLayerSize may have changed mvp since the last frame.
		pipelineBinding.putUniformData(0, mvpOffset, mvp);

		// Maps the face landmarks through the display matrix into layer coordinates.
		SkeletonInterop.transformFace(face,
			mirrored, display);

		for (int i = 0; i < this.faceCount; i++) {
			float pitch = FaceDataUtil.getYaw(face, i);
			float yaw = FaceDataUtil.getPitch(face, i);
			float raw = FaceDataUtil.getRoll(face, i);

			Log.fv("Sticker", "head pose %d: z=%.2f y=%.2f x=%.2f", i, raw, pitch, yaw);

			// Builds the head rotation. The x-flip for mirrored input matches the flip applied to
			// the landmarks, and the result is then combined with rotationDisplayData into the
			// rotation buffer.
			GeometryUtil.setRotateEulerYXZ(scratchpad0, 0, yaw, -pitch, raw);
			if (mirrored) {
				Matrix.scaleM(scratchpad0, 0, -1f, 1f, 1f);
			}
			Matrix.multiplyMM(rotationData, 0, rotationDisplayData, 0, scratchpad0, 0);
			rotation.order(ByteOrder.nativeOrder());
			rotation.asFloatBuffer().put(rotationData);

			SkeletonInterop.createFaceRig1(face, boneUniformBuffer,
				1024, true, rotation);
		}
	}

	@Override
	public void close() {
		// doSetStickerData frees only the textures when given nulls, so the vertex buffer is
		// closed separately.
		doSetStickerData(null, null);
		if (arrayBuffer != null) {
			arrayBuffer.close();
			arrayBuffer = null;
		}
	}
}
