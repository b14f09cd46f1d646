/*
 * Applies a one-directional box blur: the vertex shader precomputes eight coordinates at one to
 * four steps of the (texelWidthOffset, texelHeightOffset) vector on either side of each texel, and
 * the fragment shader averages those nine samples. The step is stored by updateTexel and is pushed
 * to the shader uniforms only by setTexel, which onSizeChange calls after the base class handles
 * the resize. Uniform handles are looked up in onInit, so setTexel relies on onInit having run
 * first, and onDestroy resets the handles to -1.
 */
package com.taobao.android.alimedia.blur;

import android.opengl.GLES20;

import com.taobao.android.alimedia.filter.CaptureBaseFilter;

/**
 * 均值模糊滤镜
 */
public class MeanBlurFilter extends CaptureBaseFilter {

    /**
     * Step between neighbouring samples in texture coordinates; for example 1/720 ≈ 0.00139
     * horizontally with 0 vertically spreads the nine samples over nine adjacent texels of a
     * 720-wide image.
     */
    protected float texelWidthOffset;
    protected float texelHeightOffset;

    /**
     * Uniform locations from glGetUniformLocation; they hold -1 after onDestroy.
     */
    protected int texelWidthOffsetHandle;
    protected int texelHeightOffsetHandle;

    protected static final String VERT =
            "\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "\n" +
            "uniform highp float texelWidthOffset;\n" +
            "uniform highp float texelHeightOffset;\n" +
            "\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec4 textureShift_1;\n" +
            "varying vec4 textureShift_2;\n" +
            "varying vec4 textureShift_3;\n" +
            "varying vec4 textureShift_4;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "\n" +
            "    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    textureShift_1 = vec4(inputTextureCoordinate.xy - singleStepOffset, inputTextureCoordinate.xy + singleStepOffset);\n" +
            "    textureShift_2 = vec4(inputTextureCoordinate.xy - 2.0 * singleStepOffset, inputTextureCoordinate.xy + 2.0 * singleStepOffset);\n" +
            "    textureShift_3 = vec4(inputTextureCoordinate.xy - 3.0 * singleStepOffset, inputTextureCoordinate.xy + 3.0 * singleStepOffset);\n" +
            "    textureShift_4 = vec4(inputTextureCoordinate.xy - 4.0 * singleStepOffset, inputTextureCoordinate.xy + 4.0 * singleStepOffset);\n" +
            "}";


    /**
     * Sums the centre sample and the eight shifted samples; 0.1111 is roughly 1/9, which turns the
     * sum into their mean.
     */
    protected static final String FRAG =
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "varying highp vec4 textureShift_1;\n" +
            "varying highp vec4 textureShift_2;\n" +
            "varying highp vec4 textureShift_3;\n" +
            "varying highp vec4 textureShift_4;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    mediump vec4 sum = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_1.xy);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_1.zw);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_2.xy);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_2.zw);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_3.xy);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_3.zw);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_4.xy);\n" +
            "    sum += texture2D(inputImageTexture, textureShift_4.zw);\n" +
            "\n" +
            "    gl_FragColor = sum * 0.1111;\n" +
            "}";

    public MeanBlurFilter() {
        super(VERT, FRAG);
    }


    @Override
    public void onInit() {
        super.onInit();
        texelWidthOffsetHandle = GLES20.glGetUniformLocation(mGLProgId, "texelWidthOffset");
        texelHeightOffsetHandle = GLES20.glGetUniformLocation(mGLProgId, "texelHeightOffset");
    }

    @Override
    public void onSizeChange(int width, int height) {
        super.onSizeChange(width, height);
        // Re-applies the stored step on every resize, which is the only path in this class that
        // sends updateTexel's values to the shader.
        setTexel(texelWidthOffset, texelHeightOffset);
    }


    /**
     * 设置参数
     * @param widthOffset   VERT中变量texelWidthOffset
     * @param radio         VERT中变量texelHeightOffset
     */
    public void updateTexel(float widthOffset, float radio){
        // Only records the values; nothing reaches the shader until setTexel runs.
        texelWidthOffset = widthOffset;
        texelHeightOffset = radio;
    }

    /**
     * 设置单个参数
     * @param offsetW   VERT中变量texelWidthOffset
     * @param offsetH   VERT中变量texelHeightOffset
     */
    public void setTexel(float offsetW, float offsetH) {
        setFloat(texelWidthOffsetHandle, offsetW);
        setFloat(texelHeightOffsetHandle, offsetH);
    }


    @Override
    public void onDestroy() {
        // Handles are reset to -1 before the base class tears down, matching the value
        // glGetUniformLocation returns for a missing uniform.
        texelHeightOffsetHandle = -1;
        texelWidthOffsetHandle = -1;
        super.onDestroy();
    }
}
