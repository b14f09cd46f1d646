/*
 * Declares two no-argument void callbacks that an implementing class must provide; it holds no
 * state or logic.
 */
package com.huawei.emui.hiexperience.hwperf.speedloader;

public interface HwPerfSpeedLoader$HwPerfVelocityCallback {
    void HwPerfonVelocityUpToThreshold();

    void HwPerfonVelocityDownToThreshold();
}
