/*
 * AR 3D effect filter that does not build a GLES program of its own. createProgram creates a
 * native 3D render id, initialises it, sets its default object color and returns -1. checkProgram
 * is emptied to match. The class also holds a fixed table of three-float vertices, a vertex-count
 * literal and two state fields that both start at -1.
 */
package com.elnenor.glfilter.sticker;

import android.content.Context;

import com.elnenor.gl.ar.Poco3DGLNative;
import com.elnenor.glfilter.base.AbstractFilter;

public class AREffectFilter extends AbstractFilter {

    /**
     * Id returned by Poco3DGLNative.createRender3DId; both later native calls in createProgram
     * pass it back.
     */
    private long nativeHandle;
    private int filterState = -1;
    private int lastFilterState = -1;
    /**
     * A standalone literal, not computed from the vertices array, so changing one does not change
     * the other.
     */
    private int vertexCount = 2747;
    /**
     * 106 rows of three floats each, 318 values in all. Many rows pair with another row that
     * differs only in the sign of the first value, for example the first and 33rd rows, and some
     * rows have a first value of 0.0. The last two rows repeat the 75th and 78th exactly.
     */
    private float[] vertices = {
            19.829f, 11.515f, -17.009f,
            19.6262f, 9.12f, -15.718f,
            19.4308f, 6.7188f, -14.4276f,
            19.2493f, 4.3035f, -13.1372f,
            19.0883f, 1.8665f, -11.8463f,
            18.9426f, -0.6192f, -10.5556f,
            18.7415f, -3.104f, -9.2652f,
            18.3853f, -5.5438f, -7.975f,
            17.7743f, -7.8988f, -6.6846f,
            16.6741f, -10.3736f, -5.3939f,
            14.7289f, -13.0646f, -4.1029f,
            12.2612f, -15.3365f, -2.8124f,
            9.7364f, -16.9371f, -1.522f,
            7.4188f, -17.9706f, -0.2318f,
            5.0017f, -18.7657f, 1.0583f,
            2.5179f, -19.4021f, 2.3489f,
            0.0f, -19.96f, 3.64f,
            -2.5179f, -19.4021f, 2.3489f,
            -5.0017f, -18.7657f, 1.0583f,
            -7.4188f, -17.9706f, -0.2318f,
            -9.7364f, -16.9371f, -1.522f,
            -12.2612f, -15.3365f, -2.8124f,
            -14.7289f, -13.0646f, -4.1029f,
            -16.6741f, -10.3736f, -5.3939f,
            -17.7743f, -7.8988f, -6.6846f,
            -18.3853f, -5.5438f, -7.975f,
            -18.7415f, -3.104f, -9.2652f,
            -18.9426f, -0.6192f, -10.5556f,
            -19.0883f, 1.8665f, -11.8463f,
            -19.2493f, 4.3035f, -13.1372f,
            -19.4308f, 6.7188f, -14.4276f,
            -19.6262f, 9.12f, -15.718f,
            -19.829f, 11.515f, -17.009f,
            14.504f, 15.383f, 0.16f,
            10.848f, 16.667f, 3.138f,
            8.92f, 16.775f, 4.073f,
            7.2f, 16.491f, 4.704f,
            5.146f, 15.623f, 5.198f,
            -5.146f, 15.623f, 5.198f,
            -7.2f, 16.491f, 4.704f,
            -8.92f, 16.775f, 4.073f,
            -10.848f, 16.667f, 3.138f,
            -14.504f, 15.383f, 0.16f,
            0.0f, 12.232f, 4.824f,
            0.0f, 7.451f, 7.503f,
            0.0f, 3.963f, 9.897f,
            0.0f, 0.271f, 10.536f,
            4.181f, -0.131f, 5.834f,
            1.656f, -0.7775f, 6.681f,
            0.0f, -1.658f, 6.964f,
            -1.656f, -0.7775f, 6.681f,
            -4.181f, -0.131f, 5.834f,
            12.542f, 11.353f, -0.116f,
            10.658f, 12.04f, 1.313f,
            7.354f, 12.402f, 2.036f,
            5.76f, 11.283f, 1.38f,
            7.5675f, 10.5815f, 1.642f,
            10.706f, 10.552f, 0.978f,
            -5.76f, 11.283f, 1.38f,
            -7.354f, 12.402f, 2.036f,
            -10.658f, 12.04f, 1.313f,
            -12.542f, 11.353f, -0.116f,
            -10.706f, 10.552f, 0.978f,
            -7.5675f, 10.5815f, 1.642f,
            10.164f, 14.922f, 3.783f,
            8.225f, 14.897f, 4.33f,
            6.447f, 14.495f, 4.372f,
            4.828f, 13.761f, 4.006f,
            -4.828f, 13.761f, 4.006f,
            -6.447f, 14.495f, 4.372f,
            -8.225f, 14.897f, 4.33f,
            -10.164f, 14.922f, 3.783f,
            8.585f, 12.62f, 2.583f,
            8.791f, 10.383f, 1.625f,
            8.8605f, 11.54f, 1.1175f,
            -8.585f, 12.62f, 2.583f,
            -8.791f, 10.383f, 1.625f,
            -8.8605f, 11.54f, 1.1175f,
            2.23f, 11.177f, 2.298f,
            -2.23f, 11.177f, 2.298f,
            3.684f, 3.522f, 4.734f,
            -3.684f, 3.522f, 4.734f,
            4.638f, 0.374f, 5.357f,
            -4.638f, 0.374f, 5.357f,
            6.438f, -7.644f, 2.488f,
            3.567f, -7.089f, 5.248f,
            1.6915f, -6.719f, 6.1495f,
            0.0f, -6.681f, 6.574f,
            -1.6915f, -6.719f, 6.1495f,
            -3.567f, -7.089f, 5.248f,
            -6.438f, -7.644f, 2.488f,
            -4.1755f, -9.6005f, 4.5645f,
            -1.8825f, -10.011f, 5.788f,
            0.0f, -11.526f, -20.632f,
            1.8825f, -10.011f, 5.788f,
            4.1755f, -9.6005f, 4.5645f,
            6.056f, -7.806f, 2.622f,
            2.289f, -6.807f, 5.929f,
            0.0f, -7.0065f, 6.324f,
            -2.289f, -6.807f, 5.929f,
            -6.056f, -7.806f, 2.622f,
            -2.3975f, -7.976f, 5.527f,
            0.0f, -7.869f, 6.1955f,
            2.3975f, -7.976f, 5.527f,
            8.8605f, 11.54f, 1.1175f,
            -8.8605f, 11.54f, 1.1175f
    };

    public AREffectFilter(Context context) {
        super(context);
    }

    /**
     * Left empty because createProgram never compiles a GL program here, so no program handle
     * exists to check.
     */
    @Override
    protected void checkProgram() {
    }

    @Override
    protected int createProgram(Context context) {
        nativeHandle = Poco3DGLNative.createRender3DId();
        // Init must come after createRender3DId, since it takes the id that call returns.
        Poco3DGLNative.Render3DInit(nativeHandle);
        // A new float[4] is all zeros, so the default object color is configured with four 0
        // components.
        float[] color = new float[4];
        Poco3DGLNative.configureObjDefaultColor(nativeHandle, color);
        // -1 is returned as the program id because no GLES program is compiled or linked in this
        // method.
        return -1;
    }
}
