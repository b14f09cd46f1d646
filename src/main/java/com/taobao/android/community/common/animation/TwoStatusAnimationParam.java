/*
 * Target state for TwoStatusAnimationImageView: true swaps in the confirmed icon, false the
 * unconfirmed one.
 */
package com.taobao.android.community.common.animation;

public class TwoStatusAnimationParam {

    boolean isConfirmed;

    public TwoStatusAnimationParam(boolean confirmStatus) {
        this.isConfirmed = confirmStatus;
    }

}
