/*
 * Decides whether the device can run face capture by testing, in order, NEON support, the primary
 * CPU ABI, an opt-in flag for x86, the camera permission and the presence of a camera facing the
 * needed way. `check` delegates to `checkDevice`, which stops at the first failing test and stores
 * a numeric code that callers read afterward through `getErrorCode`. The code is reset at the
 * start of each check, so it holds the result of the most recent `check` call.
 */
package com.alibaba.security.biometrics.face.auth.check;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.LivenessSupport;
import com.alibaba.security.biometrics.face.auth.util.PermissionUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 检查设备及摄像头可用性
 */
public class CameraChecker implements PreCheck {
    private Context context;

    /**
     * Holds 0 after a passing check, otherwise the code of the first test that failed.
     */
    private int errorCode;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CameraChecker(Context context) {
        this.context = context;
    }

    /**
     * 检查设备是否支持
     *
     * @param bundle 传递参数
     * @return true表示支持
     */
    private boolean checkDevice(Bundle bundle) {
        boolean errorTag = true;
        // Reset first so a pass after an earlier failure reports 0 rather than the stale code.
        this.errorCode = 0;
        if (!LivenessSupport.supportNEON()) {
            // 不支持NEON
            errorCode = 170;
            LogUtil.i("!supportNEON()" + this.errorCode);
            errorTag = false;
        } else {
            LogUtil.d("Build.CPU_ABI:" + Build.CPU_ABI + ", Build.CPU_ABI2:" + Build.CPU_ABI2);
            // Only `Build.CPU_ABI` decides support; `CPU_ABI2` is logged but never tested.
            boolean bSupportedCpu = "armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) || "armeabi".equalsIgnoreCase(Build.CPU_ABI)
                    || "x86".equalsIgnoreCase(Build.CPU_ABI)
                    || "arm64-v8a".equalsIgnoreCase(Build.CPU_ABI);

            if (!bSupportedCpu) {
                // 不支持的CPU架构
                this.errorCode = 154;
                errorTag = false;
            } else {

                // A null bundle or a missing key counts as no x86 opt-in.
                boolean bSupportX86 = bundle != null && bundle.getBoolean("KEY_SUPPORT_X86", false);

                // An x86 device passes the ABI list above but is rejected here with the same code
                // 154 unless the caller set `KEY_SUPPORT_X86`. The rotation-mode flag passed to
                // the camera lookup below asks for the back camera when true and the front one
                // when false.
                if (!bSupportX86 &&  LivenessSupport.isX86()) {
                    this.errorCode = 154;
                    errorTag = false;
                } else if (!hasCameraPermission()) {
                    // 无摄像头权限
                    this.errorCode = 102;
                    errorTag = false;
                } else if (!hasCameraFacing(DisplayUtil.isRotationMode())) {
                    // 找不到所需摄像头
                    this.errorCode = 103;
                    errorTag = false;
                }
            }
        }
        LogUtil.i("check mErrorCode:" + this.errorCode);
        return errorTag;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public boolean check(Bundle bundle) {
        return checkDevice(bundle);
    }

    /**
     * 检测指定摄像头是否存在(需API9以上)
     *
     * @param checkBackCamera 指定摄像头，true-后置，false-前置
     * @return true存在
     */
    protected boolean hasCameraFacing(boolean checkBackCamera) {
        boolean result = false;

        LogUtil.d("checkBackCamera=" + checkBackCamera);
        int numCameras = 0;
        try {
            // Below SDK 9, or if parsing or the camera count throws, `numCameras` stays 0, the
            // loop never runs and the method returns false.
            int sdk = Integer.parseInt(Build.VERSION.SDK);
            if (sdk > 8) {
                numCameras = Camera.getNumberOfCameras();
            }
        } catch (Throwable e) {
            LogUtil.e(e.toString());
            numCameras = 0;
        }

        // Stops at the first camera facing the requested way; a camera whose info lookup throws is
        // skipped rather than failing the whole search.
        for (int i = 0; i < numCameras; i++) {
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (!checkBackCamera && (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                    result = true;
                    break;
                }
                if (checkBackCamera && (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    result = true;
                    break;
                }
            } catch (Throwable e) {
            }
        }

        return result;
    }

    /**
     * 检测摄像头权限
     *
     * @return true,有权限
     */
    protected boolean hasCameraPermission() {
        return PermissionUtil.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

}
