/*
 * Runs image processing as a graph of nodes, where each node turns its parents' outputs into its
 * own output. The public forward on an entry node processes the given inputs directly, then pushes
 * a new frame id down through its children. Each child pulls its parents' outputs, processes them,
 * and then tells the parents it has consumed them, so a parent can drop an output that no child
 * still needs. forwardRelease walks the same links to release nodes from the leaves upward. Each
 * node synchronizes on itself, and frame ids come from one class-wide counter.
 */
package com.taobao.android.alimedia.processor;

import com.taobao.android.alimedia.log.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Node in a processing graph. Each frame is tagged with an id, the millisecond time of the root
 * forward, raised past the previous id when needed so that every frame gets a new id. The id lets
 * a node with several parents process once per frame, and lets parents drop
 * their output once every child has used it.
 */
public abstract class AMImageProcessor<INPUT extends AMProcessImageData, OUTPUT extends AMProcessImageData> {
    /**
     * The order of parents fixes the order of the input list passed to process().
     */
    private final List<AMImageProcessor> mParents;
    private final List<AMImageProcessor> mChildren;
    /**
     * For each child, the last frame id it reported consuming. A parent drops its output only when
     * every child shows the current id here.
     */
    private final Map<AMImageProcessor, Long> mChildrenRequestMap;
    private static long sLastFrameId;

    /**
     * When true, the output is kept after all children have consumed it.
     */
    private boolean mSaveOutput;
    private OUTPUT mOutput;
    /**
     * Processed means the output was computed for that id. Traversed means this node and its
     * descendants were visited. A second arrival through another parent returns early on the
     * traversed check.
     */
    private long mLatestProcessedId;
    private long mLatestTraversedId;
    protected boolean mReleased;

    public AMImageProcessor() {
        this(false);
    }

    public AMImageProcessor(boolean shouldSaveOutput) {
        mSaveOutput = shouldSaveOutput;
        mParents = new ArrayList<>();
        mChildren = new ArrayList<>();
        mChildrenRequestMap = new HashMap<>();
    }

    public synchronized OUTPUT getOutput() {
        return mOutput;
    }

    /**
     * Reports from an older frame are ignored. Example: a node with children A and B at frame 100.
     * After A reports, the map is {A:100} and the output stays. After B reports, both match and
     * the output is set to null.
     */
    private synchronized void clearOutputAfterChildProcessed(long timeMillis, AMImageProcessor child) {
        if (mSaveOutput) {
            return;
        }
        if (timeMillis != mLatestProcessedId) {
            return;
        }
        mChildrenRequestMap.put(child, timeMillis);
        boolean allChildProcessed = true;
        for (AMImageProcessor chd : mChildren) {
            if (!Long.valueOf(timeMillis).equals(mChildrenRequestMap.get(chd))) {
                allChildProcessed = false;
                break;
            }
        }
        if (allChildProcessed) {
            mOutput = null;
        }
    }

    private void addParent(AMImageProcessor parent) {
        if (!mParents.contains(parent)) {
            mParents.add(parent);
        }
    }

    /**
     * Returns the first argument so calls can chain down a path. With no arguments, children[0]
     * throws ArrayIndexOutOfBoundsException.
     */
    public AMImageProcessor addChild(AMImageProcessor... children) {
        for (AMImageProcessor child : children) {
            if (!mChildren.contains(child)) {
                mChildren.add(child);
                child.addParent(this);
            }
        }
        return children[0];
    }

    public int getChildSize() {
        return mChildren.size();
    }

    /**
     * Timing and logging run only when a context is present and in debugging mode.
     */
    private synchronized OUTPUT processInner(AMProcessorChainContext chainContext, List<INPUT> parents) {
        boolean debugging = chainContext != null && chainContext.isDebugging();
        long elapsedTime = 0;
        if (debugging) {
            elapsedTime = System.currentTimeMillis();
        }
        OUTPUT output = process(chainContext, parents);
        if (debugging) {
            KLog.i("alimedia", "ImageProcessor(%s@%d) elapsed time = %dms",
                    getClass().getSimpleName(), hashCode(), System.currentTimeMillis() - elapsedTime);
        }
        return output;
    }

    /**
     * The mReleased flag makes repeat calls no-ops. The subclass's release() runs before the
     * output reference is dropped.
     */
    private synchronized void releaseInner() {
        if (mReleased) {
            return;
        }
        release();
        mOutput = null;
        mReleased = true;
    }

    /**
     * mLatestProcessedId must be set before the children run, or their consumption reports would
     * not match the id and the output would never be cleared.
     */
    public synchronized void forward(AMProcessorChainContext chainContext, INPUT... inputs) {
        long timeMillis = nextFrameId();
        mOutput = processInner(chainContext, Arrays.asList(inputs));
        mLatestProcessedId = timeMillis;
        for (AMImageProcessor child : mChildren) {
            child.forward(chainContext, timeMillis);
        }
        mLatestTraversedId = timeMillis;
    }

    /**
     * Diamond example: root R with children A and B, both feeding C. A reaches C first, but B's
     * output is still null, so C calls B.forward and returns. B processes, re-enters C, and C now
     * processes with both inputs. Back in R, B is already traversed and returns at once.
     */
    private synchronized void forward(AMProcessorChainContext chainContext, long timeMillis) {
        if (timeMillis == mLatestTraversedId) {
            return;
        }
        // A node already processed for this id is only traversed again, not recomputed.
        if (timeMillis != mLatestProcessedId) {
            List<INPUT> inputs = new ArrayList<>();
            for (AMImageProcessor parent : mParents) {
                INPUT input = (INPUT) parent.getOutput();
                if (input == null) {
                    parent.forward(chainContext, timeMillis);
                    // Returns without marking this node traversed, so it can be entered again when
                    // the parent reaches its children.
                    return;
                }
                inputs.add(input);
            }
            mOutput = processInner(chainContext, inputs);
            mLatestProcessedId = timeMillis;
            for (AMImageProcessor parent : mParents) {
                parent.clearOutputAfterChildProcessed(timeMillis, this);
            }
        }
        for (AMImageProcessor child : mChildren) {
            child.forward(chainContext, timeMillis);
        }
        mLatestTraversedId = timeMillis;
    }

    /**
     * Children are released before this node. Release shares mLatestTraversedId with forward, so
     * an id equal to the last forwarded frame id stops the walk at once.
     */
    synchronized void forwardRelease(long timeMillis) {
        if (timeMillis == mLatestTraversedId) {
            return;
        }
        for (AMImageProcessor child : mChildren) {
            child.forwardRelease(timeMillis);
        }
        releaseInner();
        mLatestTraversedId = timeMillis;
    }

    /**
     * Keeps ids strictly increasing even within one millisecond. If the last id was 1000 and the
     * clock reads 1000, the new id is 1001.
     */
    private static synchronized long nextFrameId() {
        long id = System.currentTimeMillis();
        if (id <= sLastFrameId) {
            id = sLastFrameId + 1;
        }
        sLastFrameId = id;
        return id;
    }

    protected abstract OUTPUT process(AMProcessorChainContext chainContext, List<INPUT> parents);

    public abstract void release();
}
