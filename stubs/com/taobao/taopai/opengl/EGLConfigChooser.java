package com.taobao.taopai.opengl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the video engine's EGL config chooser: "least" rules filter the display's configs,
 * then "prefer"/"preferBitmask"/"smaller" rules rank the rest in the order they were added.
 */
public class EGLConfigChooser {
    private static final int LEAST = 0;
    private static final int PREFER = 1;
    private static final int PREFER_BITMASK = 2;
    private static final int SMALLER = 3;

    private final List<int[]> rules = new ArrayList<>();

    public EGLConfigChooser least(int attribute, int value, int flags) {
        rules.add(new int[]{LEAST, attribute, value});
        return this;
    }

    public EGLConfigChooser prefer(int attribute, int value, int flags) {
        rules.add(new int[]{PREFER, attribute, value});
        return this;
    }

    public EGLConfigChooser preferBitmask(int attribute, int mask, int flags) {
        rules.add(new int[]{PREFER_BITMASK, attribute, mask});
        return this;
    }

    public EGLConfigChooser smaller(int attribute) {
        rules.add(new int[]{SMALLER, attribute, 0});
        return this;
    }

    public EGLConfig choose(EGLDisplay display) {
        int[] count = new int[1];
        if (!EGL14.eglGetConfigs(display, null, 0, 0, count, 0) || count[0] <= 0) {
            return null;
        }
        EGLConfig[] all = new EGLConfig[count[0]];
        EGL14.eglGetConfigs(display, all, 0, all.length, count, 0);
        List<EGLConfig> candidates = new ArrayList<>();
        for (EGLConfig config : Arrays.asList(all).subList(0, count[0])) {
            if (config != null && accepts(display, config)) {
                candidates.add(config);
            }
        }
        candidates.sort((a, b) -> compare(display, a, b));
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    private static int get(EGLDisplay display, EGLConfig config, int attribute) {
        int[] value = new int[1];
        EGL14.eglGetConfigAttrib(display, config, attribute, value, 0);
        return value[0];
    }

    private boolean accepts(EGLDisplay display, EGLConfig config) {
        for (int[] rule : rules) {
            if (rule[0] == LEAST && get(display, config, rule[1]) < rule[2]) {
                return false;
            }
        }
        return true;
    }

    private int compare(EGLDisplay display, EGLConfig a, EGLConfig b) {
        for (int[] rule : rules) {
            int va = get(display, a, rule[1]);
            int vb = get(display, b, rule[1]);
            int order;
            switch (rule[0]) {
                case PREFER:
                    order = Boolean.compare(vb == rule[2], va == rule[2]);
                    break;
                case PREFER_BITMASK:
                    order = Boolean.compare((vb & rule[2]) == rule[2], (va & rule[2]) == rule[2]);
                    break;
                case SMALLER:
                    order = Integer.compare(va, vb);
                    break;
                default:
                    order = 0;
                    break;
            }
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }
}
