/*
 * Checks that the UT team-work class exists and exposes a public startExpoTrack(Activity) method.
 * It tells an old version (FAIL_OLD) apart from an absent one (FAIL_EMPTY).
 */
package com.alibaba.triver.tools.detector;

import android.app.Activity;
import android.content.Context;

import com.ut.mini.internal.UTTeamWork;

/**
 * UT接入检测
 */
public class UserTrackDetector implements Detector {

    private Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Class<?> uttwClass = UTTeamWork.class;
            uttwClass.getMethod("startExpoTrack", Activity.class);
            result.code = "SUCCESS";
        } catch (NoSuchMethodException e){
            result.code = "FAIL_OLD";
            result.message = "无线保镖版本过旧";
        }catch (Throwable e){
            result.code = "FAIL_EMPTY";
            result.message = "无线保镖未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "ut-analtics";
        result.type = Type.CORESDK;
        return result;
    }
}
