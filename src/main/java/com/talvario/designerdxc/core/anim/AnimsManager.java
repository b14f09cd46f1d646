/*
 * Keeps a name-to-animation registry and plays the animation registered under a name on a target
 * view within its root layout. addAnims merges maps in, and a repeated name replaces the earlier
 * entry.
 */
package com.talvario.designerdxc.core.anim;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.designerdxc.TalvarioLayoutContainer;

public class AnimsManager {

    private final ArrayMap<String, IDxcAnimInterface> animators = new ArrayMap<>();

    public AnimsManager(TalvarioLayoutContainer ways) {

    }

    public void dispatchAnim(String name, ViewGroup root, View target) {
        // Unknown names, and names mapped to null, play nothing.
        if (!animators.containsKey(name)) {
            return;
        }
        IDxcAnimInterface animInterface = animators.get(name);
        if (animInterface != null) {
            animInterface.play(target, root);
        }
    }

    public void addAnims(ArrayMap<String, IDxcAnimInterface> animators) {
        this.animators.putAll(animators);
    }
}
