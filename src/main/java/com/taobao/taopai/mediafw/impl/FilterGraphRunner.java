/*
 * Runs a parsed filter graph as a media node, feeding upstream samples into the graph's buffer
 * sources and handing graph output to downstream consumers. Setup order matters: the constructor
 * parses the spec, configureAudio sets each buffer sink's format, and configure() builds the port
 * arrays that every getter, link setter and progress method indexes into. Sink ports pull input
 * via produceSample and write it through doWriteSample. Source ports let consumers read through
 * readSample. Port status bits and the node status track end of stream.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.FFFilterGraph;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.media.ff.AVSupport;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleConsumerPort;
import com.taobao.taopai.mediafw.SampleProducerPort;
import com.taobao.taopai.mediafw.SampleReader;
import com.taobao.taopai.mediafw.SampleWriter;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.SimplePushPort;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FilterGraphRunner extends AbstractHandlerNode {
	private static final String TAG = "FilterGraphRunner";

	private final FFFilterGraph graph;
	private SinkPort[] sinkPortList;
	private SourcePort[] sourcePortList;
	/**
	 * Bit 0x01 is set once every source port has reached end of stream; after that
	 * doSinkPortProgress stops pulling input.
	 */
	private int status;

	/**
	 * @param host hosting node
	 * @param mainLooper_ looper the node runs on
	 * @param filterSpec string describe filter chain
	 */
	public FilterGraphRunner(
		MediaNodeHost host,
		Looper mainLooper_,
		String filterSpec
	) {
		super(host, mainLooper_);
		graph = new FFFilterGraph();
		// The spec is parsed at construction, so configureAudio and configure can run against the
		// parsed graph afterwards.
		graph.parse(filterSpec);
	}

	/**
	 * configure an audio buffer sink (graph output) with specific format
	 *
	 * @param inputIndex index of buffer sink
	 * @param mediaFormat specify format of output audio.
	 * @param frameSize optimal frame size. values not greater than 0 mean no optimal frame size.
	 */
	public void configureAudio(int inputIndex, MediaFormat mediaFormat, int frameSize) {
		// Each list holds a single entry, so the sink accepts exactly one sample rate, sample
		// format, layout and channel count, all taken from mediaFormat.
		int[] sampleRateList = new int[] {
			mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
		};
		int sampleEncoding = MediaFormatSupport.getAudioSampleEncoding(mediaFormat);
		int[] bitDepthList = new int[] {
			AVSupport.fromAndroidSampleFormat(sampleEncoding),
		};
		int[] channelCountList = new int[] {
			mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
		};
		// The layout comes from the channel count alone, e.g. the default layout for 2 channels.
		long[] channelLayoutList = new long[] {
			AVSupport.getDefaultChannelLayout(channelCountList[0]),
		};
		graph.setAudioBufferSink(inputIndex, sampleRateList, bitDepthList, channelLayoutList, channelCountList);
		if(frameSize > 0) {
			graph.setBufferSinkFrameSize(inputIndex, frameSize);
		}
	}

	/**
	 * Must run after all configureAudio calls and before any port getter or link setter. One sink
	 * port is made per graph buffer source and one source port per graph buffer sink.
	 */
	public void configure() {
		graph.configure();
		int inputNodeCount;
		int outputNodeCount;
		inputNodeCount = graph.getBufferSourceCount();
		sinkPortList = new SinkPort[inputNodeCount];
		for (int i = 0; i < sinkPortList.length; ++i) {
			sinkPortList[i] = new SinkPort(i);
		}
		outputNodeCount = graph.getBufferSinkCount();
		sourcePortList = new SourcePort[outputNodeCount];
		for (int i = 0; i < sourcePortList.length; ++i) {
			sourcePortList[i] = new SourcePort(i);
		}
	}

	@Override
	public SimplePushPort getSourcePort(int index) {
		return sourcePortList[index];
	}

	@Override
	public void setSourcePortLink(int index, MediaPort sink) {
		sourcePortList[index].link = (SampleConsumerPort) sink;
	}

	@Override
	public SimplePullPort getSinkPort(int index) {
		return sinkPortList[index];
	}

	@Override
	public void setSinkPortLink(int index, MediaPort source) {
		sinkPortList[index].link = (SampleProducerPort) source;
	}

	@Override
	protected void doStart() {
		// Kicks a progress cycle as if source port 0 had been asked for a sample, so the first
		// output/input pass runs.
		notifySourcePortProgress(0);
	}

	@Override
	protected void doStop() {
	}

	@Override
	protected void doSinkPortLinkEndOfStream(int index) throws Throwable {
		final int PORT_STATUS_INPUT_EOS = 0x01;
		// doCheckedInputEndOfStream reads this flag and forwards end of stream to the graph the
		// next time a pull on this port fails.
		sinkPortList[index].status |= PORT_STATUS_INPUT_EOS; // mark eos
		doSinkPortProgress(index);
	}

	@Override
	protected void doSinkPortProgress(int index)throws Throwable  {
		final int NODE_STATUS_OUTPUT_EOS = 0x01;
			// doOutput is evaluated first, so graph output drains before more input is pulled.
			// Looping continues only while a consumer actually read in the last drain pass. It
			// stops when doInputOnce reports a request an upstream could not fill.
			while(doOutput() && (status & NODE_STATUS_OUTPUT_EOS) <= 0 && sinkPortList.length > 0) {
				if(!doInputOnce())break;
			}
	}

	@Override
	protected void doSourcePortProgress(int index)throws Throwable  {
		// The index is ignored: one input pass runs, then the shared drain/pull loop.
		doInputOnce();
		doSinkPortProgress(0);
	}

	private boolean doInputOnce() {
		boolean allRequestFulfilled = true;
		for(int i = 0; i < sinkPortList.length; ++i) {
			SinkPort port = sinkPortList[i];
			int inReqCount = graph.getBufferSourceRequestCount(i);
			Log.fv(TAG, "Node(%d, %s): sink port %d request count %d",
				host.getID(), host.getName(), i,
				inReqCount);
			// Input is pulled only for sources the graph asks for; this port is passed to
			// produceSample as the writer that forwards into the graph.
			if(inReqCount > 0) {
				int rv = port.link.produceSample(port); // pull audio sample
				if (rv >= 0) {
					continue;
				}
				// A failed pull on an upstream that has ended counts as fulfilled, so ended inputs
				// do not stall the loop.
				if (doCheckedInputEndOfStream(i, port)) {
					continue;
				}
				allRequestFulfilled = false;
				Log.fv(TAG, "Node(%d, %s): sink port %d no input: rv=%d",
					host.getID(), host.getName(), i,
					rv);
			}
		}
		return allRequestFulfilled;
	}

	private boolean doCheckedInputEndOfStream(int index, SinkPort port) {
		final int PORT_STATUS_INPUT_EOS = 0x01;
		final int PORT_STATUS_WRITE_EOS = 0x02;
		boolean inputEOS = false;
		if((port.status & PORT_STATUS_INPUT_EOS) != 0) {
			// The second bit makes writeEndOfStream run once per port, though every later failed
			// pull on an ended port reaches this point.
			if((port.status & PORT_STATUS_WRITE_EOS) == 0) {
				Log.fd(TAG, "Node(%d, %s): sink port %d eos",
					host.getID(), host.getName(), index);
				graph.writeEndOfStream(index);
				port.status |= PORT_STATUS_WRITE_EOS; // mark write eos
			}
			inputEOS = true;
		}
		return inputEOS;
	}

	private void doCheckedOutputEndOfStream(int index, SourcePort port) {
		final int PORT_STATUS_OUTPUT_EOS = 0x01;
		final int NODE_STATUS_OUTPUT_EOS = 0x01;
			// This guard limits host.notifySourcePortEndOfStream to one call per port.
			if((port.status & PORT_STATUS_OUTPUT_EOS) != 0) {
				return;
			}
			port.status |= PORT_STATUS_OUTPUT_EOS;
			host.notifySourcePortEndOfStream(index);
			final boolean notify;
			int x = 0;
			// x stays 0 only if every port is flagged. With two ports, the first one ending leaves
			// x at 1, and the second one ending sets the node status.
			for(SourcePort p : sourcePortList) {
				if((p.status & PORT_STATUS_OUTPUT_EOS) == 0) {
					x = 1;
				}
			}
			notify = (x == 0);
			if(notify) {
				status |= NODE_STATUS_OUTPUT_EOS;
			}
	}

	/* internal */

	private int doWriteSample(int index, MediaSample<ByteBuffer> sample) {
		Log.fv(TAG, "Node(%d, %s): writeAudio index=%d", host.getID(), host.getName(), index);
		ByteBuffer avframe = sample.buffer;
		long pts = sample.pts;
		return graph.writeAudio(index, avframe, pts);
	}

	/**
	 * Repeats full passes over the source ports until a pass yields no positive result. The
	 * returned flag comes from that final pass and is true if any consumer called readSample in
	 * it.
	 */
	private boolean doOutput() {
		boolean outputHappend = false;
		boolean allRequestFulfilled = true;
		for(;;) {
			outputHappend = false;
			allRequestFulfilled = false;
			for(int i = 0; i < sourcePortList.length; ++i) {
				SourcePort port = sourcePortList[i];
				port.tried = false;
				// The consumer receives this port as the reader; readSample sets tried when
				// invoked.
				int rv = port.link.consumeSample(port);
				if(port.tried) allRequestFulfilled = true;
				if(rv > 0) {
					outputHappend = true;
				} else if(-541478725 == rv) { // end of stream
					doCheckedOutputEndOfStream(i, port);
				}
			}
			Log.fv(TAG, "Node(%d, %s): pull graph output: output=%b request=%b",
				host.getID(), host.getName(),
				outputHappend, allRequestFulfilled);
			if(!outputHappend) {
				break;
			}
		}
		return allRequestFulfilled;
	}

	private final class SinkPort implements SampleWriter<ByteBuffer>, SimplePullPort {
		final int index;
		SampleProducerPort<ByteBuffer> link;
		int status;

		SinkPort(int index) {
			this.index = index;
		}

		@Override
		public void onSampleAvailable(MediaPort port) {
			Log.fv(TAG, "Node(%d, %s): sink port sample available: %d",
				host.getID(), host.getName(), index);
			// Schedules doSinkPortProgress for this index instead of writing directly from the
			// callback.
			notifySinkPortProgress(index);
		}

		@Override
		public int writeSample(MediaSample<ByteBuffer> inputSample) {
			return FilterGraphRunner.this.doWriteSample(index, inputSample);
		}
	}

	private final class SourcePort implements SampleReader<ByteBuffer>, SimplePushPort {
		final int index;
		SampleConsumerPort<ByteBuffer> link;
		boolean tried;
		int status;

		public SourcePort(int index) {
			this.index = index;
		}

		@Override
		public int readSample(MediaSample<ByteBuffer> outputSample) {
			tried = true;
			int rv = graph.readAudio(index, outputSample.buffer);
			if(rv >= 0) {
				((Buffer) outputSample.buffer).limit(outputSample.buffer.position() + rv);
			}
			return rv;
		}

		@Override
		public void requestSample() {
			Log.fv(TAG, "Node(%d, %s): requestSample %d",
				host.getID(), host.getName(),
				index);
			// Always notifies with index 0, which doSourcePortProgress ignores anyway.
			notifySourcePortProgress(0);
		}
	}
}
