/*
 * Wraps a native 2D drawing context, created from an AssetManager, that draws an image into an
 * output of a set format and size. Draw parameters go in a direct byte buffer that the static
 * setters fill at fixed offsets. doDrawImage passes that buffer to native code, which reads it.
 */
package com.taobao.taopai.opengl;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Draw2DContext implements Closeable
{
    public static final int IMAGE_FORMAT_NONE=0;
    public static final int IMAGE_FORMAT_RGBA=1;
    public static final int IMAGE_FORMAT_YCbCr420SP_IN_RGBA=2; // 这种格式本质是 RGBA

    /**
     * Native handle; 0 after close, which makes repeated close a no-op.
     */
    private long nPtr;

    public Draw2DContext(@NonNull AssetManager assets){
        // Checks explicitly, because the annotation alone does not stop a null at run time.
        if(null==assets){
            throw new NullPointerException();
        }
        nPtr=nInitialize(assets);
    }

    @Override
    public void close(){
        if(0!=nPtr){
            nDispose(nPtr);
            nPtr=0;
        }
    }

    public void doSetOutputLayout(int imageFormat,int outputWidth,int outputHeight){
        nSetOutputLayout(nPtr,imageFormat,outputWidth,outputHeight);
    }

    public void doDrawImage(final ByteBuffer parameterSet){
        nDrawImage(nPtr,parameterSet);
    }

    public static ByteBuffer createParameterSet(){
        ByteBuffer buf=ByteBuffer.allocateDirect(316);
        // Direct and in native byte order so native code can read the fields in place.
        buf.order(ByteOrder.nativeOrder());
        return buf;
    }

    public static void setImageTexture(ByteBuffer parameterSet,int index,int name,float[] mat){
        // Each texture slot takes 68 bytes after byte 44: index 0 starts at 44 and index 1 at 112.
        // The name comes first, then the matrix floats.
        parameterSet.position(32+12+index*68);

        parameterSet.putInt(name);

        // Writes every element of mat, so the array length decides how many floats follow the
        // name.
        for(float v : mat){
            parameterSet.putFloat(v);
        }
    }

    public static void setImage(ByteBuffer parameterSet,int textureTarget,int width,int height){
        // Fills bytes 32 to 43 with target, width and height.
        parameterSet.position(32);

        parameterSet.putInt(textureTarget);
        parameterSet.putInt(width);
        parameterSet.putInt(height);
    }

    public static void setDstRect(ByteBuffer parameterSet,float l,float t,float r,float b){
        parameterSet.position(16);

        parameterSet.putFloat(l);
        parameterSet.putFloat(t);
        parameterSet.putFloat(r);
        parameterSet.putFloat(b);
    }

    public static void setSrcRect(ByteBuffer parameterSet,float l,float t,float r,float b){
        // Every setter seeks to an absolute offset, so they can be called in any order without
        // shifting other fields. This one fills bytes 0 to 15.
        parameterSet.position(0);

        parameterSet.putFloat(l);
        parameterSet.putFloat(t);
        parameterSet.putFloat(r);
        parameterSet.putFloat(b);
    }

    private static native void nSetOutputLayout(
        long nPtr,int imageFormat,int outputWidth,int outputHeight);

    private static native long nInitialize(AssetManager assets);
    private static native void nDispose(long nPtr);

    private static native void nDrawImage(long nPtr,ByteBuffer parameterSet);
}
