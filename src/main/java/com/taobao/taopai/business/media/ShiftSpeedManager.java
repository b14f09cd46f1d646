/*
 * Connects a radio-group speed picker inside an overlay view to the recorder model's video speed
 * level. Levels -2 to 2 map to the slowest, slow, normal, fast and fastest buttons. Any check,
 * whether from the user or from setSpeedLevel, reaches onCheckedChanged, which writes the level to
 * the model. A click on the overlay root hides the overlay.
 */
package com.taobao.taopai.business.media;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.record.RecorderModel;

public class ShiftSpeedManager implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private final RecorderModel model;
    private final View flShiftSpeedRoot;
    private final RadioGroup llShiftSpeed;

    public ShiftSpeedManager(final View shiftSpeedRootView, final RecorderModel model) {
        this.model = model;
        flShiftSpeedRoot = shiftSpeedRootView;
        flShiftSpeedRoot.setOnClickListener(this);
        llShiftSpeed = flShiftSpeedRoot.findViewById(R.id.ll_shift_speed);
        // The listener is attached before the default check below, so if that check changes the
        // selection, the model also receives level 0.
        llShiftSpeed.setOnCheckedChangeListener(this);
        flShiftSpeedRoot.setOnClickListener(this);
        llShiftSpeed.check(R.id.btn_normal);//default normal speed
    }

    public void setSpeedLevel(int speedLevel) {
        // Values outside -2 to 2 fall to normal; for example, 3 checks btn_normal.
        switch (speedLevel) {
            case -2:
                llShiftSpeed.check(R.id.btn_slowest);
                break;
            case -1:
                llShiftSpeed.check(R.id.btn_slow);
                break;
            case 1:
                llShiftSpeed.check(R.id.btn_fast);
                break;
            case 2:
                llShiftSpeed.check(R.id.btn_fastest);
                break;
            case 0:
            default:
                llShiftSpeed.check(R.id.btn_normal);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a click whose view id is the root overlay's id hides the picker.
        if (id != R.id.ll_shift_speed && id == R.id.rl_shift_speed_root) {
            hide();
        }
    }

    public void show() {
        if (flShiftSpeedRoot != null) {
            flShiftSpeedRoot.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (flShiftSpeedRoot != null) {
            flShiftSpeedRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // An id matching no button, such as -1 after the group is cleared, leaves the level at 0,
        // so the model is set to normal.
        int speedLevel = 0;
        if (checkedId == R.id.btn_normal) {
            speedLevel = 0;
        } else if (checkedId == R.id.btn_fast) {
            speedLevel = 1;
        } else if (checkedId == R.id.btn_fastest) {
            speedLevel = 2;
        } else if (checkedId == R.id.btn_slow) {
            speedLevel = -1;
        } else if (checkedId == R.id.btn_slowest) {
            speedLevel = -2;
        }
        model.setVideoSpeedLevel(speedLevel);
    }
}
