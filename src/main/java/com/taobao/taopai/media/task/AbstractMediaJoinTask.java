/*
 * Runs a join of media segments on an AsyncTask. append lays segments end to end on a timeline,
 * start hands them to doInBackground, and subclasses do the work in guardedDoJoin. The background
 * result is either the thrown Throwable or outPath. onPostExecute routes it to onError or
 * onComplete on the main thread.
 */
package com.taobao.taopai.media.task;

import android.os.AsyncTask;

import com.taobao.taopai.media.MediaSegment;

import java.util.ArrayList;

abstract public class AbstractMediaJoinTask extends AsyncTask<MediaSegment, Float, Object>
{
    protected final String outPath;
    private final ArrayList<MediaSegment> segments;
    private long totalDurationUs;

    public AbstractMediaJoinTask(String outPath)
    {
        this.segments = new ArrayList<>();
        this.outPath = outPath;
    }

    /**
     * Each segment begins at the running total; appending 2,000,000 µs then 3,000,000 µs gives
     * 0–2,000,000 and 2,000,000–5,000,000.
     */
    public void append(String path, long durationUs)
    {
        MediaSegment segment = new MediaSegment();
        segment.path = path;
        segment.start = 0;
        segment.inPoint = totalDurationUs;
        totalDurationUs += durationUs;
        segment.outPoint = totalDurationUs;
        segments.add(segment);
    }

    /**
     * Passes a snapshot of the segments at call time; AsyncTask allows execute only once per
     * instance.
     */
    public void start()
    {
        MediaSegment[] array = new MediaSegment[segments.size()];
        execute(segments.toArray(array));
    }

    abstract protected void guardedDoJoin(MediaSegment[] segments) throws Throwable;
    protected void onError(Throwable err){}
    protected void onComplete(String outPath){}

    @Override
    final protected void onPostExecute(Object result)
    {
        if (result instanceof Throwable) {
            onError((Throwable)result);
        } else {
            onComplete((String) result);
        }
    }

    @Override
    protected Object doInBackground(MediaSegment... segments)
    {
        try {
            guardedDoJoin(segments);
        } catch (Throwable err) {
            // Returning the Throwable instead of rethrowing it lets onPostExecute report it on the
            // main thread.
            return err;
        }

        return outPath;
    }
}
