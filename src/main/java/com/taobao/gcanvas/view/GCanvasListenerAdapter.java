/*
 * Adapts canvas surface callbacks to a GCanvasViewListener, forwarding surface ready, size change
 * and destroy start and end events under that listener's own method names.
 */
package com.taobao.gcanvas.view;

public class GCanvasListenerAdapter implements GCanvasListener {

	private GCanvasViewListener listener;
	
	public GCanvasListenerAdapter(GCanvasViewListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onSurfaceAvailable() {
		this.listener.onSurfaceReady();
	}
	
	/**
	 * Frame updates are dropped here rather than forwarded to the wrapped listener.
	 */
	@Override
	public void onFrameUpdated() {

	}

	@Override
	public void onSurfaceDestroyStart() {
		listener.onSurfaceDestroyStart();
	}

	@Override
	public void onSurfaceDestroyed() {
		listener.onSurfaceDestroyEnd();
	}

	@Override
	public void onSurfaceSizeChanged(int w, int h) {
		listener.onSurfaceChanged(w, h);
		
	}

}
