/*
 * Renders the camera entry of the grid. j inflates the camera layout and rounds the mask's corners
 * by the UI style spacing. i sets the icon's opacity from d.a(), d.p() and d.q(), then, when the
 * item's tag is a CameraClient, adds a full-size SurfaceView once and attaches it to that client.
 */
package com.talvario.android.gallery.pick.cells;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.camera.CameraClient;
import com.talvario.android.gallery.pick.PhotoPickerManager;
import com.talvario.android.gallery.pick.datasource.CameraMedia;
import com.talvario.android.gallery.widget.CameraCellMaskView;
import com.taobao.android.mediapick.BaseCellView;
import com.taobao.android.mediapick.IMediaPickClient;

public class CameraCellView extends BaseCellView<CameraMedia> {

    private View rootView;
    private View thumbnailView;

    @Override
    public View j(Activity activity) {
        rootView = activity.getLayoutInflater().inflate(R.layout.gallery_layout_photopick_cellview_camera, null, false);
        thumbnailView = rootView.findViewById(R.id.iv_thumbnail);
        CameraCellMaskView cameraCellMaskView = rootView.findViewById(R.id.iv_mask);
        cameraCellMaskView.setCornerRadius(PhotoPickerManager.getInstance().getUiStyle().getSpacing());
        return rootView;
    }

    @Override
    public View e() {
        return null;
    }

    @Override
    public void i(CameraMedia media, boolean isSelected) {
        //判断达到数量
        if (d.a().size() == d.p() && d.q() == IMediaPickClient.PickMode.MUTIP) {
            thumbnailView.setBackgroundResource(R.drawable.icon_image_pick_camera);
            thumbnailView.setAlpha(0.2f);
        } else {
            thumbnailView.setBackgroundResource(R.drawable.icon_image_pick_camera);
            thumbnailView.setAlpha(1f);
        }
        if (!(media.tag instanceof CameraClient)) {
            return;
        }
        SurfaceView cameraView = rootView.findViewById(R.id.id_image_pick_camera_view);
        // Looking the view up by id lets later binds reuse the surface instead of stacking new
        // ones. Adding it at index 0 makes it the first child drawn, so the layout's own views
        // draw over it.
        if (cameraView == null) {
            cameraView = new SurfaceView(d());
            cameraView.setId(R.id.id_image_pick_camera_view);
            ((ViewGroup) rootView).addView(cameraView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CameraClient cameraClient = (CameraClient) media.tag;
            cameraClient.attachSurfaceView(cameraView);
        }
    }
}
