/*
 * Builds a random liveness action sequence. randomActionIndices draws distinct indices from 0 to
 * 4, and buildActions maps each one through toDetectType, keeping the draw order, into a
 * CopyOnWriteArrayList. Subclasses can override only the index draw and reuse the mapping, which
 * also covers indices 5 to 7.
 */
package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 动作序列生成策略: 随机
 */
public class DefaultActionStrategy implements ActionStrategy {

    @Override
    public List<LivenessDetector.DetectType> buildActions(int actionCount) {
        List<Integer> indexs = randomActionIndices(actionCount);
        List<LivenessDetector.DetectType> result = new CopyOnWriteArrayList<LivenessDetector.DetectType>();
        for (Integer action : indexs) {
            result.add(toDetectType(action));
        }
        return result;
    }

    public List<Integer> randomActionIndices(int actionCount) {
        // Only indices 0 to 4 are drawn here, so this class on its own yields BLINK, MOUTH,
        // POS_PITCH, POS_YAW_LEFT and POS_YAW_RIGHT.
        int n = 5;
        List<Integer> actionIndexList = new ArrayList<Integer>();
        int k;
        Random rand = new Random();
        boolean[] bool = new boolean[n];
        // 简单的洗牌算法
        for (int i = 0; i < n; i++) {
            // Redraws until an unused index comes up; the outer loop runs at most n times, so a
            // free index always remains.
            do {
                // 随机抽到的活体动作编号
                k = rand.nextInt(n);
            } while (bool[k]);
            bool[k] = true;
            // 已取够actionCount个动作则停止
            if (actionIndexList.size() == actionCount) {
                break;
            }
            actionIndexList.add(k);
        }
        LogUtil.debug("DefaultActionStrategy", "[getRandom] random action list: " + actionIndexList);
        return actionIndexList;
    }

    protected LivenessDetector.DetectType toDetectType(int action) {
        // Any index outside 0 to 7 falls through to DONE.
        LivenessDetector.DetectType result = LivenessDetector.DetectType.DONE;
        switch (action) {
            case 0:
                result = LivenessDetector.DetectType.BLINK;
                break;
            case 1:
                result = LivenessDetector.DetectType.MOUTH;
                break;
            case 2:
                result = LivenessDetector.DetectType.POS_PITCH;
                break;
            case 3:
                result = LivenessDetector.DetectType.POS_YAW_LEFT;
                break;
            case 4:
                result = LivenessDetector.DetectType.POS_YAW_RIGHT;
                break;
            case 5:
                result = LivenessDetector.DetectType.POS_YAW;
                break;
            case 6:
                result = LivenessDetector.DetectType.POS_PITCH_UP;
                break;
            case 7:
                result = LivenessDetector.DetectType.POS_PITCH_DOWN;
                break;
            default:
                break;
        }
        return result;
    }

}
