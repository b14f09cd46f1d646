/*
 * Wraps an ES 3.0 fence: the constructor inserts it into the current context's command stream,
 * enqueueTo makes the GL server of the caller's current context wait for it, and close deletes it
 * once.
 */
package com.taobao.taopai.opengl;

import android.opengl.GLES30;

import com.taobao.taopai.logging.Log;

class FenceSyncES3
extends FenceSync
{
    private long  id;

    @Override
    void
    enqueueTo(CommandQueue target) {
        if (!GLES30.glIsSync(id)) {
            Log.fe("GL", "invalid sync: %d", id);
        }

        GLES30.glWaitSync(id, 0, GLES30.GL_TIMEOUT_IGNORED);
    }

    @Override
    public synchronized void
    close() {
        if (0 != id) {
            GLES30.glDeleteSync(id);
            id = 0;
        }
    }

    public
    FenceSyncES3(CommandQueue queue) {
        super(queue);
        id = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
    }
}
