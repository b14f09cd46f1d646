/*
 * Message object describing one recording-screen command: an Action code plus at most one payload,
 * such as a layout, scene, stage, filter, paster, audio track, mode, record attribute, activity,
 * int or record state. Each constructor sets the action and exactly one payload. Every other field
 * keeps its Java default of null or 0, so a receiver must read the field that matches how the
 * sender built the object. Only the scene constructors set stage, and the two-argument scene form
 * defaults it to after-control.
 */
package com.taobao.taopai.business.fragment.record;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;

/**
 * 分发逻辑对象 */
public class TPRecordAction {

    /**
     * Command codes; which payload field is meaningful depends on the constructor the sender
     * paired with each code.
     */
    public enum Action{
        ACTION_HIDEVIEW,
        ACTION_SHOWVIEW,
        ACTION_JUMPSENCE,
        ACTION_FINISHVCALERT,
        ACTION_FINISHVCCURRENT,
        ACTION_CALLACTIVITY,
        ACTION_FINISHSENCE,
        ACTION_CHANGEFILTER,
        ACTION_CHANGEPASTER,
        ACTION_CHANGEMUSIC,
        ACTION_CHANGEMODE,
        ACTION_CHANGREATTR,
        ACTION_CHANGEREMAXTIME,
        ACTION_SWITCHCAMERAFACING,
        ACTION_RESETSETTING,
        ACTION_DELETELASTCLIP,
        ACTION_DELETEALLCLIP,
        ACTION_SEGMENTSIZE,
        ACTION_SEGMENTPOSITION,
        ACTION_UPDATEDATA,
        ACTION_UPDATERECORDSTATE,
        ACTION_HIGHLIGHT_SENCE

    }

    /**
     * Phase of a scene action; it stays null for objects built by any constructor other than the
     * scene ones.
     */
    public enum Stage{
        STAGE_BEFORE_CONTROL,
        STAGE_AFTER_CONTROL
    }

    public enum Layout{
        LAYOUT_MODEL,//相机上部模块选择模式
        LAYOUT_HUB,//背景音乐，贴纸，美颜
        LAYOUT_RATIO,//录制比例
        LAYOUT_CLOSE,//外层uper跟随
        LAYOUT_RECORDOK,//拍摄完成切换
        LAYOUT_TIMELINE,//时间线部分
        LAYOUT_GOODS,//购物车区域
        LAYOUT_FOLLERS, //跟随模块
        LAYOUT_MUSIC,//只操作音乐
        LAYOUT_ALL_SENCE,//全部模块
    }

    public enum Activity{
        ACTIVITY_TEMPLETE_PREVIEW,
        ACTIVITY_PREVIEW,
        ACTIVITY_UPLOAD,
    }

    public TPRecordAction(Action action, Layout layout){
        this.action = action;
        this.layout = layout;
    }

    /**
     * Delegates to the three-argument form, so a scene action without an explicit stage is treated
     * as STAGE_AFTER_CONTROL.
     */
    public TPRecordAction(Action action, SenceType senceType){
        this(action, senceType, Stage.STAGE_AFTER_CONTROL);
    }

    public TPRecordAction(Action action, SenceType senceType, Stage stage){
        this.action = action;
        this.senceType = senceType;
        this.stage = stage;
    }

    public TPRecordAction(Action action){
        this.action = action;
    }

    public TPRecordAction(Action action, Activity activity){
        this.action = action;
        this.activity = activity;
    }

    public TPRecordAction(Action action, PasterItemBean pasterItemBean){
        this.action = action;
        this.pasterItemBean = pasterItemBean;
    }

    public TPRecordAction(Action action, MediaTrack.AudioTrack audioTrack){
        this.action = action;
        this.audioTrack = audioTrack;
    }

    public TPRecordAction(Action action, FilterRes1 filterRes){
        this.action = action;
        this.filterRes = filterRes;
    }

    public TPRecordAction(Action action, TPRecordInfo.Mode mode){
        this.action = action;
        this.mode = mode;
    }

    public TPRecordAction(Action action, MLTDocumentElement.RecordAttr recordAttr){
        this.action = action;
        this.recordAttr = recordAttr;
    }

    public TPRecordAction(Action action, int value){
        this.action = action;
        this.value = value;
    }

    public TPRecordAction(Action action, TPRecordInfo.State state){
        this.action = action;
        this.state = state;
    }

    public Action action;
    public Stage stage;//多阶段
    public Layout layout;
    public SenceType senceType;
    public MediaTrack.AudioTrack audioTrack;
    public FilterRes1 filterRes;
    public PasterItemBean pasterItemBean;
    public TPRecordInfo.Mode mode;
    public MLTDocumentElement.RecordAttr recordAttr;
    public Activity activity;
    /**
     * Primitive payload: for actions built by any other constructor it reads as 0, which cannot be
     * told apart from an explicit 0.
     */
    public int value;
    public TPRecordInfo.State state;
}
