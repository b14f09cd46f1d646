/*
 * Records draw state for one pipeline and replays it as raw GLES 2.0 calls. The setters wrap their
 * change in a task given to the command queue instead of applying it directly. The do* methods
 * issue GL calls at once, so the right context must be current on the calling thread. A draw binds
 * the output framebuffer and viewport, then doBindPipeline uploads uniforms, binds textures with
 * their sampler parameters and points the attributes at the array buffer.
 */
package com.taobao.taopai.opengl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public
class DrawPass
{
    /**
     * Queue that the setters hand their changes to, and whose current surface doDrawAndCommit
     * switches.
     */
    private final CommandQueue          commandQueue;
    private final Pipeline              pipeline;
    private final PipelineBinding       pipelineBinding;
    /**
     * Vertex buffer for the attribute pointers; doBindPipeline dereferences it, so it must be set
     * before any draw.
     */
    protected ArrayBuffer               arrayBuffer;

    public
    DrawPass(CommandQueue commandQueue, Pipeline pp) {
        this.commandQueue     = commandQueue;
        this.pipeline         = pp;
        this.pipelineBinding  = new PipelineBinding(pp);
    }

    /**
     * set uniform values
     *
     */
    public void
    setUniformBuffer(final ByteBuffer data) {
        commandQueue.enqueue(
            () -> {
                pipelineBinding.setUniformBuffer(0, data);
            }
        );
    }

    public void
    setArrayBuffer(final ArrayBuffer buffer) {
        commandQueue.enqueue(
            new Runnable() {
                @Override
                public void
                run() {
                    arrayBuffer = buffer;
                }
            }
        );
    }

    public void
    setSamplers(final Sampler sampler) {
        commandQueue.enqueue(
            () -> {
                pipelineBinding.setSamplers(sampler);
            }
        );
    }

    public void
    doSetTexture(int index, Texture value) {
        pipelineBinding.setTexture(index, value);
    }

    public void
    doDrawAndCommit(OutputSpec output) {
        // The surface is made current first so the framebuffer binding and draw calls below act on
        // it; commit then presents it.
        commandQueue.setCurrentSurface(output.output);
        doDraw(output);
        commandQueue.commit(output.output);
    }

    public void
    doDraw(OutputSpec output) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, output.framebuffer);
        GLES20.glViewport(output.viewportX, output.viewportY, output.viewportWidth, output.viewportHeight);

        doBindPipeline(pipeline, pipelineBinding, arrayBuffer);

        // Only GL_TRIANGLE_STRIP issues a draw, of 4 vertices from index 0; any other mode leaves
        // the state bound but draws nothing.
        switch (pipeline.mode) {
        case GLES20.GL_TRIANGLE_STRIP:
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            break;
        }
    }

    public static
    void doBindPipeline(Pipeline pipeline, PipelineBinding ps, ArrayBuffer arrayBuffer) {
        GLES20.glUseProgram(pipeline.id);

        {
            // Flat list of 5 ints per uniform: location, binding slot, GL type, array count and
            // byte offset inside that slot's buffer.
            int list[] = pipeline.uniformDescriptorList;

            for (int i = 0; i < list.length; i += 5) {
                int loc     = list[i + 0];
                int binding = list[i + 1];
                int type    = list[i + 2];
                int count   = list[i + 3];
                int offset  = list[i + 4];

                FloatBuffer data   = ps.uniformBufferF[binding];
                // The byte address base + offset is divided by 4 to get a float index, e.g. base
                // 64 and offset 16 position the buffer at float 20, where the glUniform call
                // starts reading; types missing from the switch are skipped.
                int         baseAddress = ps.uniformBufferOffset[binding];

                ((Buffer) data).position((baseAddress + offset) / 4);

                switch (type) {
                case GLES20.GL_FLOAT:
                    GLES20.glUniform1fv(loc, count, data);
                    break;
                case GLES20.GL_FLOAT_VEC2:
                    GLES20.glUniform2fv(loc, count, data);
                    break;
                case GLES20.GL_FLOAT_VEC3:
                    GLES20.glUniform3fv(loc, count, data);
                    break;
                case GLES20.GL_FLOAT_VEC4:
                    GLES20.glUniform4fv(loc, count, data);
                    break;
                case GLES20.GL_FLOAT_MAT2:
                    // Matrices go up with transpose false, so the data must already be
                    // column-major.
                    GLES20.glUniformMatrix2fv(loc, count, false, data);
                    break;
                case GLES20.GL_FLOAT_MAT3:
                    GLES20.glUniformMatrix3fv(loc, count, false, data);
                    break;
                case GLES20.GL_FLOAT_MAT4:
                    GLES20.glUniformMatrix4fv(loc, count, false, data);
                    break;
                }
            }
        }

        for (int i = 0; i < pipeline.samplerList.length; ++i) {
            // Each entry is {texture unit, target}; entry i pairs with textureList[i] and
            // samplerList[i] of the binding.
            int[] param = pipeline.samplerList[i];
            int texture = param[0];
            int target  = param[1];

            Texture  texObj    = ps.textureList[i];
            Sampler  sampler   = ps.samplerList[i];

            GLES20.glActiveTexture(texture);
            GLES20.glBindTexture(target, texObj.id);

            // The texture was just bound to target on the active unit, which glTexParameteri
            // needs.
            doUpdateSampler(target, texObj, sampler);
        }

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, arrayBuffer.id);

        // Each entry is {location, component count, type, stride, byte offset}; with the array
        // buffer bound, the last value is read as a byte offset into it.
        for (int[] param : pipeline.attribList) {
            int location = param[0];
            int length   = param[1];
            int type     = param[2];
            int stride   = param[3];
            int offset   = param[4];

            GLES20.glEnableVertexAttribArray(location);
            GLES20.glVertexAttribPointer(
                location, length, type,
                false, stride, offset);
        }
    }

    public static
    void doClear() {
        // Binding 0 restores the default framebuffer; only attribute arrays 0 to 7 are disabled.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        for (int i = 0; i < 8; ++i) {
            GLES20.glDisableVertexAttribArray(i);
        }
    }

    /**
     * just tracks the state of cache,
     * and eliminates the redundancy by the caching state.
     *
     */
    public static
    void doUpdateSampler(Texture texture, Sampler sampler) {
        // Compares by reference, so a different Sampler with equal values still reissues the
        // parameters.
        if (texture.sampler == sampler) {
            return;
        }
        GLES20.glBindTexture(texture.target, texture.id);
        // glTexParameteri()
        //   the texture needs binding before it,
        //   so that it's difficult to omit this binding by a caching state.
        doUpdateSampler(texture.target, texture, sampler);
    }

    public static
    void doUpdateSampler(int target, Texture texture, Sampler sampler) {
        if (texture.sampler == sampler) {
            return;
        }

        // Writes to whatever texture is bound to target on the active unit; recording the sampler
        // afterwards lets later calls with the same object skip.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, sampler.minFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, sampler.magFilter);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, sampler.wrapS);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, sampler.wrapT);
        texture.sampler = sampler;
    }
}
