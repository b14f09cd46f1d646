package com.taobao.android.alimedia.processor;

import com.taobao.android.alimedia.face.AMFaceImp;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/** Stand-in for the video-effects library's frame record that its processors hand on: texture, preview size, camera and faces. */
public class AMProcessImageData {
    public int textureId = -1;
    public int previewImgW;
    public int previewImgH;
    public FloatBuffer floatBuffer;
    public int cameraId;
    public int cameraOrientation;
    public float[] cameraMatrix;
    public ArrayList<AMFaceImp> faces;
    public boolean display;
}
