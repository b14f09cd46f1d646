/*
 * Picks one action index from each of two fixed groups, orders the pair by a coin flip and trims
 * it to actionCount. The inherited buildActions then maps the indices to DetectType values.
 */
package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * group动作列表
 * 两组动作组合，眨眼/张嘴 和 摇头/抬头 分成两组，每组随机取一个动作
 */

public class GroupActionStrategy extends DefaultActionStrategy {


    /**
     * Through toDetectType, 0 and 1 become BLINK and MOUTH, and 5 and 6 become POS_YAW and
     * POS_PITCH_UP.
     */
    int firstGroup[]={0,1};
    int secondGroup[] ={5,6};

    @Override
    public List<Integer> randomActionIndices(int actionCount) {

        List<Integer> actionIndexList = new ArrayList<Integer>();

        Random rand = new Random();

        int oneIndex = rand.nextInt(2);
        oneIndex = firstGroup[oneIndex];

        int twoIndex = rand.nextInt(2);
        twoIndex = secondGroup[twoIndex];

        actionIndexList.add(oneIndex);
        actionIndexList.add(twoIndex);

        int three = rand.nextInt(2);

        // Sorting puts the first-group index first, since 0 or 1 is below 5 or 6. Reversing the
        // insertion order puts the second-group index first.
        switch (three) {
            case 0 : {
                Collections.sort(actionIndexList);
                break;
            }
            case 1 : {
                Collections.reverse(actionIndexList);
                break;
            }
        }

        // Trims from the front. After sorting, actionCount 1 keeps only the second-group action; 0
        // leaves the list empty; 2 or more keeps both.
        while (actionIndexList.size() > actionCount && actionIndexList.size() >0) {
            actionIndexList.remove(0);
        }

        LogUtil.debug("GroupActionStrategy", "... random action list: " + actionIndexList);
        return actionIndexList;
    }


}
