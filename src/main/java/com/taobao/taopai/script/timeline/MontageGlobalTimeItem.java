/*
 * Ties a source object to its start and end on the global curtain timeline; getDuration returns
 * the inherited duration, which this constructor leaves at 0.
 */
package com.taobao.taopai.script.timeline;

public class MontageGlobalTimeItem<T> extends AbsMontageTimetable {

    private long mCurtainStart;
    private long mCurtainEnd;

    public MontageGlobalTimeItem(T data, long curtainStart, long curtainEnd) {
        this.rawData = data;
        this.mCurtainStart = curtainStart;
        this.mCurtainEnd = curtainEnd;
    }

    @Override
    public long getDuration() {
        return super.getDuration();
    }


}
