/*
 * Navigation contract exposing the source page and opening the gallery or camera.
 */
package com.valrinor.hsdesign.interf;

/**
 * toolV3 跳转相关
 */
public interface IToolV3Conductor {

    String sourcePage();
    /**
     * 跳转到照片选择
     */
    void toGallery();

    /**
     * 跳转到相机
     */
    void toCamera();
}
