/*
 * Shows a camera preview in a TextureView and keeps its geometry matched to the screen. The
 * constructor inflates a layout holding the texture view, a backend RelativeLayout and an outer
 * view, then registers a listener that tracks surface readiness, passes the surface size to
 * setSize and dispatches change and update events. Whenever the surface size, the preview size or
 * the display orientation changes, updateTransform rebuilds the texture view's rotation matrix and
 * resizes and centers the backend layout inside the outer view.
 */
package com.alibaba.triver.embed.camera.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.embed.camera.R;
import com.alibaba.triver.embed.camera.base.PreviewImpl;

@TargetApi(14)
class TextureViewPreview extends PreviewImpl {

    private final TextureView textureView;
    private int displayOrientation;
    /**
     * Set true only when the surface becomes available and false when it is destroyed; size
     * changes leave it untouched.
     */
    private boolean surfaceReady = false;
    private final RelativeLayout backendLayout;
    private final View totalView;

    TextureViewPreview(Context context, ViewGroup parent) {
        // View.inflate with a non-null parent attaches the layout to parent and returns parent, so
        // the three lookups below search the parent's whole hierarchy.
        final View view = View.inflate(context, R.layout.triver_texture_view, parent);
        textureView = (TextureView) view.findViewById(R.id.texture_view);
        backendLayout = (RelativeLayout) view.findViewById(R.id.backend);
        totalView = view.findViewById(R.id.total);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                RVLogger.d("TextureViewPreview", "onSurfaceTextureAvailable in:" + texture + " " + width + " " + height);
                surfaceReady = true;
                setSize(width, height);
                updateTransform();
                dispatchSurfaceChanged();
            }
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                RVLogger.d("TextureViewPreview", "onSurfaceTextureDestroyed in:" + texture);
                surfaceReady = false;
                // Zeroing the size on destroy keeps later size checks from using stale dimensions.
                // Returning true lets the TextureView release the SurfaceTexture itself.
                setSize(0, 0);
                return true;
            }
            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                RVLogger.d("TextureViewPreview", "onSurfaceTextureSizeChanged in:" + texture  + " " + width + " " + height);
                setSize(width, height);
                updateTransform();
                dispatchSurfaceChanged();
            }
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                RVLogger.d("TextureViewPreview", "onSurfaceTextureUpdated in:" + texture);
                // Called for every new frame, so this logs and dispatches once per frame.
                dispatchSurfaceUpdated();
            }
        });
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public boolean isReady() {
        // Both conditions are needed: a texture can exist before the available callback has run,
        // and the flag alone would not show whether the view still holds a texture.
        return (textureView.getSurfaceTexture() != null) && surfaceReady;
    }

    @Override
    public void setPreviewSize(int width, int height) {
        super.setPreviewSize(width, height);
        // The backend layout size is derived from the preview size, so it is recomputed here.
        updateTransform();
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        updateTransform();
    }

    /**
     * Maps the texture corners to rotated positions for orientations 90 and 270, or rotates about
     * the center for 180; any other value keeps the identity matrix. It then sizes and centers the
     * backend layout from the preview size and the outer view's current size.
     */
    void updateTransform() {
        Matrix matrix = new Matrix();
        try {
            // True for 90 and 270. For 90 the source top-left (0,0) maps to (0,height) and the
            // top-right (width,0) maps to (0,0), which is a quarter turn.
            if (displayOrientation % 180 == 90) {
                int width = getWidth();
                int height = getHeight();
                // Rotate the camera preview when the screen is landscape.
                matrix.setPolyToPoly(
                        new float[]{
                                0.f, 0.f,                // top left
                                width, 0.f,              // top right
                                0.f, height,             // bottom left
                                width, height,           // bottom right
                        }, 0,
                        displayOrientation == 90 ?
                                // Clockwise
                                new float[]{
                                        0.f, height,     // top left
                                        0.f, 0.f,        // top right
                                        width, height,   // bottom left
                                        width, 0.f,      // bottom right
                                } : // displayOrientation == 270
                                // Counter-clockwise
                                new float[]{
                                        width, 0.f,      // top left
                                        width, height,   // top right
                                        0.f, 0.f,        // bottom left
                                        0.f, height,     // bottom right
                                }, 0,
                        4);
            } else if (displayOrientation == 180) {
                // Integer division means an odd width or height puts the pivot half a pixel off
                // center.
                matrix.postRotate(180, getWidth() / 2, getHeight() / 2);
            }
            int measuredWidth = totalView.getWidth();
            int measuredHeight = totalView.getHeight();
            RVLogger.d("TextureViewPreview", "Frame size: " + getPreviewHeight() + " " + getPreviewWidth() + " " + measuredHeight + " " + measuredWidth);
            // Skipped while any size is zero, for example before the outer view is laid out or
            // after the surface is destroyed; the matrix is still applied below.
            if (getPreviewWidth() > 0 && getPreviewHeight() > 0 && measuredHeight > 0 && measuredWidth > 0) {
                FrameLayout.LayoutParams params;
                // Upscaling happens only when the preview is smaller than the outer view in both
                // dimensions. For a 640x480 preview in a 1080x1920 view the ratios are 1.6875 and
                // 4, so the smaller one (1.6875) is taken and the preview fits the width.
                if (getPreviewWidth() < measuredWidth && getPreviewHeight() < measuredHeight) {
                    float scale;
                    if (measuredWidth / (float)getPreviewWidth() > measuredHeight / (float)getPreviewHeight()) {
                        scale = measuredHeight / (float)getPreviewHeight();
                    } else {
                        scale = measuredWidth / (float)getPreviewWidth();
                    }
                    // Continuing the example: 640x480 scaled by 1.6875 gives 1080x810, and
                    // subtracting one gives 1079x809.
                    params = new FrameLayout.LayoutParams((int)(getPreviewWidth() * scale) - 1, (int)(getPreviewHeight() * scale) - 1);
                } else {
                    // A preview that is larger in either dimension keeps its own size, which can
                    // overflow the outer view; the margins below are then zero on the overflowing
                    // side.
                    params = new FrameLayout.LayoutParams(getPreviewWidth(), getPreviewHeight());
                }
                int leftMargin = (measuredWidth > params.width) ? (measuredWidth - params.width) / 2 : 0;
                // Centers the layout. With 1079x809 in 1080x1920 this gives a left margin of 0 and
                // a top margin of (1920-809)/2 = 555.
                int topMargin = (measuredHeight > params.height) ? (measuredHeight - params.height) / 2 : 0;
                params.setMargins(leftMargin, topMargin, 0, 0);
                backendLayout.setLayoutParams(params);
            }
        } catch (Exception e) {
            RVLogger.e("TextureViewPreview", "configureTransform exception:", e);
            // Starts again from an identity matrix with the rotation only; the backend layout
            // parameters are left as they were.
            matrix = new Matrix();
            if (displayOrientation % 180 == 90) {
                int width = getWidth();
                int height = getHeight();
                // Rotate the camera preview when the screen is landscape.
                matrix.setPolyToPoly(
                        new float[]{
                                0.f, 0.f,                // top left
                                width, 0.f,              // top right
                                0.f, height,             // bottom left
                                width, height,           // bottom right
                        }, 0,
                        displayOrientation == 90 ?
                                // Clockwise
                                new float[]{
                                        0.f, height,     // top left
                                        0.f, 0.f,        // top right
                                        width, height,   // bottom left
                                        width, 0.f,      // bottom right
                                } : // displayOrientation == 270
                                // Counter-clockwise
                                new float[]{
                                        width, 0.f,      // top left
                                        width, height,   // top right
                                        0.f, 0.f,        // bottom left
                                        0.f, height,     // bottom right
                                }, 0,
                        4);
            } else if (displayOrientation == 180) {
                matrix.postRotate(180, getWidth() / 2, getHeight() / 2);
            }
        }
        // Runs on both the normal and the exception path, so the texture view always gets a
        // matrix, even when it is the identity.
        textureView.setTransform(matrix);
    }



}
