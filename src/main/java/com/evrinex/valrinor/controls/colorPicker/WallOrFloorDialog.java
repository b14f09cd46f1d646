/*
 * Shows a small popup with no dimming near a point on the screen, offering walls or floor. A tap
 * on either option dismisses the popup and asks the ToolActivity to show the palette: (true, true)
 * for walls, (false, false) for floor. The constructor sets the layout and places the window
 * through initDialogCoordinate before it wires the two listeners.
 */
package com.evrinex.valrinor.controls.colorPicker;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valrinor.sdk.view.HSImmersiveDialog;
import com.valrinor.talvario.designing.ToolActivity;
import com.talvario.android.designer.R;

public class WallOrFloorDialog extends HSImmersiveDialog {
    public final ToolActivity activity;

    public WallOrFloorDialog(ToolActivity activity, float screenX, float screenY) {
        super(activity);
        this.activity = activity;
        // Window features have to be requested before setContentView, so this call must stay ahead
        // of it.
        requestWindowFeature(1);
        setContentView(R.layout.wall_or_floor_popup);
        Window window = getWindow();
        if (window != null) {
            // A dim amount of zero leaves the screen behind the popup at full brightness.
            getWindow().setDimAmount(0.0f);
            initDialogCoordinate(window, screenX, screenY);
        }
        LinearLayout llWalls = (LinearLayout) findViewById(R.id.llWallOrFloorWalls);
        LinearLayout llFloor = (LinearLayout) findViewById(R.id.llWallOrFloorFloor);
        llWalls.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                WallOrFloorDialog.this.activity.showPallete(true, true);
            }
        });
        llFloor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                WallOrFloorDialog.this.activity.showPallete(false, false);
            }
        });
    }

    /**
     * Anchors the window at top-start and moves its origin up-left of the given point by two
     * dimension offsets, each cut to an int first; for example, a point of (500, 300) with offsets
     * 40 and 20 gives lp.x = 460 and lp.y = 280.
     */
    public final void initDialogCoordinate(Window window, float paramOriginX, float paramOriginY) {
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP|Gravity.START);
        float originX = (float) ((int) activity.getResources().getDimension(R.dimen.dialog_coordinate_offset_x));
        float paramOriginX2 = paramOriginX - originX;
        float diffY = (float) ((int) activity.getResources().getDimension(R.dimen.dialog_coordinate_offset_y));
        float paramOriginY2 = paramOriginY - diffY;
        lp.x = (int) paramOriginX2;
        lp.y = (int) paramOriginY2;
        window.setAttributes(lp);
    }
}
