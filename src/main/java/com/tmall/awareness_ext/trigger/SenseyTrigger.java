/*
 * Turns Sensey sensor events into rule triggers for the awareness rule engine. A rule arrives
 * through onTriggerInfoAdded, which normalises its type and attaches a ValueHolder with its
 * per-rule limits as businessTag. It then starts the matching detector and files the rule in a
 * per-type list; onTriggerInfoRemoved drops the rule and stops the detector once that list is
 * empty. Each listener callback builds a JSON payload and matches rules by style, through
 * triggerByType, or by threshold for sound, then hands them to fireIfAllowed. Flip, light,
 * proximity and orientation use state fields to suppress repeats, while shake and sound use time
 * gaps; mLock guards the map, the lists and the sound gap.
 */
package com.tmall.awareness_ext.trigger;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;
import android.widget.Toast;

import com.tmall.awareness_ext.trigger.sensey.FlipDetector;
import com.tmall.awareness_ext.trigger.sensey.LightDetector;
import com.tmall.awareness_ext.trigger.sensey.MovementDetector;
import com.tmall.awareness_ext.trigger.sensey.OrientationDetector;
import com.tmall.awareness_ext.trigger.sensey.ProximityDetector;
import com.tmall.awareness_ext.trigger.sensey.Sensey;
import com.tmall.awareness_ext.trigger.sensey.ShakeDetector;
import com.tmall.awareness_ext.trigger.sensey.SoundLevelDetector;
import com.tmall.awareness_ext.utils.OnlineMonitorAdapter;
import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SenseyTrigger extends AbsTrigger {
    private static final String TAG = "SenseyTrigger";

    /**
     * Besides these names, onTriggerInfoAdded and onTriggerInfoRemoved accept numeric codes: 1
     * orientation, 2 shake, 3 flip, 4 proximity, 5 light, 6 sound, 7 rotationAngle, 8
     * tiltDirection.
     */
    private static final String TYPE_ORIENTATION = "orientation";
    private static final String TYPE_SHAKE = "shake";
    private static final String TYPE_FLIP = "flip";
    private static final String TYPE_LIGHT = "light";
    private static final String TYPE_SOUND = "sound";
    private static final String TYPE_PROXIMITY = "proximity";
    /**
     * Rules of these two types, or codes 7 and 8, return without starting a detector or being
     * stored.
     */
    private static final String TYPE_ROTATION_ANGLE = "rotationAngle"; //暂不实现
    private static final String TYPE_TILT_DIRECTION = "tiltDirection"; //暂不实现

    /**
     * type selects the detector; style filters which callback state fires a rule, or holds the
     * decibel threshold for sound rules.
     */
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_STYLE = "style";

    /**
     * Fallback when the type key is absent; onTriggerInfoAdded ignores such rules, and removal
     * falls through to its final else and returns.
     */
    private static final String DEFAULT_TYPE = "empty";

    /**
     * Keys read from businessJsonData into ValueHolder; every absent key becomes 0.
     */
    private static final String KEY_FATIGUE_TIME = "fatigueTime";
    private static final String KEY_MAX_TRIGGER = "maxTriggerCount";
    private static final String KEY_TIME_START = "startTime";
    private static final String KEY_TIME_END = "endTime";

    //触发器容器
    private HashMap<String, List<TriggerInfo>> mTriggerMap = new HashMap<>();

    //记录当前四种方向和朝向状态, 防止重复触发相同的状态
    private int mCurrentOrientationState = -1;
    /**
     * -1 means no reading yet, so the first callback of each listener fires; flip, proximity and
     * light use 1 and 2 for their two states, orientation uses 1 to 4 for top, bottom, right and
     * left.
     */
    private int mCurrentFlipState = -1;
    private int mCurrentProximityState = -1;
    private int mCurrentLightState = -1;

    /**
     * Gates the diagnostic Toasts shown from each callback.
     */
    private boolean mDebug = false;

    /**
     * Taken before any list lock, both when rules are added or removed and when lists are
     * iterated; the lists are also synchronized wrappers, locked while mutated or iterated.
     */
    private Object mLock = new Object();

    /**
     * Per-rule state kept in TriggerInfo.businessTag. onTriggerInfoAdded replaces the -1 limit
     * defaults with parsed values, mLastTriggerTime and mTriggerTimes start at 0 and only
     * fireIfAllowed advances them, and mValue is set only for sound rules.
     */
    class ValueHolder {
        long mFatigueTime = -1;
        long mLastTriggerTime;
        int mMaxTriggerTimes = -1;
        int mTriggerTimes;
        long mStartTime = -1;
        long mEndTime = -1;

        int mValue = -1;
    }

    /**
     * 匹配摇一摇
     */
    private ShakeDetector.ShakeListener mShakeListener = new ShakeDetector.ShakeListener() {

        // Starting at 0 lets the first shake pass the 3000 ms gap; this timestamp is not guarded
        // by mLock.
        private long mLastDetected = 0;

        @Override
        public void onShakeDetected() {
            //摇一摇匹配中, Log打印
            Log.d(TAG, "onShakeDetected: ");
            long currentTime = System.currentTimeMillis();

            // 匹配到，处理业务，延时3s再次匹配，防止多次匹配
            if ((currentTime - mLastDetected) >= 3000) {

                // Recorded before firing, so a burst is collapsed: shakes at 10000 and 12500 ms
                // fire once, one at 13000 fires again.
                mLastDetected = currentTime;
                JSONObject paramOutObj = new JSONObject();
                try {
                    paramOutObj.put(PARAM_TYPE, TYPE_SHAKE);
                    paramOutObj.put("property", "shake");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Style 0 is passed, so in triggerByType only shake rules with no style or style 0
                // match; a shake rule with any other style never fires.
                triggerByType(TYPE_SHAKE, paramOutObj, 0);
                if (mDebug) {
                    Toast.makeText(mContext, "摇一摇", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onShakeStopped() {
            //检测到摇晃停止时回调
        }
    };

    /**
     * 检测朝向——正反面
     */
    private FlipDetector.FlipListener mFlipListener = new FlipDetector.FlipListener() {

        @Override
        public void onFaceUp() {
            // State 1 is face up; repeated face-up samples return here, so rules fire once per
            // change rather than on every sample.
            if (mCurrentFlipState == 1) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_FLIP);
                paramOutObj.put("property", "faceUp");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Style 1 picks face-up rules and style 2 face-down ones; rules with style 0 or none
            // match both.
            triggerByType(TYPE_FLIP, paramOutObj, 1);
            mCurrentFlipState = 1;
            if (mDebug) {
                Toast.makeText(mContext, "面朝上", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFaceDown() {
            if (mCurrentFlipState == 2) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_FLIP);
                paramOutObj.put("property", "faceDown");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_FLIP, paramOutObj, 2);
            mCurrentFlipState = 2;
            if (mDebug) {
                Toast.makeText(mContext, "面朝下", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 检测光线强弱
     */
    private LightDetector.LightListener mLightListener = new LightDetector.LightListener() {

        @Override
        public void onDark() {
            // State 1 is dark and 2 is light, the same numbers passed as style to triggerByType.
            if (mCurrentLightState == 1) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_LIGHT);
                paramOutObj.put("property", "dark");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_LIGHT, paramOutObj, 1);
            mCurrentLightState = 1;
            if (mDebug) {
                Toast.makeText(mContext, "光线弱", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLight() {
            if (mCurrentLightState == 2) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_LIGHT);
                paramOutObj.put("property", "light");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_LIGHT, paramOutObj, 2);
            mCurrentLightState = 2;
            if (mDebug) {
                Toast.makeText(mContext, "光线强", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 检测移动与静止, 此次不实现
     */
    private MovementDetector.MovementListener mMovementListener = new MovementDetector.MovementListener() {

        // No rule type starts movement detection with this listener, so these callbacks are not
        // registered from this class.
        @Override
        public void onMovement() {

        }

        @Override
        public void onStationary() {

        }
    };

    /**
     * 检测手机方向
     */
    private OrientationDetector.OrientationListener mOrientationListener = new OrientationDetector.OrientationListener() {
        @Override
        public void onTopSideUp() {
            // The first top-side-up reading after start only records state 1 and fires nothing.
            // Only this callback consumes the first reading; the other three sides fire on their
            // first report.
            if (mCurrentOrientationState == -1) {
                mCurrentOrientationState = 1;
                return;
            }
            if (mCurrentOrientationState == 1) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_ORIENTATION);
                paramOutObj.put("property", "onTop");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Top and bottom both pass style 2 and right and left pass style 1, so an orientation
            // rule with style 2 fires on either top or bottom, while the recorded state still
            // tells the four sides apart.
            triggerByType(TYPE_ORIENTATION, paramOutObj, 2);
            mCurrentOrientationState = 1;
            if (mDebug) {
                Toast.makeText(mContext, "手机顶部朝上", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onBottomSideUp() {
            if (mCurrentOrientationState == 2) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_ORIENTATION);
                paramOutObj.put("property", "onBottom");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_ORIENTATION, paramOutObj, 2);
            mCurrentOrientationState = 2;
            if (mDebug) {
                Toast.makeText(mContext, "手机底部朝上", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRightSideUp() {
            if (mCurrentOrientationState == 3) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_ORIENTATION);
                paramOutObj.put("property", "onRight");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Turning from right to left fires style-1 rules again, because the state changes from
            // 3 to 4 even though the style is the same.
            triggerByType(TYPE_ORIENTATION, paramOutObj, 1);
            mCurrentOrientationState = 3;
            if (mDebug) {
                Toast.makeText(mContext, "手机右侧朝上", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLeftSideUp() {
            if (mCurrentOrientationState == 4) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_ORIENTATION);
                paramOutObj.put("property", "onLeft");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_ORIENTATION, paramOutObj, 1);
            mCurrentOrientationState = 4;
            if (mDebug) {
                Toast.makeText(mContext, "手机左侧朝上", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 监听听筒与接近
     */
    private ProximityDetector.ProximityListener mProximityListener = new ProximityDetector.ProximityListener() {

        @Override
        public void onNear() {
            // State 1 is near and 2 is far, also used as the style.
            if (mCurrentProximityState == 1) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_PROXIMITY);
                paramOutObj.put("property", "near");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_PROXIMITY, paramOutObj, 1);
            mCurrentProximityState = 1;
            if (mDebug) {
                Toast.makeText(mContext, "靠听筒距离近", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFar() {
            if (mCurrentProximityState == 2) {
                return;
            }
            JSONObject paramOutObj = new JSONObject();
            try {
                paramOutObj.put(PARAM_TYPE, TYPE_PROXIMITY);
                paramOutObj.put("property", "far");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_PROXIMITY, paramOutObj, 2);
            mCurrentProximityState = 2;
            if (mDebug) {
                Toast.makeText(mContext, "靠听筒距离远", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 监听声音分贝
     */
    private SoundLevelDetector.SoundLevelListener mSoundLevelListener = new SoundLevelDetector.SoundLevelListener() {

        // Unlike the shake timestamp, this one is read and written only under mLock.
        long mLastDetected = 0;

        @Override
        public void onSoundDetected(float level) {

            synchronized (mLock) {
                long currentTime = System.currentTimeMillis();

                // 延时
                if ((currentTime - mLastDetected) >= 2000) {
                    // The 2000 ms gap runs from the last accepted reading whether or not any rule
                    // crossed its threshold; readings at 5000 and 6500 ms give one evaluation, and
                    // the skipped one gets no Toast either.
                    mLastDetected = currentTime;

                    JSONObject paramOutObj = new JSONObject();
                    try {
                        paramOutObj.put(PARAM_TYPE, TYPE_SOUND);
                        // The level itself is not added to the payload; the property is left
                        // empty.
                        paramOutObj.put("property", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A throwable from any rule, including from onTrigger, ends the loop for the
                    // remaining sound rules and is discarded.
                    try {
                        // If no sound rule was ever stored this creates an empty list, and nothing
                        // fires.
                        List<TriggerInfo> soundTriggers = getTriggerListByType(TYPE_SOUND);
                        for (TriggerInfo triggerInfo : soundTriggers) {
                            // Sound rules fire when the level is strictly above their "style"
                            // threshold, within the same time window, max-count and fatigue
                            // checks as triggerByType.
                            ValueHolder valueHolder = (ValueHolder) triggerInfo.businessTag;
                            // Strict comparison of the int threshold widened to float: with style
                            // 60, a level of 60.0 does not fire but 60.5 does.
                            if (valueHolder.mValue < level) {
                                try {
                                    // paramOutObj is shared by all matching rules; the id is
                                    // overwritten per rule and toString below snapshots it, so
                                    // each rule's paramOut keeps its own id.
                                    paramOutObj.put("id", triggerInfo.ruleUUID);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                triggerInfo.paramOut = paramOutObj.toString();
                                // While isFullInBackGround() returns true the rule is skipped, and
                                // since fireIfAllowed is not reached its count and last trigger
                                // time stay as they were.
                                if (!OnlineMonitorAdapter.isFullInBackGround()) {
                                    fireIfAllowed(triggerInfo, valueHolder);
                                }
                            }
                        }
                    } catch (Throwable e) {

                    }

                    if (mDebug) {
                        Toast.makeText(mContext, "声音分贝是 " + level, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
    };

    @Override
    public void init() {

    }

    @Override
    public void setup(Context context) {
        super.setup(context);
        // The Sensey singleton receives the context here; every start and stop call in this class
        // goes through that same singleton.
        Sensey.getInstance().init(context);
    }

    @Override
    public void onTriggerInfoAdded(TriggerInfo triggerInfo) {

        // Rules without business JSON, or whose type key is absent and defaults to "empty", are
        // ignored and never stored.
        if (triggerInfo.businessJsonData != null) {
            JSONObject businessData = triggerInfo.businessJsonData;
            String type = businessData.optString(PARAM_TYPE, DEFAULT_TYPE);
            if (!type.equals(DEFAULT_TYPE)) {

                ValueHolder valueHolder = new ValueHolder();
                // fatigueTime 5 becomes 5000 ms; an absent key gives 0.
                valueHolder.mFatigueTime = businessData.optLong(KEY_FATIGUE_TIME, 0) * 1000; //秒转化为毫秒
                // Absent keys give 0 for the count and both time bounds, replacing the -1
                // defaults; how 0 is judged depends on the checks called in fireIfAllowed.
                valueHolder.mMaxTriggerTimes = businessData.optInt(KEY_MAX_TRIGGER, 0);
                valueHolder.mStartTime = businessData.optLong(KEY_TIME_START, 0);
                valueHolder.mEndTime = businessData.optLong(KEY_TIME_END, 0);

                if (type.equals(TYPE_ORIENTATION) || type.equals("1")) {

                    // The code is replaced by the name, so "1" and "orientation" rules share one
                    // list.
                    type = TYPE_ORIENTATION;
                    // Detection is started again with the same listener for each added rule of
                    // this type.
                    Sensey.getInstance().startOrientationDetection(mOrientationListener);
                } else if (type.equals(TYPE_SHAKE) || type.equals("2")) {

                    type = TYPE_SHAKE;
                    Sensey.getInstance().startShakeDetection(mShakeListener);
                    Log.i(TAG, "onTriggerInfoAdded: sensor");
                } else if (type.equals(TYPE_FLIP) || type.equals("3")) {

                    type = TYPE_FLIP;
                    Sensey.getInstance().startFlipDetection(mFlipListener);
                } else if (type.equals(TYPE_PROXIMITY) || type.equals("4")) {

                    type = TYPE_PROXIMITY;
                    Sensey.getInstance().startProximityDetection(mProximityListener);
                } else if (type.equals(TYPE_LIGHT) || type.equals("5")) {

                    type = TYPE_LIGHT;
                    // The 15.0f argument is fixed; a light rule's JSON carries no light threshold
                    // of its own.
                    Sensey.getInstance().startLightDetection(15.0f, mLightListener);
                } else if (type.equals(TYPE_SOUND) || type.equals("6")) {

                    type = TYPE_SOUND;

                    //style代表分贝判断值, 大于则触发
                    if (triggerInfo.businessJsonData.has(PARAM_STYLE)) {
                        // optInt yields an int, so the threshold is always whole; autoboxing to
                        // Integer is immediately undone by the assignment.
                        Integer soundLevel = triggerInfo.businessJsonData.optInt(PARAM_STYLE);
                        valueHolder.mValue = soundLevel;
                        // Sound detection starts only once a threshold is known.
                        Sensey.getInstance().startSoundLevelDetection(mSoundLevelListener);
                    } else {
                        // A sound rule without style is dropped: no ValueHolder, no list entry, no
                        // detection.
                        return;
                    }
                } else if (type.equals(TYPE_ROTATION_ANGLE) || type.equals("7")) {
                    //暂不支持
                    return;
                } else if (type.equals(TYPE_TILT_DIRECTION) || type.equals("8")) {
                    //暂不支持
                    return;
                } else {
                    // Unknown types return before the holder is attached, so such a rule is never
                    // matched.
                    return;
                }

                // The holder must be attached before the rule enters its list, because callbacks
                // cast businessTag to ValueHolder as soon as the rule is visible there.
                triggerInfo.businessTag = valueHolder;
                addTriggerInfo2LocalMap(type, triggerInfo);
                Log.i(TAG, "onTriggerInfoAdded: " + type);
            }
        }
    }

    /**
     * 对应type放进map
     */
    private void addTriggerInfo2LocalMap(String type, TriggerInfo triggerInfo) {

        // mLock is taken before the list lock, the same order as in triggerByType and removal, so
        // no two paths hold these locks in opposite orders.
        synchronized (mLock) {
            List<TriggerInfo> list = getTriggerListByType(type);
            synchronized (list) {
                list.add(triggerInfo);
            }
        }
    }

    /**
     * 根据type获取对应的list
     */
    private List<TriggerInfo> getTriggerListByType(String type) {
        // Creates and registers an empty synchronized list on first lookup, so callers never get
        // null; lookups for types with no rules leave empty entries in the map.
        List<TriggerInfo> list;
        synchronized (mLock) {
            if (mTriggerMap.containsKey(type)) {
                list = mTriggerMap.get(type);
            } else {
                list = Collections.synchronizedList(new ArrayList<TriggerInfo>());
                mTriggerMap.put(type, list);
            }

        }
        return list;
    }

    @Override
    public void onTriggerInfoRemoved(TriggerInfo triggerInfo) {

        synchronized (mLock) {
            if (triggerInfo.businessJsonData != null) {
                // Normalised exactly as in onTriggerInfoAdded, so removal searches the list the
                // rule was filed in.
                String type = triggerInfo.businessJsonData.optString(PARAM_TYPE, DEFAULT_TYPE);

                if (type.equals(TYPE_ORIENTATION) || type.equals("1")) {

                    type = TYPE_ORIENTATION;
                } else if (type.equals(TYPE_SHAKE) || type.equals("2")) {

                    type = TYPE_SHAKE;
                } else if (type.equals(TYPE_FLIP) || type.equals("3")) {

                    type = TYPE_FLIP;
                } else if (type.equals(TYPE_PROXIMITY) || type.equals("4")) {

                    type = TYPE_PROXIMITY;
                } else if (type.equals(TYPE_LIGHT) || type.equals("5")) {

                    type = TYPE_LIGHT;
                } else if (type.equals(TYPE_SOUND) || type.equals("6")) {

                    type = TYPE_SOUND;
                } else if (type.equals(TYPE_ROTATION_ANGLE) || type.equals("7")) {
                    //暂不支持
                    return;
                } else if (type.equals(TYPE_TILT_DIRECTION) || type.equals("8")) {
                    //暂不支持
                    return;
                } else {
                    return;
                }

                List<TriggerInfo> list = getTriggerListByType(type);
                synchronized (list) {
                    // Removal uses TriggerInfo equality; a rule that was never stored, such as a
                    // sound rule without style, leaves the list unchanged.
                    list.remove(triggerInfo);
                }
                Log.i(TAG, "onTriggerInfoRemoved: " + list.size() + "  , type is : " + type);

                // Once the last rule of a type is removed its detector stops; this also happens
                // when the removed rule was never stored and the list was already empty.
                if (list.size() == 0) {
                    if (type.equals(TYPE_ORIENTATION) || type.equals("1")) {

                        Sensey.getInstance().stopOrientationDetection(mOrientationListener);
                    } else if (type.equals(TYPE_SHAKE) || type.equals("2")) {

                        Sensey.getInstance().stopShakeDetection(mShakeListener);
                    } else if (type.equals(TYPE_FLIP) || type.equals("3")) {

                        Sensey.getInstance().stopFlipDetection(mFlipListener);
                    } else if (type.equals(TYPE_PROXIMITY) || type.equals("4")) {

                        Sensey.getInstance().stopProximityDetection(mProximityListener);
                    } else if (type.equals(TYPE_LIGHT) || type.equals("5")) {

                        Sensey.getInstance().stopLightDetection(mLightListener);
                    } else if (type.equals(TYPE_SOUND) || type.equals("6")) {

                        // Sound stop takes no listener argument, unlike the other detectors.
                        Sensey.getInstance().stopSoundLevelDetection();
                    } else if (type.equals(TYPE_ROTATION_ANGLE) || type.equals("7")) {
                        //暂不支持
                        return;
                    } else if (type.equals(TYPE_TILT_DIRECTION) || type.equals("8")) {
                        //暂不支持
                        return;
                    } else {
                        return;
                    }

                }

                Log.i(TAG, "onTriggerInfoRemoved: ");
            }
        }
    }

    @Override
    public void onAllTriggerRemoved() {

        synchronized (mLock) {
            // Only the lists are cleared; the state fields and time gaps keep their values, and
            // later callbacks find empty lists and fire nothing.
            mTriggerMap.clear();
        }
    }

    @Override
    public void release() {
        super.release();
        // Stops Sensey detection after the base class has released.
        Sensey.getInstance().stop();
    }

    /**
     * Fires every rule of the type whose configured style is 0 or absent, or equals the style the
     * callback passed; a flip rule with style 2 fires on onFaceDown only. Any throwable ends the
     * loop for the remaining rules and is discarded.
     */
    private void triggerByType(String type, JSONObject paramOutObj, int style) {
        try {
            synchronized (mLock) {
                List<TriggerInfo> list = getTriggerListByType(type);
                synchronized (list) {
                    for (TriggerInfo triggerInfo : list) {

                        int configStyle = triggerInfo.businessJsonData.optInt(PARAM_STYLE, 0);

                        if (configStyle == 0 || configStyle == style) {

                            try {
                                // As in the sound listener, the shared payload gets each rule's id
                                // just before toString snapshots it into that rule.
                                paramOutObj.put("id", triggerInfo.ruleUUID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            triggerInfo.paramOut = paramOutObj.toString();
                            // A match dropped by this background check leaves the rule's count and
                            // last trigger time unchanged.
                            if (!OnlineMonitorAdapter.isFullInBackGround()) {
                                fireIfAllowed(triggerInfo, (ValueHolder) triggerInfo.businessTag);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Fires the rule only if all three checks pass: the rule's time window, the remaining trigger
     * count, and the fatigue gap since its last trigger. The count and last-trigger time are
     * updated before onTrigger. A throw inside onTrigger still counts toward maxTriggerCount and
     * fatigue.
     */
    private void fireIfAllowed(TriggerInfo triggerInfo, ValueHolder valueHolder) {
        // The checks run left to right and stop at the first false, so fatigue is checked only
        // when the time window and the count pass; the clock is read again below to record the
        // trigger.
        if (checkTimeValid(valueHolder.mStartTime, valueHolder.mEndTime) && checkTriggerTimeValid(valueHolder.mMaxTriggerTimes, valueHolder.mTriggerTimes) && checkFatigueValid(System.currentTimeMillis(), valueHolder.mLastTriggerTime, valueHolder.mFatigueTime)) {
            valueHolder.mLastTriggerTime = System.currentTimeMillis();
            valueHolder.mTriggerTimes++;
            onTrigger(triggerInfo);
        }
    }
}
