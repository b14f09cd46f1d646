/*
 * Turns the checked radio button of the recording settings group into a numeric ratio code and
 * passes it to the recording activity through onSettingsCheckedChanged. Self-timer buttons cause
 * no call, and unknown ids only log a warning.
 */
package com.taobao.taopai.business.record.setting;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.TPRecordVideoActivity;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.utils.TPLogUtils;

public class TPRecordSettingsChangeListener implements RadioGroup.OnCheckedChangeListener {

    protected TPRecordVideoActivity mContext;

    final private RecorderModel model;

    public TPRecordSettingsChangeListener(TPRecordVideoActivity mContext, RecorderModel model) {
        this.mContext = mContext;

        this.model = model;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        int currentRatio;
        TPLogUtils.info("checkedId :" + checkedId);
        // The tag is set before any branch, so the group keeps the latest checked id even for
        // self-timer buttons and unrecognised ids.
        group.setTag(checkedId);

        if (checkedId == R.id.radioButton_open_self_timer || checkedId == R.id.radioButton_stop_self_timer){
            ;
        }else if (checkedId == R.id.radioButton_size_1 ) {
            // Codes 1, 2 and 4 are the same values the video picker assigns to 9:16, square and
            // 16:9 frames. Each branch skips the callback when no activity was given.
            currentRatio = 2;
            if (mContext != null) {
                mContext.onSettingsCheckedChanged(currentRatio);
            }

        } else if (checkedId == R.id.radioButton_size_9) {
            currentRatio = 1;
            if (mContext != null) {
                mContext.onSettingsCheckedChanged(currentRatio);
            }

        } else if (checkedId == R.id.radioButton_size_16) {
            currentRatio = 4;
            if (mContext != null) {
                mContext.onSettingsCheckedChanged(currentRatio);
            }

        }
        else if (checkedId == R.id.radioButton_size_34) {
            currentRatio = 8;
            if (mContext != null) {
                mContext.onSettingsCheckedChanged(currentRatio);
            }

        } else {
            TPLogUtils.w( "no this id : " + checkedId);
        }
    }

}
