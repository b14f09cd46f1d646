package com.talvario.designerdxc.core.anim;

import android.view.View;
import android.view.ViewGroup;

/**
 * Title: TalvarioDxc
 * <p>
 * Description: 动画接口
 * </p>
 */
public interface IDxcAnimInterface {

    /**
     * Plays the animation on target; layout is the root group passed by the dispatcher.
     */
    void play(View target, ViewGroup layout);
}
