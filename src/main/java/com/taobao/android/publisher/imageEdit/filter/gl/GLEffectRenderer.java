/*
 * Draws one target texture through one GLSL filter as a full-viewport quad, letterboxing the image
 * to keep its aspect ratio, and can read the drawn area back as a Bitmap. Callers stage a new
 * filter or texture in the _temp fields and raise _attachFilter or _attachTexture. drawFrame,
 * running on the GL thread, then detaches the old object, attaches the staged one and configures
 * the filter. Strength and size changes go through _updateVariables and doUpdateVariables rather
 * than a full rebind, and subclasses hook in through the three abstract methods.
 */
package com.taobao.android.publisher.imageEdit.filter.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.taobao.android.publisher.imageEdit.filter.gl.filters.GLSLFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLEffectRenderer extends GLRenderer {
	// 滤镜与目标纹理
	protected GLSLFilter _filter;
	/**
	 * Staging slots: a new filter or texture waits here until drawFrame swaps it in on the GL
	 * thread, after which the slot is set back to null.
	 */
	protected GLSLFilter _filter_temp;
	protected GLAbsTexture _texTarget;
	protected GLAbsTexture _texTargetTemp;
	// 参数
	private float _strength;
	/**
	 * Target texture width and height in pixels, used for the aspect-ratio fit and passed as
	 * 1/size texel-step arguments.
	 */
	private float _tx;
	private float _ty;

	// 要绘制的一个full screen的矩形，作顶点；
	private final float[] VERTICES = { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f };
	/**
	 * The bottom vertices sample v=1 and the top vertices v=0, so the bitmap's first row, uploaded
	 * at v=0, shows at the top of the quad.
	 */
	private final byte[] TEX_COORDS = { 0, 1, 1, 1, 0, 0, 1, 0 };
	private FloatBuffer _verticesBuff = null;
	private ByteBuffer _texCoordBuff = null;

	// 绑定状态

	private boolean _attachFilter = false;
	private boolean _attachTexture = false;

	public GLEffectRenderer() {
		_verticesBuff = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewinds to position 0 after the put so GL reads from the first vertex; the direct,
		// native-order buffer holds 8 floats of 4 bytes each.
		_verticesBuff.put(VERTICES).position(0);

		_texCoordBuff = ByteBuffer.allocateDirect(TEX_COORDS.length * 2);
		_texCoordBuff.put(TEX_COORDS).position(0);
	}

	@Override
	public void attachToGL() {
		// 可以绑定Context相关的对象
		doAttachToGL();

		// 绑定形如GLXXX的对象
		if (!_attachFilter && _filter != null) {
			// A filter that is already set is moved back into the staging slot and flagged, so the
			// next drawFrame attaches it afresh on this context.
			_filter_temp = _filter;
			_filter = null;
			_attachFilter = true;
		}

		if (!_attachTexture && _texTarget != null) {
			_texTargetTemp = _texTarget;
			_texTarget = null;
			_attachTexture = true;
		}
	}

	@Override
	public void detachFromGL() {
		// 先解绑有索引关系的
		doDetachFromGL();

		// 解除绑定GL上的对象
		if (_filter != null)
			_filter.detachFromGL();
		if (_texTarget != null)
			_texTarget.detachFromGL();
	}

	// 以下为Delegate自主设置的接口
	// 内部不提供滤镜名管理，全权交给外部
	// 设置新的滤镜，外部负责滤镜的生命周期
	public void setFilter(GLSLFilter filter, float strength) {
		// 子类响应事件
		doSetFilter(filter);

		// 设置新的滤镜
		_strength = strength;
		// Only staged here; attach and uniform setup happen in drawFrame on the GL thread. A null
		// filter makes the next drawFrame detach the current one and skip drawing.
		_filter_temp = filter;
		_attachFilter = true;

		invalidate();
	}

	// 调节当前滤镜的强度
	public void updateStrength(float strenght) {
		// Only flags a variable update, so doUpdateVariables pushes the new strength without
		// rebinding the filter.
		_strength = strenght;
		_updateVariables = true;

		invalidate();
	}

	protected void setTargetTex(GLAbsTexture texture) {
		// The texture must be non-null: its size is read immediately, while the GL attach is
		// deferred to drawFrame.
		_tx = texture.getWidth();
		_ty = texture.getHeight();

		_texTargetTemp = texture;
		_attachTexture = true;
		_updateVariables = true;

		invalidate();
	}

	@Override
	protected boolean drawFrame() {
		// 清空
		GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// 视口
		GLES20.glViewport(0, 0, (int) _width, (int) _height);

		// 重绑定
		if (_attachTexture) {
			// The texture is rebound before the filter because the filter block below binds
			// _texTarget to unit 0, so a texture has to be set before any filter is drawn.
			_attachTexture = false;
			if (_texTarget != null) {
				_texTarget.detachFromGL();
			}
			_texTarget = _texTargetTemp;
			_texTarget.attachToGL();

			// 现在不再需要了
			_texTargetTemp = null;
		}
		if (_attachFilter) {
			_attachFilter = false;
			if (_filter != null) {
				_filter.detachFromGL();
			}
			_filter = _filter_temp;
			// 当前没有选择滤镜
			if(_filter == null){
				// Returns before glDrawArrays, so with no filter the frame shows only the white
				// clear colour.
				return false;
			}
			
			_filter.attachToGL();

			// 现在不再需要了
			_filter_temp = null;

			// tex_target
			GLES20.glActiveTexture(GL10.GL_TEXTURE0);
			GLES20.glBindTexture(GL10.GL_TEXTURE_2D, _texTarget.getTexName());
			GLES20.glUniform1i(_filter.getUniformLocation("tex_target"), 0);

			// vr and tr are the height/width ratios of the viewport and the texture. Example: a
			// 1080x1920 viewport (vr≈1.78) with a 1000x1000 image (tr=1.0) takes the first branch
			// and passes 1 and tr/vr≈0.56 as the two scale arguments, so the image fills the
			// width.
			float vr = _height / _width;
			float tr = _ty / _tx;
			// 设置Fillrule
			if (vr > tr) {
				_filter.use(_verticesBuff, _texCoordBuff, 1f, (tr / vr), 1f / _tx, 1f / _ty, _strength);
			} else {
				_filter.use(_verticesBuff, _texCoordBuff, (vr / tr), 1f, 1f / _tx, 1f / _ty, _strength);
			}
		}

		// Draw
		GLES20.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		// 本次更新已完成
		return false;
	}

	@Override
	protected boolean doUpdateVariables() {
		// Recomputes the same fit factors as drawFrame so that size or strength changes reach the
		// filter without a rebind; returning false clears _updateVariables in GLRenderer.
		float vr = _height / _width;
		float tr = _ty / _tx;

		if (_filter != null) {
			if (vr > tr) {
				_filter.updateVariables(1f, (tr / vr), 1f / _tx, 1f / _ty, _strength);
			} else {
				_filter.updateVariables((vr / tr), 1f, 1f / _tx, 1f / _ty, _strength);
			}
		}

		// 不再更新
		return false;
	}

	// 子类实现的GL绑定与解绑
	protected abstract void doAttachToGL();

	protected abstract void doDetachFromGL();

	// 用于子类响应本类的事件
	protected abstract void doSetFilter(GLSLFilter filter);

	// 以下是根据内部变量数据生成Bitmap
	@Override
	protected Bitmap doDumpFB() {
		// 考虑到边框问题
		int x, y, w, h;
		// Reads back only the letterboxed image area, using the same fit as drawFrame. Example: a
		// 1080x1920 viewport with a square image gives w=1080, h≈(1/1.78)*1920≈1080, x=0,
		// y=(1920-1080)/2=420.
		float vr = _height / _width;
		float tr = _ty / _tx;
		if (vr > tr) {
			w = (int) _width;
			h = (int) ((tr / vr) * _height);
			x = 0;
			y = (int) (_height - h) / 2;
		} else {
			w = (int) ((vr / tr) * _width);
			h = (int) _height;
			x = (int) (_width - w) / 2;
			y = 0;
		}
		int pixN = w * h;
		int b[] = new int[pixN];
		int bt[] = new int[pixN];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		GLES20.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

		// RGBA转ARGB，交换R/B通道，alpha置为不透明，并上下翻转
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int pix = b[i * w + j];
				// Each int holds the bytes R,G,B,A, which a little-endian device reads as
				// 0xAABBGGRR. Shifting bits 16-23 down and bits 0-7 up swaps red and blue into
				// 0xAARRGGBB.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0x00ff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb | 0xff000000;
				// GL returns rows bottom-up, so row i is written to row h-i-1 to give the top-down
				// order a Bitmap expects.
				bt[(h - i - 1) * w + j] = pix1;
			}
		}

		return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
	}
}
