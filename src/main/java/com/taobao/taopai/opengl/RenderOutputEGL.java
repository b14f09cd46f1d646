/*
 * Wraps an EGL surface for a DriverEGL, and close hands the surface back to that driver to be
 * destroyed.
 */
package com.taobao.taopai.opengl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

public class RenderOutputEGL extends RenderOutput
{
  private final DriverEGL device;
  private EGLSurface surface;

  public RenderOutputEGL(DriverEGL device, EGLSurface surface) {
    this.device = device;
    this.surface = surface;
  }

  EGLSurface getSurface() {
    return this.surface;
  }

  @Override
  public void close() {
    this.device.destroySurface(surface);
    // Later getSurface calls return EGL_NO_SURFACE.
    this.surface = EGL14.EGL_NO_SURFACE;
  }
}
