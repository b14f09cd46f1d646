/*
 * Runs a graph of media nodes on one Looper and drives them through a start/stop state machine.
 * Each node is wrapped in a DefaultMediaNodeHost kept in a single list. connect wires ports in
 * both directions and records one shared link on both hosts. start and stop set a target state and
 * call performTransition, which lets the graph client mutate the graph and then starts or stops
 * the nodes. Node callbacks re-enter performTransition until every node reaches the target, and
 * errors, progress, completion and the STARTED/STOPPED outcomes are forwarded to the
 * MediaPipelineClient.
 */
package com.taobao.taopai.mediafw.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaGraph;
import com.taobao.taopai.mediafw.MediaGraphClient;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeFactory;
import com.taobao.taopai.mediafw.MediaPipeline;
import com.taobao.taopai.mediafw.MediaPipelineClient;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.util.ThreadCompat;

import java.util.ArrayList;

import javax.inject.Provider;

public class DefaultMediaPipeline
  implements Handler.Callback,MediaGraph,MediaPipeline
{
  /**
   * STARTING and STOPPING are targets that performTransition keeps working toward; only STARTED,
   * STOPPED and DEAD are reported to the client.
   */
  enum State
  {
    STOPPED,
    STARTING,
    STARTED,
    STOPPING,
    DEAD
  }

  /**
   * Bound to the looper passed to the constructor; it carries posted callbacks and messages, its
   * looper thread is the pipeline thread, and it is what every ThreadCompat.threadGuard call is
   * given.
   */
  private final Handler handler;

  /**
   * Hosts in insertion order; start, stop, lookup, end-of-stream and close all walk the list in
   * this order.
   */
  private final ArrayList<DefaultMediaNodeHost<?>> nodes
    = new ArrayList<>();

  private MediaGraphClient graphClient;

  private MediaPipelineClient client;

  /**
   * Last error recorded by onError; while it is set, a STARTING transition is not attempted.
   */
  private MediaPipelineException error;

  private DefaultMediaPipeline.State state = State.STOPPED;

  /**
   * Re-entrancy flag: node callbacks raised while doTransition runs see it set and return instead
   * of nesting a second transition.
   */
  private boolean inTransition;

  public DefaultMediaPipeline(Looper looper) {
    handler = new Handler(looper, this);
  }

  public void setClient(MediaPipelineClient client) {
    this.client = client;
  }

  public void setGraphClient(MediaGraphClient graphClient) {
    this.graphClient = graphClient;
  }

  /**
   * Creates the host, lets the factory build the node around it and realizes it before adding it
   * to the list. If the pipeline is already STARTED it drops back to STARTING without notifying
   * the client, so the next performTransition starts the new node.
   */
  @Override
  public <N extends MediaNode> Provider<N> addNode(int nodeId, String nodeName, MediaNodeFactory<N> factory)
    throws Throwable {
    ThreadCompat.threadGuard(handler);
    final DefaultMediaNodeHost<N> host = new DefaultMediaNodeHost<>(this, nodeId, nodeName);
    final N node = factory.newMediaNode(host);
    host.setNode(node);
    host.realize();
    nodes.add(host);
    switch (state) {
      case STARTED:
        onStateChanged(State.STARTING);
        break;
      default:
        break;
    }
    return host;
  }

  @Override
  public <N extends MediaNode> Provider<N> findNode(int id) {
    return findNode(id, null);
  }

  /**
   * Matches on id only and returns the first host with that id, or null if none; the cast is
   * unchecked, so the caller's N must match the node that was created.
   */
  @Override
  public <N extends MediaNode> Provider<N> findNode(int id, @Nullable String name) {
    ThreadCompat.threadGuard(handler);
    DefaultMediaNodeHost<N> result = null;
    for (DefaultMediaNodeHost<?> host : nodes) {
      if (id == host.id) {
        result = (DefaultMediaNodeHost<N>)host;
        break;
      }
    }

    return result;
  }

  /**
   * Sets STARTING unconditionally, even from STARTED, then runs a transition; if an error is
   * recorded nothing further happens.
   */
  public void start() {
    ThreadCompat.threadGuard(handler);
    state = State.STARTING;
    performTransition();
  }

  @Override
  public void stop() {
    ThreadCompat.threadGuard(handler);
    // A pipeline already STOPPED is left alone; any other state becomes STOPPING.
    if (State.STOPPED == state) {
      return;
    }

    state = State.STOPPING;
    performTransition();
  }

  @Override
  public boolean isStopped() {
    return (State.STOPPED == state);
  }

  @Override
  public int getNodeID(final Provider<? extends MediaNode> nodeProvider) {
    // Only providers returned by addNode or findNode work here, since the provider is cast to
    // DefaultMediaNodeHost.
    return ((DefaultMediaNodeHost<?>)nodeProvider).getID();
  }

  @Override
  public void close()
  {
    // Closes every node without changing the pipeline state; an exception from one node is ignored
    // so the remaining nodes are still closed.
    ThreadCompat.threadGuard(handler);
    for (DefaultMediaNodeHost<?> node: nodes) {
      try {
        node.get().close();
      } catch (Exception ex) {
      }
    }
  }

  /* ----- mutual exclusion ------ */

  private void performTransition() {
    // A call made while a transition is running returns here; the running transition carries on
    // instead.
    if (inTransition) {
      return;
    }

    // Once an error is recorded, attempts to start are dropped, but stopping still proceeds.
    if (State.STARTING == state && hasError()) {
      return;
    }

    inTransition = true;

    try {
      doTransition();
    } catch (Throwable ex) {
      // Any throw from the graph client or doStop is reported as a pipeline-level error with no
      // node.
      onError(null,ex,0);
    }

    inTransition = false;
  }

  private void doTransition()
    throws Throwable
  {
    // In STARTED or STARTING the graph client first gets to mutate the graph, receiving the
    // pipeline as both arguments; then the start or stop pass runs for the current state.
    switch (state) {
      case STARTED:
      case STARTING:
        graphClient.mutate(this,this);
        break;
    }

    switch (state) {
      case STARTING:
        doStart();
        break;
      case STOPPING:
        doStop();
        break;
    }
  }

  void onNodeStateChanged(DefaultMediaNodeHost<?> host)
  {
    ThreadCompat.threadGuard(handler);
    // Node callbacks re-run the transition so a partly started or partly stopped graph keeps
    // advancing.
    performTransition();
  }

  void onSinkPortConfigured(DefaultMediaNodeHost<?> host, int inputPortId)
  {
    ThreadCompat.threadGuard(handler);
    if (!inTransition) {
      performTransition();
    }
  }

  void onSourcePortConfigured(DefaultMediaNodeHost<?> host, int outputPortId)
  {
    ThreadCompat.threadGuard(handler);
    performTransition();
  }

  /* ------ state change ----- */

  private void doStart()
  {
    // Repeats passes until one starts nothing. With nodes A and B: pass 1 has A.start() true and B
    // false, so n=1 and the graph client mutates; pass 2 has B true, so n=1; pass 3 has both
    // false, so n=0 and the loop ends. A node that throws is reported and counts as not started; a
    // failing mutate ends the loop.
    for (;;) {
      int n = 0;
      for (DefaultMediaNodeHost<?> node: nodes) {
        try {
          boolean succ = node.start();
          if (succ) {
            n++;
          }
        } catch (Throwable ex) {
          onError(node, ex, 257);
        }
      }
      if (0 == n) break;
      try {
        graphClient.mutate(this,this);
      } catch (Throwable ex) {
        onError(null, ex, 1);
        break;
      }
    }

    // STARTED is entered only when every host reports started; otherwise the state stays STARTING
    // and later node callbacks retry. An empty node list counts as started.
    if (isGraphStarted()) {
      onStateChanged(DefaultMediaPipeline.State.STARTED);
    }
  }

  private void doStop()
    throws Throwable
  {
    // stop() is called on every node, even after one is found still running; STOPPED is entered
    // only when all nodes report stopped, and an empty list stops at once.
    boolean stopped = true;
    for (DefaultMediaNodeHost<?> node: nodes) {
      node.stop();
      if (!node.isStopped()) {
        stopped = false;
      }
    }

    if (stopped) {
      onStateChanged(DefaultMediaPipeline.State.STOPPED);
    }
  }

  private void onStateChanged(DefaultMediaPipeline.State state)
  {
    // Ignores a repeated state, so the client sees each transition only once; the graph is logged
    // on every change.
    if (this.state != state) {
      Log.fd("MediaPipeline", "state change: %s -> %s",this.state, state);
      this.state = state;
      printMediaGraph();

      switch (this.state) {
        case STARTED:
        case STOPPED:
        case DEAD:
          if (null != client) {
            client.onStateTransition(this);
          }
      }
    }
  }

  private boolean isGraphStarted() {
    for (DefaultMediaNodeHost<?> node : nodes) {
      if (!node.isStarted()) {
        return false;
      }
    }
    return true;
  }

  public void sendEndOfStream()
  {
    ThreadCompat.threadGuard(handler);
    // Only hosts that report isSourceNode are told to send end-of-stream.
    for (DefaultMediaNodeHost<?> host : nodes) {
      if (host.isSourceNode()) {
        host.sendEndOfStream();
      }
    }
  }

  private boolean hasError() {
    return null != error;
  }

  void onError(DefaultMediaNodeHost<?> host, Throwable ex, int source)
  {
    ThreadCompat.threadGuard(handler);
    // host is null for pipeline-level failures, which give nodeId -1 and an empty nodeName. Each
    // call replaces the earlier error and notifies the client again.
    error = new MediaPipelineException(ex);
    error.nodeId = (null != host) ? host.getID() : -1;
    error.nodeName = (null != host) ? host.getName() : "";
    error.source = source;
    Log.fe("MediaPipeline",ex,"Node(%d, %s) onError source=0x%x",error.nodeId,error.nodeName,source);
    if (null != client) {
      client.onError(this, error);
    }
  }

  void onProgress(DefaultMediaNodeHost<?> host, float counter)
  {
    ThreadCompat.threadGuard(handler);
    if (null != client) {
      client.onNodeProgress(this, (Provider<? extends MediaNode>)host, counter);
    }
  }

  void onSourcePortEndOfStream(DefaultMediaNodeHost<?> host, int portIndex)
  {
    ThreadCompat.threadGuard(handler);
    if (null != client) {
      client.onNodeComplete(this, (Provider<? extends MediaNode>)host, portIndex);
    }
  }

  void postCallback(Runnable task, Object token)
  {
    ThreadCompat.post(handler, task, token);
  }

  void postMessage(int what, int arg1, int arg2, Handler.Callback callback)
  {
    // The callback rides in msg.obj so that handleMessage can dispatch the message to it.
    handler.obtainMessage(what, arg1, arg2, callback).sendToTarget();
  }

  /* ------ message handler ------ */

  @Override
  public boolean handleMessage(Message msg) {
    // Messages whose obj is not a Handler.Callback are reported as unhandled.
    if (msg.obj instanceof Handler.Callback) {
      Handler.Callback callback = (Handler.Callback) msg.obj;
      return callback.handleMessage(msg);
    } else {
      return false;
    }
  }

  /* ------  MediaGraph ------ */

  @Override
  public void connect(Provider<? extends MediaNode> sourceNodeProvider, int sourcePortIndex,
                      Provider<? extends MediaNode> sinkNodeProvider, int sinkPortIndex) {
    // Both providers must be DefaultMediaNodeHost instances. The source node learns the sink port
    // and the sink node learns the source port, and the same link object is added to both hosts'
    // neighbor lists.
    final DefaultMediaNodeHost<?> sourceHost = (DefaultMediaNodeHost<?>)sourceNodeProvider;
    final DefaultMediaNodeHost<?> sinkHost = (DefaultMediaNodeHost<?>) sinkNodeProvider;
    final MediaNode sourceNode = sourceNodeProvider.get();
    final MediaNode sinkNode = sinkNodeProvider.get();

    final MediaPort sourcePort = sourceNode.getSourcePort(sourcePortIndex);
    final MediaPort sinkPort = sinkNode.getSinkPort(sinkPortIndex);

    sourceNode.setSourcePortLink(sourcePortIndex, sinkPort);
    sinkNode.setSinkPortLink(sinkPortIndex, sourcePort);

    final DefaultMediaNodeLink link = new DefaultMediaNodeLink(sourceHost, sourcePortIndex, sinkHost, sinkPortIndex);
    sourceHost.addLink(link);
    sinkHost.addLink(link);
  }

  private void printMediaGraph() {
    Log.v("MediaPipeline", "MediaGraph:");
    for (DefaultMediaNodeHost<?> node : nodes) {
      for (DefaultMediaNodeLink link : node.neighborList) {
        // Every link sits on both of its hosts, so printing only from the source end logs each
        // edge once.
        if (link.isSource(node)) {
          DefaultMediaNodeHost<?> sourceNode = node;
          DefaultMediaNodeHost<?> sinkNode = link.sink;
          Log.fv("MediaPipeline", "  Node(%d, %s) Port %d -> Node(%d, %s) Port %d",
            sourceNode.getID(), sourceNode.getName(), link.sourceIndex,
            sinkNode.getID(), sinkNode.getName(), link.sinkIndex);
        }
      }
    }
  }

  @Override
  public <N extends MediaNode> boolean isSourceConnected(Provider<N> source, int sourcePort) {
    final DefaultMediaNodeHost<N> sourceHost = (DefaultMediaNodeHost<N>) source;
    // True only if some link on this host has it as the source and uses the given port index.
    for (DefaultMediaNodeLink link : sourceHost.neighborList) {
      if (link.isSource(sourceHost) && link.sourceIndex == sourcePort) {
        return true;
      }
    }
    return false;
  }

  Thread getPipelineThread()
  {
    return handler.getLooper().getThread();
  }
}
