/*
 * Per-node adapter between a MediaNode and DefaultMediaPipeline: it keeps the node's id, name,
 * state and links to its neighbours, and acts as the Handler.Callback for messages it posts
 * through the pipeline. Requests from the node are posted with this host as target and dispatched
 * in handleMessage: code 0 for node tasks, 1 for progress and 2 for source-port end of stream. EOS
 * moves along links using two bits, PREV_OK once the upstream port has sent it and NEXT_OK once
 * the sink node has received it. If the sink is not started yet, the EOS stays pending and is
 * replayed when the node reaches STARTED.
 */
package com.taobao.taopai.mediafw.impl;

import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.util.ThreadCompat;

import java.util.ArrayList;

import javax.inject.Provider;

class DefaultMediaNodeHost<N extends MediaNode> extends MediaNodeHost implements Handler.Callback, Provider<N> {
	final String name;
	final int id;
	private final DefaultMediaPipeline pipeline;
	private MediaNode.State state;
	private N node;
	final ArrayList<DefaultMediaNodeLink> neighborList;
	/**
	 * Uses the link bit constants; only STATUS_PREV_OK is set, marking that EOS from an unlinked
	 * port went to the pipeline.
	 */
	private int status;

	public DefaultMediaNodeHost(DefaultMediaPipeline pipeline, int id, String name) {
		state = MediaNode.State.STOPPED;
		neighborList = new ArrayList<DefaultMediaNodeLink>();
		this.pipeline = pipeline;
		this.id = id;
		this.name = name;
	}

	@Override
	public String getName() {
		return null != this.name ? this.name : "?";
	}

	@Override
	public int getID() {
		return this.id;
	}

	void setNode(N node) {
		this.node = node;
	}
	@Override
	public N get() {
		return this.node;
	}

	@Override
	public void sendError(final Throwable t, final int source) {
		this.pipeline.postCallback(() -> {
			DefaultMediaNodeHost.this.pipeline.onError(DefaultMediaNodeHost.this, t, source);
		}, this);
	}

	@Override
	public void sendProgress(float progress) {
		// The float travels in an int argument as its bit pattern and is restored with
		// intBitsToFloat in handleMessage case 1.
		this.pipeline.postMessage(1, Float.floatToIntBits(progress), 0, this);
	}

	@Override
	public void onStateChanged(MediaNode.State state) {
		// A repeated state is ignored, so the pipeline is notified and pending EOS is replayed
		// only on real changes.
		if (this.state != state) {
			this.state = state;
			Log.fd("MediaFW", "Node(%d, %s) StateChanged %s", this.getID(), this.getName(), state);
			this.pipeline.onNodeStateChanged(this);

			// for the case where given state is STARTED
			if (isStarted()) {
				onNodeStart();
			}
		}
	}

	@Override
	public void onSinkPortConfigured(int port) {
		this.pipeline.onSinkPortConfigured(this,port);
	}

	@Override
	public void onSourcePortConfigured(int port) {
		this.pipeline.onSourcePortConfigured(this,port);
	}

	@Override
	public void notifySourcePortEndOfStream(int index) {
		this.pipeline.postMessage(2, index, 0, this);
	}

	@Override
	public boolean handleMessage(Message m) {
		switch (m.what) {
		case 0:
			// node task
			this.node.onNodeMessage(m.arg1, m.arg2);
			break;
		case 1:
			// progress
			this.pipeline.onProgress(this, Float.intBitsToFloat(m.arg1));
			break;
		case 2:
			// source port end of stream
			this.onSourcePortEndOfStream(m.arg1);
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	@Override
	public void postCallback(final Runnable runnable) {
		this.pipeline.postCallback(runnable, this);
	}

	@Override
	public void postMessage(int what, int arg) {
		// The node's own code and argument travel in arg1 and arg2 under code 0, and they come
		// back to onNodeMessage.
		this.pipeline.postMessage(0, what, arg, this);
	}

	@Override
	public void threadGuard() throws CalledFromWrongThreadException {
		ThreadCompat.threadGuard(this.pipeline.getPipelineThread());
	}
	boolean isStarted() {
		return MediaNode.State.STARTED == this.state;
	}

	boolean isStopped() {
		return MediaNode.State.STOPPED == this.state;
	}

	public void realize() throws Throwable {
		this.node.realize();
	}


	/**
	 * Starts only from STOPPED, and the state is STARTING while node.start runs. An exception or a
	 * negative result resets the state to STOPPED. Success leaves it STARTING until the node
	 * reports STARTED through onStateChanged.
	 */
	boolean start() throws Throwable {
		boolean success = false;
		if (this.state == MediaNode.State.STOPPED) {
			this.state = MediaNode.State.STARTING;
			int rv;
			try {
				rv = this.node.start();
			} catch (Throwable t) {
				this.state = MediaNode.State.STOPPED;
				throw t;
			}

			if (rv >= 0) {
				success = true;
			}else {
				this.state = MediaNode.State.STOPPED;
				Log.fd("MediaFW", "Node(%d, %s) start: %d", this.getID(), this.getName(), rv);
			}
		}
		return success;
	}

	void stop() throws Throwable {
		// Acts only from STARTED; the state stays STOPPING until the node reports its next state.
		if (MediaNode.State.STARTED == this.state) {
			this.state = MediaNode.State.STOPPING;
			this.node.stop();
		}
	}

	private boolean hasStatusBit(int bit) {
		return ((this.status & bit) > 0);
	}
	private void setStatusBit(int bit) {
		this.status |= bit;
	}

	private void onNodeStart() {
		/*
		 * send pending EOS of input ports
		 */
		for (DefaultMediaNodeLink link : this.neighborList) {
			// These are inbound links whose upstream sent EOS that was never delivered, because
			// this node was not started at the time.
			if (link.isSink(this)
					&& link.hasStatusBit(DefaultMediaNodeLink.STATUS_PREV_OK)
					&& !link.hasStatusBit(DefaultMediaNodeLink.STATUS_NEXT_OK)) {
				Log.fi("MediaFW", "Node(%d, %s): sending pending EOS to port %d",
						this.getID(), this.getName(), link.sinkIndex);
				this.onSinkPortLinkEndOfStream(link);
			}
		}
	}

	public void addLink(DefaultMediaNodeLink link) {
		this.neighborList.add(link);
	}

	/**
	 * A host with no inbound link, including one with no links at all, counts as a source node.
	 */
	boolean isSourceNode() {
		for (DefaultMediaNodeLink link : this.neighborList) {
			if (link.isSink(this)) {
				return false;
			}
		}
		return true;
	}

	private void onSinkPortLinkEndOfStream(DefaultMediaNodeLink link) {
		// When the node is not started, nothing happens and the EOS stays pending; NEXT_OK is set
		// first so that onNodeStart does not deliver it again.
		if (this.isStarted()) {
			link.setStatusBit(DefaultMediaNodeLink.STATUS_NEXT_OK);
			this.node.onHostMessage(1, link.sinkIndex);
		}

	}
	private DefaultMediaNodeLink findSourcePortLink(int index) {
		DefaultMediaNodeLink link = null;
		for (DefaultMediaNodeLink neighbor : this.neighborList) {
			// Only the first link from this source port is returned, so if a port feeds several
			// links only one of them receives EOS.
			if (neighbor.isSource(this) && index == neighbor.sourceIndex) {
				link = neighbor;
				break;
			}
		}
		return link;
	}

	/**
	 * called when a source port of this node reaches end of stream
	 */
	private void onSourcePortEndOfStream(int index) {
		final DefaultMediaNodeLink neighbor = this.findSourcePortLink(index);
		if (null != neighbor) {
			// this port has already notified downstream
			if (neighbor.hasStatusBit(DefaultMediaNodeLink.STATUS_PREV_OK)) {
				return;
			}
			/*
			 * this -> sink
			 */
			neighbor.setStatusBit(DefaultMediaNodeLink.STATUS_PREV_OK);
			final DefaultMediaNodeHost<?> sink = neighbor.sink;
			Log.fd("MediaFW", "Node(%d, %s) Port %d: EOS -> Node(%d, %s) Port %d",
					this.getID(), this.getName(), index, sink.getID(), sink.getName(), neighbor.sinkIndex);
			sink.onSinkPortLinkEndOfStream(neighbor);
		}
		else {
			/*
			 * this -> pipeline
			 */
			if (this.hasStatusBit(DefaultMediaNodeLink.STATUS_PREV_OK)) {
				return;
			}
			this.setStatusBit(DefaultMediaNodeLink.STATUS_PREV_OK);
			Log.fd("MediaFW", "Node(%d, %s): EOS", this.getID(), this.getName());
			this.pipeline.onSourcePortEndOfStream(this,index);
		}
	}

	/*
	 * delivers EOS to the node without naming a sink port.
	 */
	void sendEndOfStream() {
		// Sink index -1 is passed and no link bits are changed, whatever the node's state.
		this.node.onHostMessage(1, -1);
	}
}
