/*
 * Turns accelerometer readings into coarse screen-orientation statuses, detects a turn between
 * portrait and landscape, and fires every registered DirectionFeature that allows it. Each event
 * becomes a degree, and the degree becomes a status (1 or 3 for landscape, 2 or 4 for portrait)
 * appended to mStatusList; once five statuses exist, the sensor's style decides which turn it
 * looks for. A turn needs the last four statuses on the new side and the fifth-last on the old
 * side. On a match, the turn's clock sense and from/to directions reach each passing feature as
 * JSON in paramOut, and then the status list is cleared.
 */
package com.tmall.wireless.awareness_api.awareness.trigger.sensor.sensorfeatures;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.support.v4.util.ArrayMap;

import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.wireless.awareness_api.awareness.trigger.sensor.ISensor;
import com.tmall.wireless.awareness_api.awareness.trigger.sensor.ISensorCallback;
import com.tmall.wireless.awareness_api.awareness.trigger.sensor.SensorFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方向sensor
 */

public class DirectionSensor implements ISensor {

    // 机器人的触发次数
    private final int ROBOT_TRIGGER = 80;
    // 最近50次方向改变的结果
    private LinkedList<Integer> mStatusList;
    /**
     * Holds the time of every execute call, even when no feature passes. The list is never trimmed
     * and feeds isRobot.
     */
    private List<Long> mTriggerTimeList;
    // Time each registered rule last fired, keyed by ruleUUID, for its fatigue check.
    private ArrayMap<String, Long> mLastFireTimeMap = new ArrayMap<>();
    // 当前评估类型是横屏变成竖屏还是竖屏变成横屏
    private int mStyle = 1;
    // 注册的Feature
    private ArrayMap<String, DirectionFeature> mFeatureMap;
    // callback
    private ISensorCallback mSensorCallback;

    public DirectionSensor(Context context, int style) {
        mStatusList = new LinkedList<>();
        mTriggerTimeList = new ArrayList<>();
        mStyle = style;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled; any other sensor type is ignored.
        if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
            // Once isRobot holds, readings are dropped unrecorded, and because only execute adds
            // times, it keeps holding for this instance.
            if (!isRobot()) {
                float px = event.values[0];
                float py = event.values[1];
                // The angle of the (x, y) vector is measured from the +y axis: acos of y over
                // length gives 0 to 180 degrees, and a negative x mirrors it into 180 to 360. For
                // example, (0, 9.8) gives 0, (9.8, 0) gives 90, (0, -9.8) gives 180 and (-9.8, 0)
                // gives 270. With x and y both 0 the division gives NaN, which the int cast turns
                // into 0.
                double radian = Math.sqrt((px * px + py * py));
                double value = py / radian;
                // Rounding can push the ratio slightly past plus or minus 1, where acos would
                // return NaN.
                if(value >= 1)
                    value = 1;
                if(value <= -1)
                    value = -1;
                radian = Math.acos(value);
                if (px < 0) {
                    radian = 2 * Math.PI - radian;
                }
                int degree = (int) (radian * 180 / Math.PI);
                add2StatusList(degree);
                executeIfNeed();
            }
        }
    }

    @Override
    public synchronized void registerFeature(TriggerInfo info) {
        if (info != null && info.businessJsonData != null) {
            DirectionFeature feature = new DirectionFeature(info);
            if (mFeatureMap == null) {
                mFeatureMap = new ArrayMap<>();
            }
            // Registering the same ruleUUID again replaces the earlier feature and resets its
            // trigger count.
            mFeatureMap.put(info.ruleUUID, feature);
        }
    }

    @Override
    public void unregisterFeature(String ruleUUID) {
        if (mFeatureMap != null) {
            mFeatureMap.remove(ruleUUID);
        }
        // Also drops the rule's last firing time, so a re-registered rule starts without fatigue
        // history.
        mLastFireTimeMap.remove(ruleUUID);
    }

    @Override
    public void setSensorCallback(ISensorCallback callback) {
        mSensorCallback = callback;
    }

    private void executeIfNeed() {
        // Five statuses are needed: four for the new posture plus one before them; the index
        // arithmetic in the helpers relies on this.
        if (mStatusList.size() > 4) {
            // A style matching neither constant never fires.
            if (mStyle == SensorFactory.STYLE_PORTRAIT_TO_LAND) {
                executePortrait2Land();
            } else if (mStyle == SensorFactory.STYLE_LAND_TO_PORTRAIT) {
                executeLand2Portrait();
            }
        }
    }

    // 执行竖屏变成横屏
    private void executePortrait2Land() {
        int lastStatus = mStatusList.peekLast();

        if ((lastStatus == 1 || lastStatus == 3) &&
                isEffectChange2Land()) {
            // E.g. statuses ..., 2, 1, 1, 1, 1 give clock sense 1, from direction 1 and to
            // direction 3.
            execute(getClockWise(), getFromDirection(), getToDirection());
        }
    }

    // 执行横屏变成竖屏
    private void executeLand2Portrait() {
        int lastStatus = mStatusList.peekLast();

        if ((lastStatus == 2 || lastStatus == 4) &&
                isEffectChange2Portrait()) {
            // E.g. statuses ..., 1, 2, 2, 2, 2 give clock sense 2, from direction 3 and to
            // direction 1.
            execute(getClockWise(), getFromDirection(), getToDirection());
        }
    }

    private void execute(int clockWise, int fromDirection, int toDirection) {
        long currentTime = System.currentTimeMillis();
        onTrigger(currentTime, clockWise, fromDirection, toDirection);
        // The time is logged even if no feature fired; clearing the statuses means the next turn
        // needs five fresh readings.
        mTriggerTimeList.add(currentTime);
        mStatusList.clear();
    }

    /**
     * 获取两个状态中之前的那一个
     */
    private int getFromDirection() {
        // Index of the fifth-last status, the posture held before the four matching ones.
        int indexBefore = mStatusList.size() - 1 - 4;
        if (mStatusList.size() <= 4) {
            indexBefore = 0;
        }
        int oldStatus = mStatusList.get(indexBefore);
        return getDirectionFromStatus(oldStatus);
    }

    /**
     * 获取两个状态中之后的那一个
     */
    private int getToDirection() {
        int lastStatus = mStatusList.peekLast();
        return getDirectionFromStatus(lastStatus);
    }

    /**
     * @param status 状态
     * @return left: 1; right: 2; up: 3; down: 4; 初始值: -1
     */
    private int getDirectionFromStatus(int status) {
        int direction = -1;
        switch (status) {
            case 1:
                direction = 3;
                break;
            case 2:
                direction = 1;
                break;
            case 3:
                direction = 2;
                break;
            case 4:
                direction = 4;
                break;
            default:
                break;
        }
        return direction;
    }

    /**
     * 根据角度判断左还是右
     * left: 1; right: 2; up: 3; down: 4; 初始值: -1
     */
    private int getLandDegree(int degree) {
        int result = -1;
        // Open bands 20 degrees wide around 90 and 270; readings between bands yield -1.
        if (degree > 80 && degree < 100) {
            result = 1;
        } else if (degree > 260 && degree < 280) {
            result = 3;
        }
        return result;
    }

    // up: 3
    // down: 4
    // left: 1
    // right: 2
    private int getPortraitDegree(int degree) {
        int result = -1;
        // The first band wraps around 0 (above 350 or below 10); the second surrounds 180.
        if (degree > 350 || degree < 10) {
            result = 2;
        } else if (degree > 170 && degree < 190) {
            result = 4;
        }
        return result;
    }

    // 判断是否是横屏 姿势
    private boolean isEffectChange2Land() {
        // Walks indices size-1 down to size-4; executeIfNeed guarantees at least five entries, so
        // indexBefore is never negative here.
        for (int i = mStatusList.size() - 1; i >= mStatusList.size() - 4; i--) {
            if (mStatusList.get(i) != 1 && mStatusList.get(i) != 3) {
                return false;
            }
        }
        int indexBefore = mStatusList.size() - 1 - 4;
        if (indexBefore >= 0 && indexBefore < mStatusList.size()) {
            return mStatusList.get(indexBefore) == 4 || mStatusList.get(indexBefore) == 2;
        }
        return false;
    }

    // 判断是否是竖屏 姿势
    private boolean isEffectChange2Portrait() {
        for (int i = mStatusList.size() - 1; i >= mStatusList.size() - 4; i--) {
            if (mStatusList.get(i) != 2 && mStatusList.get(i) != 4) {
                return false;
            }
        }
        int indexBefore = mStatusList.size() - 1 - 4;
        if (indexBefore >= 0 && indexBefore < mStatusList.size()) {
            return mStatusList.get(indexBefore) == 1 || mStatusList.get(indexBefore) == 3;
        }
        return false;
    }

    /**
     * 获取方向： 顺时针还是逆时针
     *
     * @return 1 代表 顺时针； 2 代表 逆时针
     */
    private int getClockWise() {
        int lastStatus = mStatusList.peekLast();
        int indexBefore = mStatusList.size() - 1 - 4;
        if (mStatusList.size() <= 4) {
            indexBefore = 0;
        }
        int oldStatus = mStatusList.get(indexBefore);
        // These four pairs count as clockwise (1); any other pair, such as 1 then 2, gives 2.
        if ((oldStatus == 2 && lastStatus == 1) ||
                (oldStatus == 1 && lastStatus == 4) ||
                (oldStatus == 4 && lastStatus == 3) ||
                (oldStatus == 3 && lastStatus == 2)) {
            return 1;
        }
        return 2;
    }

    /**
     * 给mStatusLinkedList 添加变量
     */
    private void add2StatusList(int degree) {
        // Trims before adding, so the list holds at most 51 entries; a degree outside every band
        // trims but adds nothing, so in-between tilts do not break a run.
        if (mStatusList.size() > 50) {
            mStatusList.pollFirst();
        }
        int landDire = getLandDegree(degree);
        int portraitDire = getPortraitDegree(degree);
        if (landDire > 0) {
            mStatusList.add(landDire);
        } else if (portraitDire > 0) {
            mStatusList.add(portraitDire);
        }
    }

    /**
     * 判断是否是机器人
     */
    private synchronized boolean isRobot() {
        if (mTriggerTimeList.size() < 2) {
            return false;
        }
        long lastTriggerTime = mTriggerTimeList.get(mTriggerTimeList.size() - 1);
        long lastLastTriggerTime = mTriggerTimeList.get(mTriggerTimeList.size() - 2);
        // E.g. firings at 1000 and 1100 ms are 100 ms apart, within 120, so this returns true.
        if (lastTriggerTime - lastLastTriggerTime <= 120) {
            return true;
        }
        if (mTriggerTimeList.size() < ROBOT_TRIGGER) {
            return false;
        }
        // Needs at least 81 times; returns true when the latest firing and the one 80 before it
        // are under 10 seconds apart.
        int indexBefore = mTriggerTimeList.size() - 1 - ROBOT_TRIGGER;
        if (indexBefore >= 0) {
            long triggerTimeBefore = mTriggerTimeList.get(indexBefore);
            if (lastTriggerTime - triggerTimeBefore < 10000) {
                return true;
            }
        }
        return false;
    }

    /**
     * 触发Feature
     */
    private void onTrigger(long currentTriggerTime, int clockWise, int fromDirection, int toDirection) {
        if (mFeatureMap == null || mFeatureMap.size() == 0) {
            return;
        }
        for (int i = 0; i < mFeatureMap.size(); i++) {
            DirectionFeature feature = mFeatureMap.valueAt(i);
            // A rule that never fired reads 0, so the fatigue check never blocks its first firing.
            Long lastFireTime = mLastFireTimeMap.get(mFeatureMap.keyAt(i));
            if (feature.checkConfigValid(currentTriggerTime, lastFireTime != null ? lastFireTime : 0)) {
                if (mSensorCallback != null) {
                    TriggerInfo info = feature.getTriggerInfo();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("clock_wise", clockWise);
                        json.put("from_direction", fromDirection);
                        json.put("to_direction", toDirection);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // paramOut on the feature's TriggerInfo is overwritten at each firing with
                    // clock_wise, from_direction and to_direction, e.g. 1, 1 and 3 for a status 2
                    // to 1 turn.
                    info.paramOut = json.toString();
                    mSensorCallback.onSensorTrigger(feature.getTriggerInfo());
                }
                // Count and last firing time advance even when no callback is set, so the
                // feature's limits still apply to later turns.
                feature.updateTriggerCount();
                mLastFireTimeMap.put(mFeatureMap.keyAt(i), currentTriggerTime);
            }
        }
    }
}
