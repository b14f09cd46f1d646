/*
 * GL program object that carries a descriptor and caches uniform locations by name; on a cache
 * miss it looks the location up through GLES20 against its own handle.
 */
package com.taobao.gpuviewx.base.gl.program;

import android.opengl.GLES20;

import com.taobao.gpuviewx.base.gl.GLObject;
import com.taobao.gpuviewx.base.operate.IObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GLProgram<T extends IGLProgramDescriptor> extends GLObject {

    public T descriptor;

    //位置缓存,对program内部调用uniform或入口loc进行缓存
    private Map<String, Integer> mLocationCache = new HashMap<>();

    //关闭内部缓存，客户端要自己清理
    private boolean disableLocCache;

    public final void disableLocCache(){
        // Once set, lookups bypass the map, though entries already stored stay in it.
        disableLocCache = true;
    }

    public final void setProgramUseObserver(IObserver<GLProgram> programUser) {
        new WeakReference<>(programUser);
    }

    public final int getUniformLocation(String uniformName ) {

        if( !disableLocCache ){

            Integer loc = mLocationCache.get(uniformName);
            if( null != loc ) return loc;
        }

        // Cache misses and uncached calls go to GL; a name the program lacks yields -1, which is
        // cached like any other value.
        int loc = GLES20.glGetUniformLocation(mName[0], uniformName);

        if( !disableLocCache ) mLocationCache.put(uniformName, loc);

        return loc;
    }

}
