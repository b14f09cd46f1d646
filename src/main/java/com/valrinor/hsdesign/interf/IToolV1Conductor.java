package com.valrinor.hsdesign.interf;

/**
 * toolV1 跳转相关
 */
public interface IToolV1Conductor {

    /**
     * Implementations supply this alongside the room, gallery and camera jumps.
     */
    String sourcePage();

    /**
     * 跳转到空房间
     */
    void toEmptyV1(String roomId);

    /**
     * 跳转到照片选择
     */
    void toGallery();

    /**
     * 跳转到相机
     */
    void toCamera();
}
