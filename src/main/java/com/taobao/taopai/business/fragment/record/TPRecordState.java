/*
 * Status message for the recording screen, pairing an Action code with one payload: a segment map
 * keyed by integer, an int, or a record state. Fields the chosen constructor does not set stay
 * null or 0, so readers must pick the field that matches the action.
 */
package com.taobao.taopai.business.fragment.record;

import com.taobao.taopai.social.bean.TemplateSegment;

import java.util.Map;

/**
 * 录制态逻辑对象 */
public class TPRecordState {

    public enum Action{
        ACTION_UPDATE_STATUS,
        ACTION_UPDATE_SEGMENT,
        ACTION_UPDATE_SEGMENT_POSITION
    }

    public TPRecordState(Action action, Map<Integer, TemplateSegment> templateSegmentMap){
        this.action = action;
        mTemplateSegmentMap = templateSegmentMap;
    }

    public TPRecordState(Action action, int value){
        this.action = action;
        this.value = value;
    }

    public TPRecordState(Action action, TPRecordInfo.State state){
        this.state = state;
        this.action = action;
    }

    public Action action;
    public Map<Integer, TemplateSegment> mTemplateSegmentMap;
    public TPRecordInfo.State state;
    public int value;
}
