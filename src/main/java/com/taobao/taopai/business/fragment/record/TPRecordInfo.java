/*
 * Namespaces two enums the recording flow shares. State holds the record states reported as
 * recording starts, stops, completes, or changes its clip list or segments. Mode holds the capture
 * mode: template, video or photo.
 */
package com.taobao.taopai.business.fragment.record;

/**
 * 录制的所维护的属性集合
 */
public class TPRecordInfo {

    public enum State{
        /**
         *    开始录制
         */
        STATE_RECORD_START,
        /**
         *    停止录制
         */
        STATE_RECORD_STOP,
        /**
         *    语音delay 开始 通知录制
         */
        STATE_RECORD_CONFRIM_START,
        /**
         *   录制视频 完成
         */
        STATE_RECORD_COMPLETE,
        /**
         *   录制片段列表变化
         */
        STATE_RECORD_LIST_CHANGE,
        /**
         *   模版录制片段完成
         */
        STATE_SEGEMENT_COMPLETE,
        /**
         *   配音或者音乐更改
         */
        STATE_SEGEMENT_CHANGE
    }

    public enum Mode{
        MODLE_TEMPLATE,//模版
        MODLE_VIDEO,//录制
        MODLE_PIC//拍照
    }
}
