/*
 * Navigation contract exposing the source page and opening a room by type and id.
 */
package com.valrinor.hsdesign.interf;

/**
 * toolV2 跳转相关
 */
public interface IToolV2Conductor {
    String sourcePage();
    void onRoomStart(String type , String id);
}
