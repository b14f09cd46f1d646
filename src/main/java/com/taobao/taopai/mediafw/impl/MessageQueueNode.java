/*
 * Base for nodes driven by a message queue. Lifecycle calls, end-of-stream from the sink link and
 * progress cues become messages, and handleMessage dispatches each one to an overridable do* hook.
 * Subclasses choose how messages are queued through the two abstract post methods. A private state
 * field, set when start and stop are handled, lets the progress and cue hooks run only while
 * started. Start and stop outcomes go back through host.postMessage, and onNodeMessage turns them
 * into host state changes.
 */
package com.taobao.taopai.mediafw.impl;

import android.os.Handler;
import android.os.Message;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;

abstract class MessageQueueNode extends AbstractMediaNode implements Handler.Callback {

    public MessageQueueNode(MediaNodeHost host) {
        super(host);
    }

    @Override
    public final int start() throws Throwable {
        // A negative onBeforeStart result is returned at once, and no start message is posted.
        int rv = onBeforeStart();
        if (0 <= rv) {
            postMessage(COMMAND_HANDLER_START);
        }
        return rv;
    }

    @Override
    public void realize() {
        postMessage(COMMAND_HANDLER_REALIZE);
    }

    @Override
    public final void stop() {
        postMessage(COMMAND_HANDLER_STOP);
    }

    protected int onBeforeStart() throws Throwable {
        return 0;
    }

    @Override
    public void onNodeMessage(int commandId, int param) {
        switch (commandId) {
            case NODE_MESSAGE_START_RESULT:
                onStartResult(param);
                break;

            case NODE_MESSAGE_STOP_RESULT:
                onStopResult();
                break;

            default:
                break;
        }
    }

    @Override
    protected final void onSinkPortLinkEndOfStream(int portId) {
        // The port id travels in arg1, so doSinkPortLinkEndOfStream runs from handleMessage rather
        // than on the caller's thread.
        postMessage(COMMAND_HANDLER_EOS, portId, 0, null);
    }

    private void postMessage(int command) {
        postMessage(command, 0, 0, null);
    }

    /**
     * handleMessage expects the command in the low 16 bits of what and an optional parameter above
     * them.
     */
    abstract void postMessage(int command, int arg1, int arg2, Object obj);

    abstract void postMessageIfNotQueue(int command);

    /**
     * Posts a progress event of the given source port.
     *
     * @param portId
     */
    protected final void notifySourcePortProgress(int portId) {
        // Packs the port into the upper bits: port 2 gives 8 | (2 << 16) = 0x20008, which
        // handleMessage splits back into command 8 and param 2.
        int command = COMMAND_HANDLER_OUTPUT_CUE | (portId << COMMAND_SHIFT);
        postMessageIfNotQueue(command);
    }

    /**
     * Posts a progress event of the given sink port.
     *
     * @param portId
     */
    protected final void notifySinkPortProgress(int portId) {
        // The same packing as notifySourcePortProgress, with command 9; both go through
        // postMessageIfNotQueue rather than postMessage.
        int command = COMMAND_HANDLER_INPUT_CUE | (portId << COMMAND_SHIFT);
        postMessageIfNotQueue(command);
    }

    /**
     * Requests a progress event to this node.
     */
    protected final void requestProgress() {
        requestProgress(0);
    }

    protected final void requestProgress(int what) {
        // Each call posts its own message, and what becomes the first argument of doProgress.
        postMessage(COMMAND_HANDLER_PROGRESS, what, 0, null);
    }

    protected void doStart() throws Throwable {
    }

    protected void doStop() throws Throwable {
    }

    protected void doRealize() throws Throwable {
    }

    protected void doUnrealize() throws Throwable {
    }

    protected void doSinkPortLinkEndOfStream(int portId) throws Throwable {
    }

    protected void doProgress(int what, int arg1, Object obj) throws Throwable {
    }

    protected void doInput(int what, int arg1, Object obj) throws Throwable {
    }

    protected void doOutput(int what, int arg1, Object obj) throws Throwable {
    }

    /**
     * Processes cue of the source port owner.
     *
     * @param portId
     */
    protected void doSourcePortProgress(int portId) throws Throwable {
    }

    /**
     * Processes cue of the sink port owner.
     *
     * @param portId
     */
    protected void doSinkPortProgress(int portId) throws Throwable {
    }

    private void onStartResult(int param) {
        final State state;
        if (0 == param) {
            state = State.STARTED;
        } else {
            state = State.STOPPED;
        }
        host.onStateChanged(state);
    }

    private void onStopResult() {
        host.onStateChanged(State.STOPPED);
    }

    /**
     * A failing doStart is reported to the host, and -1 is sent as the result code, which
     * onStartResult maps to STOPPED.
     */
    private void dispatchStart() {
        int rv = 0;
        try {
            doStart();
        } catch (Throwable t) {
            rv = -1;
            host.sendError(t, 257);
        }

        // memo: enter the start state no matter what happened.
        state = State.STARTED;
        // report the starting process result to the callback not the context of node message queue.
        host.postMessage(NODE_MESSAGE_START_RESULT, rv);
    }

    private void dispatchStop() {
        try {
            doStop();
        } catch (Throwable t) {
            host.sendError(t, 258);
        }

        // memo: enter the stop state no matter what happened.
        state = State.STOPPED;
        // report the stopping process result to the callback not the context of node message queue.
        host.postMessage(NODE_MESSAGE_STOP_RESULT, 0);
    }

    /**
     * Dropped unless the node is started, so progress that arrives before start or after stop does
     * nothing.
     */
    private void dispatchProgress(int what, int arg1, Object obj) {
        if (State.STARTED == state) {
            try {
                doProgress(what, arg1, obj);
            } catch (Throwable t) {
                host.sendError(t, 261);
            }
        }
    }

    private void dispatchRealize() {
        try {
            doRealize();
        } catch (Throwable t) {
            host.sendError(t, 259);
        }
    }

    private void dispatchUnrealize() {
        try {
            doUnrealize();
        } catch (Throwable t) {
            host.sendError(t, 260);
        }
    }

    /**
     * As with dispatchProgress, cues are ignored outside the STARTED state.
     */
    private void dispatchSourcePortProgress(int portId) {
        if (State.STARTED == state) {
            try {
                doSourcePortProgress(portId);
            } catch (Throwable t) {
                host.sendError(t, 264);
            }
        }
    }

    private void dispatchSinkPortProgress(int portId) {
        if (State.STARTED == state) {
            try {
                doSinkPortProgress(portId);
            } catch (Throwable t) {
                host.sendError(t, 265);
            }
        }
    }

    /**
     * Runs whatever the state is, so end-of-stream is still handled after stop.
     */
    private void dispatchSinkPortLinkEOS(int portId) {
        try {
            doSinkPortLinkEndOfStream(portId);
        } catch (Throwable t) {
            host.sendError(t, 272);
        }
    }

    /**
     * Input and output messages are dispatched in any state, unlike progress and cues.
     */
    protected final void dispatchInput(int what, int arg1, Object obj) {
        try {
            doInput(what, arg1, obj);
        } catch (Throwable t) {
            host.sendError(t, 262);
        }
    }

    protected final void dispatchOutput(int what, int arg1, Object obj) {
        try {
            doOutput(what, arg1, obj);
        } catch (Throwable t) {
            host.sendError(t, 263);
        }
    }

    /**
     * Changed only by dispatchStart and dispatchStop; null until the first start message is
     * handled.
     */
    private MediaNode.State state;

    /**
     * Handle registered messages.
     *
     * @param msg
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The low 16 bits hold the command and the higher bits an optional parameter, such as the
        // port id set by the cue helpers; other commands carry their data in arg1, arg2 and obj.
        final int command = (msg.what & COMMAND_MASK) >> 0;
        final int param = (msg.what & ~COMMAND_MASK) >> COMMAND_SHIFT;

        switch (command) {
            case COMMAND_HANDLER_START:
                dispatchStart();
                break;

            case COMMAND_HANDLER_STOP:
                dispatchStop();
                break;

            case COMMAND_HANDLER_REALIZE:
                dispatchRealize();
                break;

            case COMMAND_HANDLER_UNREALIZE:
                dispatchUnrealize();
                break;

            case COMMAND_HANDLER_PROGRESS:
                dispatchProgress(msg.arg1, msg.arg2, msg.obj);
                break;

            case COMMAND_HANDLER_EOS:
                dispatchSinkPortLinkEOS(msg.arg1);
                break;

            case COMMAND_HANDLER_INPUT_CUE:
                dispatchSinkPortProgress(param);
                break;

            case COMMAND_HANDLER_INPUT:
                dispatchInput(msg.arg1, msg.arg2, msg.obj);
                break;

            case COMMAND_HANDLER_OUTPUT_CUE:
                dispatchSourcePortProgress(param);
                break;

            case COMMAND_HANDLER_OUTPUT:
                dispatchOutput(msg.arg1, msg.arg2, msg.obj);
                break;

            default:
                break;
        }
        return true;
    }

    private static final int NODE_MESSAGE_START_RESULT = 0;
    private static final int NODE_MESSAGE_STOP_RESULT = 1;

    /**
     * Command codes 0 to 9 must stay distinct and fit in the 16 bits of COMMAND_MASK.
     */
    private static final int COMMAND_HANDLER_START = 1;
    private static final int COMMAND_HANDLER_STOP = 2;
    private static final int COMMAND_HANDLER_EOS = 3;
    private static final int COMMAND_HANDLER_PROGRESS = 0;

    /**
     * Indicates a progress event is emitted from the source port owner.
     */
    private static final int COMMAND_HANDLER_OUTPUT_CUE = 8;
    /**
     * Indicates a progress event is emitted from the sink port owner.
     */
    private static final int COMMAND_HANDLER_INPUT_CUE = 9;
    private static final int COMMAND_HANDLER_OUTPUT = 7;
    private static final int COMMAND_HANDLER_INPUT = 6;
    private static final int COMMAND_HANDLER_REALIZE = 4;
    private static final int COMMAND_HANDLER_UNREALIZE = 5;

    private static final int COMMAND_SHIFT = 16;
    private static final int COMMAND_MASK = 0x0000FFFF;
}
