package com.taobao.taopai.mediafw.impl;

/**
 * Edge from a source port of one host to a sink port of another. The state bits record EOS
 * progress: the source sets PREV_OK, and the sink sets NEXT_OK once its started node has received
 * the EOS.
 */
class DefaultMediaNodeLink {
	/**
	 * bit indicating an EOS is notified to downstream
	 */
	static final int STATUS_PREV_OK = 0x01;
	/**
	 * bit indicating the EOS has been delivered to the sink node.
	 */
	static final int STATUS_NEXT_OK = 0x02;

	public final DefaultMediaNodeHost<?> source;
	public final int sourceIndex;

	public final DefaultMediaNodeHost<?> sink;
	public final int sinkIndex;

	public int state;

	DefaultMediaNodeLink(DefaultMediaNodeHost<?> source, int sourceIndex,
			DefaultMediaNodeHost<?> sink, int sinkIndex) {
		this.source = source;
		this.sourceIndex = sourceIndex;

		this.sink = sink;
		this.sinkIndex = sinkIndex;
	}

	public boolean hasStatusBit(int bit) {
		return ((this.state & bit) > 0);
	}

	public void setStatusBit(int bit) {
		this.state |= bit;
	}

	public boolean isSink(DefaultMediaNodeHost<?> host) {
		return this.sink == host;
	}

	public boolean isSource(DefaultMediaNodeHost<?> host) {
		return this.source == host;
	}
}
