package com.taobao.taopai.opengl;

import android.opengl.GLES20;
import android.opengl.GLES30;

public class DeviceDescription
{
    public final int version;

    public int getMajorVersion()
    {
        // e.g. version 3.2 is stored as 0x30002 and shifts back to 3.
        return version>>16;
    }

    public DeviceDescription(int versionMajor)
    {
        int minorVersion=0;
        int majorVersion=versionMajor;
        final int[] iscratch=new int[1];

        /* GLES 3.0 and above has minor version */
        if(3<=majorVersion) {
            // For 3 and above, the version the context reports replaces the requested major.
            GLES20.glGetIntegerv(GLES30.GL_MAJOR_VERSION,iscratch,0);
            majorVersion=iscratch[0];
            GLES20.glGetIntegerv(GLES30.GL_MINOR_VERSION,iscratch,0);
            minorVersion=iscratch[0];
        }

        /* major version in the high 16 bits, minor version in the low 16 bits */
        version=(majorVersion<<16)
                +minorVersion;
    }

    public boolean hasFenceSyncES3()
    {
        return 3<=getMajorVersion();
    }
}
