/*
 * Applies a combined auto-adjust image effect on the GPU: sharpening, brightness, contrast,
 * saturation, a YIQ tint clamp and a warm-colour temperature blend, then mixes the result with the
 * untouched texel by the strength uniform. The setters only store values in fields. Nothing
 * reaches the GPU until the base class's use() binds the program and calls doUse(), which uploads
 * the fields as uniforms. The vertex shader computes the neighbour texture coordinates and sharpen
 * weights that the fragment shader reads.
 */
package com.taobao.android.publisher.imageEdit.filter.gl.filters;

import android.opengl.GLES20;

public class GLSLAutoFilter extends GLSLFilter {
    /**
     * Unset fields upload 0. With sharpness 0 the sharpen step changes nothing, but contrast and
     * saturation need 1 to leave colour unchanged.
     */
    private float mBrightness = 0.00f;
    private float mContrast;
    private float mSaturation;
    private float mTemperature;
    private float mSharpness;

    public GLSLAutoFilter() {
    }

    @Override
    protected void doUse() {
        // Locations are looked up by name on every call. The temperature mapping is asymmetric
        // around 5000: 4000 gives 0.0004 * -1000 = -0.4, 6500 gives 0.00006 * 1500 = 0.09, and
        // 5000 gives 0, which means no warm blend. Negative factors push mix() away from the
        // warm-filtered colour.
        GLES20.glUniform1f(getUniformLocation("brightness"), mBrightness);
        GLES20.glUniform1f(getUniformLocation("contrast"), mContrast);
        GLES20.glUniform1f(getUniformLocation("saturation"), mSaturation);
        // Map the colour temperature around 5000 to a warm-filter mix factor
        GLES20.glUniform1f(getUniformLocation("temperature"), mTemperature < 5000 ? (float) (0.0004 * (mTemperature - 5000.0)) : (float) (0.00006 * (mTemperature - 5000.0)));
        // The sharpness uniform is declared only in the vertex shader, but locations are per
        // program, so it still resolves.
        GLES20.glUniform1f(getUniformLocation("sharpness"), mSharpness);
    }

    @Override
    protected String getFS() {
        // The fragment shader runs these steps in order. First a 4-neighbour sharpen: the centre
        // times 1+4s minus s times each neighbour, with alpha taken from the bottom sample. Next
        // brightness is added, contrast scales about 0.5, and saturation mixes luminance grey with
        // the colour. A round trip through YIQ clamps the third component to ±0.5226, and an
        // overlay blend against warmFilter is mixed in by temperature. Example: sharpness 0.5
        // gives weights 3 and 0.5, so a flat area keeps its value (3 - 4 * 0.5 = 1). Finally
        // v_strength mixes with the original texel cOr, so strength 0 shows the input as it was.
        return "precision mediump float;                                                              \n"
                + "uniform sampler2D tex_target;                                                         \n"
                + "varying vec2 v_texcoord;                                                              \n"
                + "uniform lowp float temperature; \n"
                + "uniform lowp float brightness;  \n"
                + "uniform lowp float contrast; \n"
                + "uniform lowp float saturation; \n"
                + "uniform lowp float v_strength; \n"
                + "const mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721); \n"
                + " \n"
                + "const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n"
                + "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n"
                + "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n"
                + " \n"
                + "varying vec2 leftTextureCoordinate;\n"
                + "varying vec2 rightTextureCoordinate; \n"
                + "varying vec2 topTextureCoordinate;\n"
                + "varying vec2 bottomTextureCoordinate;\n"
                + "\n"
                + "varying float centerMultiplier;\n"
                + "varying float edgeMultiplier;\n"
                + "                                                                                      \n"
                + "void main() {                                                                         \n"
                + "     vec4 cIn = texture2D(tex_target, v_texcoord);                                    \n"
                + "     vec4 cOr = cIn;\n"
                + "\n"
                + "     vec3 textureColor = texture2D(tex_target, v_texcoord).rgb;\n"
                + "     vec3 leftTextureColor = texture2D(tex_target, leftTextureCoordinate).rgb;\n"
                + "     vec3 rightTextureColor = texture2D(tex_target, rightTextureCoordinate).rgb;\n"
                + "     vec3 topTextureColor = texture2D(tex_target, topTextureCoordinate).rgb;\n"
                + "     vec3 bottomTextureColor = texture2D(tex_target, bottomTextureCoordinate).rgb;\n"
                + "\n"
                + "     cIn = vec4((textureColor * centerMultiplier - (leftTextureColor * edgeMultiplier + rightTextureColor * edgeMultiplier + topTextureColor * edgeMultiplier + bottomTextureColor * edgeMultiplier)), texture2D(tex_target, bottomTextureCoordinate).w);\n"
                + "    cIn = vec4((cIn.rgb + vec3(brightness)), cIn.w);  \n"
                + "    cIn = vec4(((cIn.rgb - vec3(0.5)) * contrast + vec3(0.5)), cIn.w);  \n"
                + "    lowp float luminance = dot(cIn.rgb, luminanceWeighting);\n"
                + "    lowp vec3 greyScaleColor = vec3(luminance);\n"
                + "    cIn = vec4(mix(greyScaleColor, cIn.rgb, saturation), cIn.w); \n"
                + "   mediump vec3 yiq = RGBtoYIQ * cIn.rgb; //adjusting tint\n"
                + "   yiq.b = clamp(yiq.b, -0.5226, 0.5226);\n"
                + "   lowp vec3 rgb = YIQtoRGB * yiq;\n"
                + " \n"
                + "    lowp vec3 processed = vec3(\n"
                + "       (rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))), \n"
                + "       (rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))), \n"
                + "       (rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n"
                + "   cIn = vec4(mix(rgb, processed, temperature), cIn.a);\n"
                + " \n"
                + " gl_FragColor = mix(cOr, cIn, v_strength);                                             \n"
                + "}                                                                                     \n";
    }

    @Override
    protected String getVS() {
        // Scales the position by u_scale and passes the texture coordinate through. It derives the
        // coordinates one texel left, right, above (+y) and below (−y), taking vec_pixsize from
        // use() as the texel size. Sharpness becomes the centre and edge weights 1 + 4s and s.
        return "attribute vec2 a_position;    \n"
                + "attribute vec2 a_texcoords;   \n"
                + "uniform vec2 u_scale;      \n"
                + "uniform vec2 vec_pixsize; \n"
                + "varying vec2 v_texcoord;   \n"
                + " \n"
                + "uniform float sharpness;\n"
                + "\n"
                + "varying vec2 leftTextureCoordinate;\n"
                + "varying vec2 rightTextureCoordinate; \n"
                + "varying vec2 topTextureCoordinate;\n"
                + "varying vec2 bottomTextureCoordinate;\n"
                + "\n"
                + "varying float centerMultiplier;\n"
                + "varying float edgeMultiplier;\n"
                + "\n"
                + "void main() {        \n"
                + "   gl_Position =     \n"
                + "   vec4(a_position.x * u_scale.x, a_position.y * u_scale.y, 0.0, 1.0);   \n"
                + "   v_texcoord = a_texcoords;  \n"
                + "    \n"
                + "    mediump vec2 widthStep = vec2(vec_pixsize.x, 0.0);\n"
                + "    mediump vec2 heightStep = vec2(0.0, vec_pixsize.y);\n"
                + "    \n"
                + "    leftTextureCoordinate = a_texcoords.xy - widthStep;\n"
                + "    rightTextureCoordinate = a_texcoords.xy + widthStep;\n"
                + "    topTextureCoordinate = a_texcoords.xy + heightStep;     \n"
                + "    bottomTextureCoordinate = a_texcoords.xy - heightStep;\n"
                + "    \n"
                + "    centerMultiplier = 1.0 + 4.0 * sharpness;\n"
                + "    edgeMultiplier = sharpness;\n"
                + "}";
    }

    /**
     * The only GL objects are the base class's program and shaders, so the attach and detach hooks
     * have nothing to create or free.
     */
    @Override
    protected void doAttachToGL() {

    }

    @Override
    protected void doDetachFromGL() {

    }

    public void setTemperature(float mTemperature) {
        this.mTemperature = mTemperature;
    }

    /**
     * Only delegates; the base class compiles and links getVS() and getFS().
     */
    @Override
    public void attachToGL() {
        super.attachToGL();
    }

    public void setBrightness(float mBrightness) {
        this.mBrightness = mBrightness;
    }

    public void setSaturation(float mSaturation) {
        this.mSaturation = mSaturation;
    }

    public void setContrast(float mContrast) {
        this.mContrast = mContrast;
    }

    public void setSharpness(float mSharpness) {
        this.mSharpness = mSharpness;
    }
}
