/*
 * Returns a caller-supplied action list in its original order, cut to the first actionCount
 * entries. The constructor copies the list, so later edits to the caller's list do not reach this
 * strategy.
 */
package com.alibaba.security.biometrics.face.auth.action;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.LinkedList;
import java.util.List;

/**
 * 动作序列生成策略: 固定
 */
public class FixedActionStrategy implements ActionStrategy {

    List<LivenessDetector.DetectType> actions;

    public FixedActionStrategy(List<LivenessDetector.DetectType> actions){
        this.actions = new LinkedList<LivenessDetector.DetectType>();
        this.actions.addAll(actions);
    }

    public List<LivenessDetector.DetectType> getActions() {
        return actions;
    }

    @Override
    public List<LivenessDetector.DetectType> buildActions(int actionCount) {
        // A count at or above the list size yields a copy of the whole list. A zero or negative
        // count skips the loop and yields an empty list.
        if(actionCount >= actions.size()){
            return new LinkedList<LivenessDetector.DetectType>(actions);
        }
        List<LivenessDetector.DetectType> actionList = new LinkedList<LivenessDetector.DetectType>();
        for(int i = 0; i < actionCount; i++){
            actionList.add(getActions().get(i));
        }
        return actionList;
    }

}
