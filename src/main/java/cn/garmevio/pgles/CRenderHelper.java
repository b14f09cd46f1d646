/*
 * Groups nested framebuffer and texture holder types, and each framebuffer starts with its own
 * texture.
 */
package cn.garmevio.pgles;

public class CRenderHelper {
    public static class PORSCGLFramebuffer {
        public PORSCGLTexture texture = new PORSCGLTexture();
    }

    public static class PORSCGLTexture {
    }
}
