/*
 * Keeps the recording screen's aspect-ratio radio group and flash controls in step with
 * RecorderModel and CameraClient. The constructor looks up three widgets, any of which may be
 * missing from the layout. It fills in the size choices once and makes this object the listener of
 * the flash button and the flash radio group. Model notifications push state to the widgets
 * through the two doUpdate methods. Widget callbacks go back into the model through
 * doChangeFlashlight, so writing to a widget can echo into the model.
 */
package com.taobao.taopai.business.record;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.camera.CameraClient;

/**
 * 此类是录制界面的窗口大小、闪光灯开关的处理。
 * 分2部分：model数据的更新===> 同步更新到view层界面上（widget）
 * 1）窗口大小单选组的可见性与选中状态
 * 2）闪光灯按钮状态、闪光灯单选组的选中状态
 *
 * 当widget的改变===>会收到回调
 * 1）通过点击某个窗口大小按钮
 * 2）通过点击闪光灯按钮
 * 3）通过点击 需要闪光灯选择单选组的某个单选按钮
 */
public class SettingsBinding implements

    CompoundButton.OnCheckedChangeListener,
    RadioGroup.OnCheckedChangeListener
{
    private final CameraClient cameraClient;
    private final RecorderModel model;
    private final CompoundButton flashButton;
    /**
     * 是否需要闪光灯RadioGroup
     */
    private final RadioGroup mRadioGroupNeedFlash;
    /**
     * 窗口大小选择单选组RadioGroup
     */
    private final RadioGroup mRadioGroupSize;

    /**
     * This class never puts its own listener on the size group. That listener arrives through
     * setOnCheckedChangeListener, which can only be called after construction, so the initial
     * check() made here reaches no listener from this class.
     */
    public SettingsBinding(View viewRoot, RecorderModel model, CameraClient cc, TaopaiParams taopaiParams) {
        this.model = model;
        this.cameraClient = cc;

        mRadioGroupSize = (RadioGroup)viewRoot.findViewById(R.id.radioGroup_size);
        flashButton = (CompoundButton)viewRoot.findViewById(R.id.btn_toggle_flash);
        if(mRadioGroupSize != null){
            intializeAspectRatioMode(mRadioGroupSize, model, taopaiParams);
        }
        if(flashButton != null){
            // This is registered before doUpdateFlashlightState runs below. The setChecked call
            // there therefore calls back into doChangeFlashlight with the model's own value.
            flashButton.setOnCheckedChangeListener(this);
        }
        mRadioGroupNeedFlash = (RadioGroup)viewRoot.findViewById(R.id.radioGroup_flash);
        if(mRadioGroupNeedFlash != null){
            mRadioGroupNeedFlash.setOnCheckedChangeListener(this);
        }

        // Availability is applied before state because a camera without a flashlight also unchecks it. The
        // model's flash value is then written last, so it wins.
        doUpdateFlashlightVisibility();
        doUpdateFlashlightState();
    }

    /**
     * Sets a listener on the size group only, replacing any earlier one. If the layout has no size
     * group, the call does nothing.
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        if(mRadioGroupSize != null){
            mRadioGroupSize.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * 更新录制界面，窗口大小选择单选组RadioGroup的可见性
     */
    public void update() {
        if(mRadioGroupSize != null){
            final int visibility = model.isAspectRatioModeLocked() ? View.GONE : View.VISIBLE;
            mRadioGroupSize.setVisibility(visibility);
        }
    }

    /**
     * 显示窗口大小的类型，以及单选
     * @param view 窗口大小选择面板
     */
    private static void intializeAspectRatioMode(RadioGroup view, RecorderModel model, TaopaiParams taopaiParams) {
        View ratio_16_9 = view.findViewById(R.id.radioButton_size_9);
        View ratio_1_1 = view.findViewById(R.id.radioButton_size_1);
        View ratio_4_3 = view.findViewById(R.id.radioButton_size_34);
        View ratio_16_16 = view.findViewById(R.id.radioButton_size_16);

        // 隐藏入参中未开放的窗口大小类型
        if(!taopaiParams.hasAspectRatio(2)){
            ratio_1_1.setVisibility(View.GONE);
        }
        // Each of the values 1, 2, 4 and 8 controls one button. These are the same values the
        // switch below maps to the button it checks.
        if(!taopaiParams.hasAspectRatio(1)){
            ratio_16_9.setVisibility(View.GONE);
        }
        if(!taopaiParams.hasAspectRatio(4)){
            ratio_16_16.setVisibility(View.GONE);
        }
        if(!taopaiParams.hasAspectRatio(8)){
            ratio_4_3.setVisibility(View.GONE);
        }

        // Modes 2, 8 and 4 each check their own button, while 1 or any other value falls back to
        // radioButton_size_9. For example, mode 8 checks radioButton_size_34.
        final int aspectRatioMode = model.getVideoAspectRatioMode();
        int default_selected_id = R.id.radioButton_size_9;
        switch (aspectRatioMode) {
            case 2:
                default_selected_id = R.id.radioButton_size_1;
                break;
            case 8:
                default_selected_id = R.id.radioButton_size_34;
                break;
            case 4:
                default_selected_id = R.id.radioButton_size_16;
                break;
        }
        view.check(default_selected_id);
    }

/********************* model 闪光灯处理通知 ******************/
    /**
     * 摄像头改变==>闪光灯可用性改变
     */
    public void onCameraChanged() {
        doUpdateFlashlightVisibility();
    }

    /**
     * 更新摄像头特点==>闪光灯可用性改变
     */
    public void onCameraCharaChanged() {
        doUpdateFlashlightVisibility();
    }

    /**
     * 录制器状态改变==>闪光灯可用性改变
     */
    public void onRecorderStateChange() {
        doUpdateFlashlightVisibility();
    }

    /**
     * 闪光灯状态改变
     */
    public void onFlashlightStateChanged() {
        doUpdateFlashlightState();
    }

    /********************* widget 闪光灯widget ******************/

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One instance listens for both CompoundButton and RadioGroup events, so each callback
        // filters on the view id before acting.
        final int viewId = buttonView.getId();
        if(R.id.btn_toggle_flash == viewId){
            doChangeFlashlight(isChecked);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        final int groupId = group.getId();
        if(R.id.radioGroup_flash == groupId){
            // clearCheck in doUpdateFlashlightState reports checkedId -1, and findViewById returns
            // null for that id, so it never reaches the model. A checked open_flash button enables
            // flash; any other button disables it.
            CompoundButton radio = (CompoundButton) group.findViewById(checkedId);
            if(radio != null && radio.isChecked()){
                doChangeFlashlight(R.id.radioButton_open_flash == checkedId);
            }
        }
    }

    /**
     * model是否切换闪光灯，并记录ut数据
     * @param isEnabled true（开启闪光灯）/false（关闭闪光灯）
     */
    private void doChangeFlashlight(boolean isEnabled){
        // The tracker records an event only when setFlashlightEnabled returns true. Echoed writes
        // that report no change produce no event.
        boolean isChanged = model.setFlashlightEnabled(isEnabled);
        if (isChanged) {
            RecordPageTracker.TRACKER.onToggleFlashMode(isEnabled);
        }
    }

    /**
     * 更新摄像头特性，是否可设置闪光灯
     */
    private void doUpdateFlashlightVisibility() {
        // The button is usable only while the current camera has a flashlight and nothing is being
        // recorded. For example, a camera with a flashlight leaves it disabled during recording
        // but keeps its checked state.
        boolean visibility = cameraClient.hasFlashlight() && !model.isRecording();
        if(flashButton != null ){
            flashButton.setEnabled(visibility);
            // Unchecking fires onCheckedChanged. If the button was checked, false is passed on to
            // the model, so changing to a camera without a flashlight turns flash off.
            if(!cameraClient.hasFlashlight()) {
                flashButton.setChecked(false);
            }
        }
    }

    private void doUpdateFlashlightState() {
        boolean isChecked = model.isFlashlightEnabled();
        if(flashButton != null){
            flashButton.setChecked(isChecked);
        }
        if(mRadioGroupNeedFlash != null) {
            int default_selected_id = isChecked ? R.id.radioButton_open_flash:R.id.radioButton_stop_flash;
            // RadioGroup.check on an id that is already checked does not notify the listener.
            // Clearing first makes the selection register even when its value has not changed.
            mRadioGroupNeedFlash.clearCheck();
            mRadioGroupNeedFlash.check(default_selected_id);
        }
    }

}
