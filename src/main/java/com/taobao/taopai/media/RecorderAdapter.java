/*
 * Base for recorders that run session start and stop on a dedicated "MediaIO" HandlerThread and
 * draw incoming camera textures onto an encoder window surface on the render CommandQueue. start
 * copies the current settings into a SessionCreateInfo and posts MESSAGE_START, and the IO thread
 * runs the subclass's doStart, which hands onStart the input surface and audio sink. onStart
 * builds the blit matrices and enqueues doRenderStart. Frames from getTextureOutput go through
 * doTexture to doSendFrame on the render queue, which draws them with drawPassBlit. stop posts
 * MESSAGE_STOP for doStop. onStop clears the session, and dispatchStopComplete returns state to 0
 * and notifies the listener.
 */
package com.taobao.taopai.media;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.ByteBufferReceiverPort;
import com.taobao.taopai.mediafw.TextureOutputLink;
import com.taobao.taopai.opengl.ArrayBuffer;
import com.taobao.taopai.opengl.BufferFactory;
import com.taobao.taopai.opengl.CommandQueue;
import com.taobao.taopai.opengl.DrawPass;
import com.taobao.taopai.opengl.FenceSync;
import com.taobao.taopai.opengl.Matrix4;
import com.taobao.taopai.opengl.OutputSpec;
import com.taobao.taopai.opengl.Pipeline;
import com.taobao.taopai.opengl.PipelineBuilder;
import com.taobao.taopai.opengl.RenderOutput;
import com.taobao.taopai.opengl.ResourceResolver;
import com.taobao.taopai.opengl.Sampler;
import com.taobao.taopai.opengl.Texture;
import com.taobao.taopai.recoder.RecordConfig;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.ref.PassRef;
import com.taobao.taopai.tracking.MediaRecorderTracker;
import com.taobao.taopai.util.BufferUtil;

import java.io.Closeable;
import java.nio.ByteBuffer;

public
abstract class RecorderAdapter implements Handler.Callback, Closeable {
	protected MediaRecorderTracker mMediaRecorderTracker;

	public void setMediaRecorderTracker(MediaRecorderTracker recorderTracker) {
		mMediaRecorderTracker = recorderTracker;
	}

	/**
	 * Snapshot of the settings taken at start. Setter calls made after start do not change a
	 * session already requested, and videoTransform is copied into this object's own array.
	 */
	protected static class SessionCreateInfo {
		public String path;
		public int videoWidth;
		public int videoHeight;
		public int videoInputWidth;
		public int videoInputHeight;
		public int audioSampleRate;
		public int audioChannels;
		public final float[] videoTransform = new float[9];
		public float videoSpeed;
	}

	public interface OnRecordCompleteListener {
		public void onRecordComplete(RecorderAdapter recorder);
	}

	/**
	 * The thread is started before getLooper is called, because HandlerThread.getLooper returns
	 * null for a thread that is not running. Each vertex is 16 bytes: two position floats at
	 * offset 0 and two texture-coordinate floats at offset 8. The uniform block holds uMVP at byte
	 * 0 and uMatrixImage at byte 64, each a 4x4 float matrix.
	 */
	public RecorderAdapter(final CommandQueue rq, final Context appcontext) {
		this.thread.start();
		final Looper looper = this.thread.getLooper();
		this.handler = new Handler(looper, this);

		this.renderQueue = rq;

		final AssetManager assets = appcontext.getAssets();
		final ResourceResolver resolver = new ResourceResolver(assets);
		final Pipeline p1 =
				new PipelineBuilder()
						.addVertexShader("Texture2D.vsh")
						.addFragmentShader("Texture2D.fsh")
						.addAttrib("aPosition", 0, 2, GLES20.GL_FLOAT, 16, 0)
						.addAttrib("aTexCoord", 1, 2, GLES20.GL_FLOAT, 16, 8)
						.addSampler(0, GLES20.GL_TEXTURE_2D, "sImage")
						.addUniform("uMVP",GLES20.GL_FLOAT_MAT4, 1, 0)
						.addUniform("uMatrixImage", GLES20.GL_FLOAT_MAT4, 1, 64)
						.create(this.renderQueue, resolver);
		this.drawPassBlit = new DrawPass(this.renderQueue, p1);
		{
			// Two identity matrices fill 32 floats, or 128 bytes, matching the uniform offsets 0
			// and 64 until onStart replaces them.
			final float[] matrix = new float[]{
					1, 0, 0, 0,
					0, 1, 0, 0,
					0, 0, 1, 0,
					0, 0, 0, 1,
					1, 0, 0, 0,
					0, 1, 0, 0,
					0, 0, 1, 0,
					0, 0, 0, 1,
			};
			final ByteBuffer buf = BufferUtil.toDirect(matrix);
			this.drawPassBlit.setUniformBuffer(buf);
		}
		this.bufferFactory = new BufferFactory(this.renderQueue);
		final float[] unitRect = MediaGraphicSupport.newUnitRect();
		this.unitRect = this.bufferFactory.fromFloatArray(unitRect);
		this.drawPassBlit.setArrayBuffer(this.unitRect);
		this.drawPassBlit.setSamplers(Sampler.NEAREST_CLAMP_TO_EDGE);
	}

	protected
	Looper getLooper() {
		return this.thread.getLooper();
	}

	public
	void setDesiredVideoSize(final int width, final int height)
	{
		this.videoWidth = width;
		this.videoHeight = height;
	}

	public
	void setVideoInputSize(final int width, final int height)
	{
		this.videoInputWidth = width;
		this.videoInputHeight = height;
	}

	public
	void setVideoTransform(final float[] mat3)
	{
		// The array is kept by reference and copied only when start runs.
		this.videoTransform = mat3;
	}

	@Override
	public
	void close(){

		// quitSafely still delivers messages already due, such as a pending MESSAGE_STOP, then
		// ends the IO thread. Messages posted afterwards are not delivered.
		this.thread.quitSafely();
	}

	public
	void updateRecordConfig(final RecordConfig recordConfig){
		this.audioSampleRate = recordConfig.audioEncodeSampleRate;
		this.videoSpeed = recordConfig.videoSpeed;
	}

	public
	boolean isStarted(){
		// state 1 means a start was requested, and 2 means a stop was requested. It stays 2 until
		// dispatchStopComplete sets it back to 0.
		return (1 == this.state) || (2 == this.state);
	}

	public
	void start(final String outPath)
	throws Exception
	{
		// A start is accepted only in state 0, so a recorder that is still stopping also rejects
		// it.
		if( 0 != this.state ){
			throw new IllegalStateException("already started");
		}

		// Tracker
		if (this.mMediaRecorderTracker != null) {
			this.mMediaRecorderTracker.startRecord();
		}

		// send a message to start the session on the IO thread
		final SessionCreateInfo ci = new SessionCreateInfo();
		ci.path = outPath;
		ci.audioChannels = this.audioChannels;
		ci.audioSampleRate = this.audioSampleRate;
		ci.videoWidth = this.videoWidth;
		ci.videoHeight = this.videoHeight;
		ci.videoInputWidth = this.videoInputWidth;
		ci.videoInputHeight = this.videoInputHeight;
		ci.videoSpeed = this.videoSpeed;
		System.arraycopy(this.videoTransform,0,ci.videoTransform,0,ci.videoTransform.length);
		this.handler.obtainMessage(MESSAGE_START,ci).sendToTarget();

		this.state = 1;
	}

	public
	void stop()
	{
		// stop acts only in state 1, so repeated calls or a call before start post nothing.
		if( 1 == this.state ) {
			this.state = 2;

			this.handler.sendEmptyMessage(MESSAGE_STOP);
		}
	}

	protected
	final boolean isStartCompleted(){
		// spec is set in onStart and cleared in onStop, so this is true only while a session's
		// surface is active.
		return null != this.spec;
	}

	private static final int MESSAGE_START = 1;

	/**
	 * IO thread
	 * @param ci session creation info
	 */
	protected
	abstract
	void doStart(SessionCreateInfo ci)
	throws Throwable;

	/**
	 * IO thread
	 */
	protected
	abstract
	void doStop()
	throws Exception;

	private static final int MESSAGE_STOP = 2;

	/**
	 * Meant to run on the IO thread from doStart, with the encoder's input surface and the sink
	 * that receives audio.
	 */
	protected
	void onStart(
			final Surface window,
			final ByteBufferReceiverPort sink,
			final SessionCreateInfo si)
	throws Exception
	{
		{
			final OutputSpec spec = new OutputSpec();
			spec.output = this.renderQueue.getDevice().createWindowSurfaceRenderOutput(window);
			final int dstWidth = si.videoWidth;
			final int dstHeight = si.videoHeight;

			final int srcWidth = si.videoInputWidth;
			final int srcHeight = si.videoInputHeight;

			// Three 4x4 matrices live at float offsets 0, 16 and 32. Slot 32 is written from slots
			// 0 and 16 before slot 16 is reused for the destination rectangle, so reordering these
			// steps would combine the wrong matrices.
			final float[] buf = new float[16 * 3];

			// scale from tex_tex coord
			Matrix4.fromMatrix3T(buf,0,si.videoTransform,0);
			// now from src_ndc
			Matrix4.setRectToRect(buf,16, -1, 1, 1, -1, 0, 0, srcWidth, srcHeight);
			Matrix.multiplyMM(buf,16 * 2,buf,0,buf,16);
			// now from dst_ndc
			Matrix4.setRectToRect(buf,16, 0,0,dstWidth,dstHeight, -1,1,1,-1);
			// multiplyMM stores lhs × rhs, so slot 0 ends as the destination-rectangle matrix ×
			// (the transform × the source-rectangle matrix). Slot 16 is then reset to identity for
			// uMatrixImage.
			Matrix.multiplyMM(buf,0,buf,16,buf,16 * 2);

			Matrix.setIdentityM(buf,16);

			final ByteBuffer dst = BufferUtil.toDirect(buf,32);
			this.drawPassBlit.setUniformBuffer(dst);

			spec.setViewport(0, 0, dstWidth, dstHeight);
			// 0 selects the window surface's default framebuffer.
			spec.framebuffer = 0;

			// spec is visible on the IO thread at once, but renderSpec is set only when the render
			// queue runs doRenderStart. Frames arriving before then are dropped in doSendFrame.
			this.spec = spec;
			this.renderQueue.enqueue(()->this.doRenderStart(spec));
		}

		this.audioReceiver.setImpl(sink);
	}

	protected
	void onStop()
	{
		// Closing the output is enqueued on the render queue because renderSpec and the surface
		// are used only there.
		this.spec = null;
		this.audioReceiver.setImpl(null);

		this.renderQueue.enqueue(this::doRenderStop);
	}

	private
	OnRecordCompleteListener onRecordCompleteListener;

	public
	void setOnRecordCompleteListener(final OnRecordCompleteListener listener){
		this.onRecordCompleteListener = listener;
	}

	protected
	void dispatchStopComplete(){
		// state is reset before the listener runs, so the listener can call start again.
		this.state = 0;
		// Tracker
		if (this.mMediaRecorderTracker != null) {
			this.mMediaRecorderTracker.stopRecord();
		}
		if( null != this.onRecordCompleteListener ){
			this.onRecordCompleteListener.onRecordComplete(this);
		}
	}

	public
	TextureOutputLink getTextureOutput(){
		return this.textureReceiver;
	}

	private
	void doTexture(final CommandQueue cq, @PassRef final AtomicRefCounted<Texture> texture, final long timestamp){
		// A frame made on another queue gets a fence from that queue, and glFlush submits the
		// fence there before the render queue is given it.
		if( cq == this.renderQueue ) {
			this.doSendFrame(texture,null, timestamp);
		} else {
			final FenceSync fence = cq.createFenceSync();
			GLES20.glFlush();
			this.renderQueue.enqueue(()->this.doSendFrame(texture,fence, timestamp));
		}
	}

	private
	void doRenderStart(final OutputSpec spec) {
		this.renderSpec = spec;
	}

	private
	void doRenderStop() {
		if( null != this.renderSpec ) {
			final RenderOutput output = this.renderSpec.output;
			output.close();
		}
		this.renderSpec = null;
	}

	private
	void doSendFrame(
			@PassRef final AtomicRefCounted<Texture> texture,
			final FenceSync fence,
			final long timestamp
	)
	{
		// The texture reference passed in is owned by this method. When no session exists, it and
		// any fence are released here so neither is left open.
		if( null == this.renderSpec ){
			// stream gone
			texture.release();
			if( null != fence ){
				fence.close();
			}
			return;
		}

		if( null != fence ){
			this.renderQueue.enqueueAndReleaseFenceSync(fence);
		}

		final RenderOutput output = this.renderSpec.output;
		output.setTimestamp(timestamp);

		// An invalid texture is only logged, and drawing continues.
		if( ! GLES20.glIsTexture(texture.get().id) ){
			Log.fe("RecorderAdapter","invalid texture: %d", texture.get().id);
		}

		this.drawPassBlit.doSetTexture(0, texture.get());
		this.renderQueue.setCurrentSurface(output);
		this.drawPassBlit.doDraw(this.renderSpec);
		// The texture reference is released once the draw has been issued, before commit on the
		// output that setCurrentSurface selected.
		texture.release();
		this.renderQueue.commit(output);
		DrawPass.doClear();
	}

	public
	ByteBufferReceiverPort getAudioReceiver() {
		return this.audioReceiver;
	}

	protected
	void onMessage(final Message msg) throws Throwable {
		switch(msg.what){
		case MESSAGE_START:
			this.doStart((SessionCreateInfo) msg.obj);
			break;
		case MESSAGE_STOP:
			this.doStop();
			break;
		}
	}

	@Override
	public
	boolean handleMessage(final Message msg) {
		try {
			this.onMessage(msg);
		}
		catch(final Throwable e){
			Log.e("RecorderAdapter","onMessage",e);
		}

		// Always reports the message as handled. Errors from doStart or doStop are logged, so the
		// IO thread keeps running.
		return true;
	}

	private final HandlerThread thread = new HandlerThread("MediaIO");
	private final Handler handler;

	protected final CommandQueue renderQueue;
	private final BufferFactory bufferFactory;
	private final ArrayBuffer unitRect;
	private final DrawPass drawPassBlit;

	private OutputSpec spec;

	/**
	 * Read and written only on the render queue, while spec belongs to the IO thread.
	 */
	private OutputSpec renderSpec;

	/**
	 * A fixed proxy handed out before any session. onStart points it at the session's sink, and
	 * onStop detaches it.
	 */
	private final ByteBufferReceiverProxy audioReceiver = new ByteBufferReceiverProxy();
	private final TextureOutputLink textureReceiver =
			new TextureOutputLink() {
				@Override
				public void write(
						final CommandQueue cq,
						@PassRef final AtomicRefCounted<Texture> texture,
						final long timestamp)
				{
					RecorderAdapter.this.doTexture(cq,texture, timestamp);
				}
			};

	private int videoWidth;
	private int videoHeight;
	private int videoInputWidth;
	private int videoInputHeight;
	/**
	 * Defaults of 44100 Hz mono. updateRecordConfig replaces the sample rate.
	 */
	private int audioSampleRate = 44100;
	private int audioChannels = 1;
	private float[] videoTransform = {
			1,0,0,
			0,1,0,
			0,0,1,
	};
	/**
	 * playback speed multiplier, normally 1.0.
	 */
	private float videoSpeed = 1.0f;

	/**
	 * Volatile so that isStarted and the checks in start and stop see writes made on other
	 * threads, such as dispatchStopComplete.
	 */
	private volatile int state;
}
