/*
 * Draws an AR bounding-box marker with GLES20: three edge lines meeting at the (minX, minY, maxZ)
 * corner, plus three text labels. It also tests whether a segment hits the box. createOnGlThread
 * must run first, on the GL thread, to build the direct vertex and index buffers and the shader
 * program. setBoundingBox then rewrites the four corners in that buffer, and updateModelMatrix
 * sets the model matrix from an anchor pose and a uniform scale. draw and drawText combine that
 * model matrix with the camera matrices, while isInOutBoundBox uses the stored bounds in model
 * coordinates.
 */
package com.evrinex.valrinor.ar;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.android.texample2.GLText;
import com.evrinex.valrinor.ar.rendering.ShaderUtil;
import com.talvario.android.designer.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Cube model
 *
 */

public class Cube {
    public float[] mModelMatrix = new float[16];
    public static final String TAG = "Cube";
    public FloatBuffer mVertexBuffer;
    public ByteBuffer mIndexBuffer;
    /**
     * Initial half-extent: before setBoundingBox the corners sit at plus or minus 50 on each axis.
     */
    public float num = 50.0f;
    /**
     * Four corners in x,y,z order. Index 0 is (min,min,min), 1 is (min,min,max), 2 is
     * (max,min,max) and 3 is (min,max,max). setBoundingBox copies twelve floats in this same
     * layout.
     */
    public float[] vertices = {
            //face 1
            -num, -num, -num,
            -num, -num, num,
            num, -num, num,
            -num, num, num,
    };
    /**
     * Three GL_LINES pairs, all starting at corner 1, give its z, x and y edges. Bytes are used
     * because draw reads them as GL_UNSIGNED_BYTE.
     */
    public byte[] indices = {
            //bottom
            1, 0,
            1, 2,
            1, 3
    };

    public int mProgramName;
    public int mPositionAttribute;
    public int mModelViewProjectionUniform;
    public int mColorUniform;
    public int mPointSizeUniform;

    /**Min value of X */
    public float mMinX;
    /**Max value of X */
    public float mMaxX;

    /**
     * All six bounds are 0 until setBoundingBox, so isInOutBoundBox and drawText see a zero-size
     * box before then.
     */
    public float mMinY;
    public float mMaxY;
    public float mMinZ;
    public float mMaxZ;

    /**
     * Needs createOnGlThread first, because it writes into mVertexBuffer. The position is reset
     * before and after the put, so the whole buffer is overwritten and then read from the start.
     */
    public void setBoundingBox(float mMinX, float mMaxX, float mMinY,
                               float mMaxY, float mMinZ, float mMaxZ) {
        float[] tempVertices = {
                //face 1
                mMinX, mMinY, mMinZ,
                mMinX, mMinY, mMaxZ,
                mMaxX, mMinY, mMaxZ,
                mMinX, mMaxY, mMaxZ,
        };
        this.mMinX = mMinX;
        this.mMaxX = mMaxX;
        this.mMinY = mMinY;
        this.mMaxY = mMaxY;
        this.mMinZ = mMinZ;
        this.mMaxZ = mMaxZ;
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = tempVertices[i];
        }
        mVertexBuffer.position(0);
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);
    }

    /**
     * Creates the buffers and the shader program; must be called on the GL thread.
     *
     * @param context context used to load the shaders
     */
    public void createOnGlThread(Context context) {
        // Client-side vertex arrays need a direct buffer in native byte order, at four bytes per
        // float.
        ByteBuffer bbVertices = ByteBuffer.allocateDirect(vertices.length * 4);
        bbVertices.order(ByteOrder.nativeOrder());
        mVertexBuffer = bbVertices.asFloatBuffer();
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);

        // One byte per index, so byte order does not matter for this buffer.
        mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
        mIndexBuffer.put(indices);
        mIndexBuffer.position(0);

        // Stays identity until updateModelMatrix, so the box first draws at the origin in raw
        // units.
        Matrix.setIdentityM(mModelMatrix, 0);

        final int vertexShader = ShaderUtil.loadGLShader(TAG, context,
                GLES20.GL_VERTEX_SHADER, R.raw.point_cloud_vertex);
        final int fragmentShader = ShaderUtil.loadGLShader(TAG, context,
                GLES20.GL_FRAGMENT_SHADER, R.raw.passthrough_fragment);

        mProgramName = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgramName, vertexShader);
        GLES20.glAttachShader(mProgramName, fragmentShader);
        GLES20.glLinkProgram(mProgramName);
        GLES20.glUseProgram(mProgramName);

        // Locations are looked up once and reused by every draw; the names must match the shader
        // sources.
        mPositionAttribute = GLES20.glGetAttribLocation(mProgramName, "a_Position");
        mColorUniform = GLES20.glGetUniformLocation(mProgramName, "u_Color");
        mModelViewProjectionUniform = GLES20.glGetUniformLocation(
                mProgramName, "u_ModelViewProjection");
        mPointSizeUniform = GLES20.glGetUniformLocation(mProgramName, "u_PointSize");
    }

    /**
     * Draws the box edges.
     *
     * @param cameraView        view matrix
     * @param cameraPerspective projection matrix
     */
    public void draw(float[] cameraView, float[] cameraPerspective) {
        ShaderUtil.checkGLError(TAG, "Before draw");

        // Compute the model-view-projection matrix.
        float[] modelView = new float[16];
        float[] modelViewProjection = new float[16];
        // multiplyMM multiplies left by right, so the result is projection times view times model.
        Matrix.multiplyMM(modelView, 0, cameraView, 0, mModelMatrix, 0);
        Matrix.multiplyMM(modelViewProjection, 0, cameraPerspective, 0, modelView, 0);

        GLES20.glUseProgram(mProgramName);

        GLES20.glUniform4f(mColorUniform, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glUniformMatrix4fv(mModelViewProjectionUniform, 1, false,
                modelViewProjection, 0);
        GLES20.glUniform1f(mPointSizeUniform, 1.0f);

        GLES20.glEnableVertexAttribArray(mPositionAttribute);
        // Reads from the buffer's current position, which createOnGlThread and setBoundingBox both
        // leave at 0.
        GLES20.glVertexAttribPointer(
                mPositionAttribute, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffer);

        
        GLES20.glLineWidth(5.0f);
        GLES20.glDrawElements(GLES20.GL_LINES, indices.length, GLES20.GL_UNSIGNED_BYTE, mIndexBuffer);
        GLES20.glDisableVertexAttribArray(mPositionAttribute);

        ShaderUtil.checkGLError(TAG, "end draw");
    }

    public void updateModelMatrix(float[] anchorMatrix, float scaleFactor) {
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        scaleMatrix[0] = scaleFactor;
        scaleMatrix[5] = scaleFactor;
        scaleMatrix[10] = scaleFactor;
        // Scale is applied in model space before the anchor transform. For example, scaleFactor
        // 0.01 maps the default plus-or-minus 50 corners to plus or minus 0.5 around the anchor.
        Matrix.multiplyMM(mModelMatrix, 0, anchorMatrix, 0, scaleMatrix, 0);
    }

    public void drawText(GLText mGLText, float[] mCameraView, float[] mCameraPerspective, String frontText,String leftText,String rightText, float scale) {
        float[] vpMatrix = new float[16];
        float[] mvpMatrix = new float[16];

        // Depth testing is off so the labels are not hidden by scene geometry, and blending uses
        // premultiplied-alpha factors. Afterwards depth testing is forced on and blending off,
        // whatever they were before the call.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Enable Blending
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        mGLText.setScale(scale);
        
        // Begin Text Rendering (Set Color WHITE)
        Matrix.multiplyMM(vpMatrix, 0, mCameraPerspective, 0, mCameraView, 0);

        // The labels use the box's model matrix, so they move and scale with it. Their positions
        // come from the bounds and the font's character sizes.
        Matrix.multiplyMM(mvpMatrix, 0, vpMatrix, 0, mModelMatrix, 0);
        mGLText.begin(1.0f, 1.0f, 1.0f, 1.f, mvpMatrix);
        mGLText.drawC(frontText, (mMaxX + mMinX) / 2.0f, mMinY,
                mMaxZ+mGLText.getCharHeight()/2.0f, -90.0f,0.0f,0.0f);
        mGLText.draw(rightText, mMinX + mGLText.getCharHeight()/8.0f, (mMinY + mMaxY) * 0.9f / 2.0f, mMaxZ, 90);

        mGLText.draw(leftText, mMinX - mGLText.getCharWidthMax()*1.2f, mMinY - mGLText.getCharHeight() / 2.0f, mMaxZ*0.8f, 0, 90, 90);
	                   
        // End Text Rendering
        mGLText.end();
        

        // Restore depth test and disable blending
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Tests whether the segment from start to the given end point hits the bounding box.
     *
     * @param start     start point of the segment
     * @param direction end point of the segment
     * @return true if the segment intersects the box
     */
    public boolean isInOutBoundBox(float[] start, float[] direction){
        // Slab test: for each axis it finds the distances along the unit direction at which the
        // line enters and leaves that axis's pair of planes, and narrows one shared interval.
        float[] dir = {direction[0] - start[0],
                direction[1] - start[1],
                direction[2] - start[2]};//(end - start)

        // If start equals the end point, the distance is 0, every value below becomes NaN, all
        // comparisons fail, and the method returns false.
        float distace = (float) Math.sqrt(dir[0] * dir[0] + dir[1] * dir[1] + dir[2] * dir[2]);

        // normalize the direction
        dir[0]= dir[0]/distace;
        dir[1]= dir[1]/distace;
        dir[2]= dir[2]/distace;

        // A zero component gives an infinite inverse in float arithmetic rather than an exception,
        // so that axis then bounds nothing when start lies strictly between its planes.
        float[] invdir = {1.0f/dir[0], 1.0f/dir[1], 1.0f/dir[2]};
        // With a negative direction on an axis, the max plane is met first, so sign swaps which
        // bound is the near one.
        int[] sign = {(invdir[0]<0) ? (1):(0), (invdir[1]<0) ? (1):(0), (invdir[2]<0) ? (1):(0)};

        float[][] bounds = new float[2][3];
        bounds[0][0] = this.mMinX;
        bounds[0][1] = this.mMinY;
        bounds[0][2] = this.mMinZ;

        bounds[1][0] = this.mMaxX;
        bounds[1][1] = this.mMaxY;
        bounds[1][2] = this.mMaxZ;

        float txMin = (bounds[sign[0]][0] - start[0]) * invdir[0];
        float txMax = (bounds[1-sign[0]][0] - start[0]) * invdir[0];

        float tyMin = (bounds[sign[1]][1] - start[1]) * invdir[1];
        float tyMax = (bounds[1-sign[1]][1] - start[1]) * invdir[1];

        // Disjoint x and y intervals mean the line misses the box.
        if (txMin > tyMax || tyMin > txMax) {
            return false;
        }

        if (tyMin > txMin) {
            txMin = tyMin;
        }

        if (tyMax < txMax) {
            txMax = tyMax;
        }

        float tzMin = (bounds[sign[2]][2] - start[2]) * invdir[2];
        float tzMax = (bounds[1-sign[2]][2] - start[2]) * invdir[2];

        if (txMin > tzMax || tzMin > txMax) {
            return false;
        }

        if (tzMin > txMin) {
            txMin = tzMin;
        }
        
        if (tzMax < txMax) {
            txMax = tzMax;
        }
          
        // A hit needs the entry before the end point and the exit after the start. Example: box
        // from -1 to 1 on every axis, start (-5,0,0), end (5,0,0): distance 10, x gives 4 to 6, y
        // and z are unbounded, and 4 < 10 and 6 > 0, so the result is true.
        return ((txMin < distace) && (txMax > 0.0f));
    }
}
