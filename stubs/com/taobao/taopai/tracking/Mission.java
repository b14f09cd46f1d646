package com.taobao.taopai.tracking;

/** Stand-in for the video editor's mission: one id for a whole editing session, and a sequence counted up per step. */
public class Mission {
    public final String id;
    private int sequence;

    public Mission(String id, int sequence) {
        this.id = id;
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void increase() {
        sequence++;
    }
}
