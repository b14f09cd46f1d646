/*
 * Turns device sensor events from the Sensey singleton into rule firings for the awareness rule
 * engine. onTriggerInfoAdded reads a sensor type and timing limits from each rule's JSON, starts
 * the matching Sensey detector and files the rule in a per-type list. onTriggerInfoRemoved drops
 * the rule and stops that detector once its list is empty. Each detector callback builds a small
 * JSON payload and suppresses repeats of the same state, or events inside a debounce window. It
 * then hands the payload to triggerByType, or for sound to its own loop, and both fire the
 * matching rules through fireIfAllowed. setup initialises Sensey and release stops it.
 */
package com.tmall.wireless.awareness_api.awareness.plugin.trigger;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;
import android.widget.Toast;

import com.tmall.awareness_ext.utils.OnlineMonitorAdapter;
import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.FlipDetector;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.LightDetector;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.MovementDetector;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.OrientationDetector;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.ProximityDetector;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.Sensey;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.ShakeDetector;
import com.tmall.wireless.awareness_api.awareness.plugin.trigger.sensey.SoundLevelDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SenseyTrigger extends AbsTrigger {
    private static final String TAG = "SenseyTrigger";

    /**
     * Keys read from each rule's businessJsonData into its ValueHolder. fatigueTime is given in
     * seconds and is scaled to milliseconds on read, while startTime and endTime are stored as
     * given.
     */
    private static final String KEY_FATIGUE_TIME = "fatigueTime";
    private static final String KEY_MAX_TRIGGER = "maxTriggerCount";
    private static final String KEY_TIME_START = "startTime";
    private static final String KEY_TIME_END = "endTime";

    /**
     * optString returns this when the rule has no type key, so onTriggerInfoAdded and
     * onTriggerInfoRemoved treat such a rule as having no sensor and return.
     */
    private static final String DEFAULT_TYPE = "empty";

    private static final String PARAM_TYPE = "type";
    private static final String PARAM_STYLE = "style";

    /**
     * Each sensor type is accepted either by name or by its numeric string; e.g. "2" and "shake"
     * both select shake detection. Lists in mTriggerMap are keyed only by the name form.
     */
    private static final String TYPE_ORIENTATION = "orientation";
    private static final String TYPE_ORIENTATION_INT = "1";
    private static final String TYPE_SHAKE = "shake";
    private static final String TYPE_SHAKE_INT = "2";
    private static final String TYPE_FLIP = "flip";
    private static final String TYPE_FLIP_INT = "3";
    private static final String TYPE_PROXIMITY = "proximity";
    private static final String TYPE_PROXIMITY_INT = "4";
    private static final String TYPE_LIGHT = "light";
    private static final String TYPE_LIGHT_INT = "5";
    private static final String TYPE_SOUND = "sound";
    private static final String TYPE_SOUND_INT = "6";
    private static final String TYPE_ROTATION_ANGLE = "rotationAngle";
    private static final String TYPE_ROTATION_ANGLE_INT = "7";
    private static final String TYPE_TILT_DIRECTION = "tiltDirection";
    private static final String TYPE_TILT_DIRECTION_INT = "8";

    /**
     * Maps a normalised type name to the rules waiting on it. It is guarded by mLock, and each
     * list is also a synchronized list that is locked again while it is iterated, since iterating
     * such a list needs the caller to hold its lock.
     */
    private HashMap<String, List<TriggerInfo>> mTriggerMap = new HashMap<>();
    /**
     * Last state reported by each detector, shared by all rules of that type, with -1 meaning
     * nothing seen yet. Callbacks compare against it so a repeated state does not fire again.
     * Removing rules does not reset these fields.
     */
    private int mCurrentOrientationState = -1;
    private int mCurrentFlipState = -1;
    private int mCurrentProximityState = -1;
    private int mCurrentLightState = -1;

    /**
     * When true, each handled detector event also shows a short Toast through mContext.
     */
    private boolean mDebug = false;

    private Object mLock = new Object();

    @Override
    public void init() {

    }

    /**
     * Calls the parent setup first, then initialises the Sensey singleton with the Context. The
     * start calls in onTriggerInfoAdded go through the same singleton.
     */
    @Override
    public void setup(Context context) {
        super.setup(context);
        Sensey.getInstance().init(context);
    }

    /**
     * Ignores rules with no JSON or no type. Otherwise it reads the timing limits into a new
     * ValueHolder, starts the detector for the type and stores the rule, but only for the six
     * handled sensors. rotationAngle, tiltDirection and any unknown type return before anything is
     * stored.
     */
    @Override
    public void onTriggerInfoAdded(TriggerInfo triggerInfo) {
        if (triggerInfo.businessJsonData == null) {
            return;
        }
        JSONObject dataJson = triggerInfo.businessJsonData;
        String type = dataJson.optString(PARAM_TYPE, DEFAULT_TYPE);
        if (type.equals(DEFAULT_TYPE)) {
            return;
        }
        //时间过滤相关
        ValueHolder holder = new ValueHolder();
        // Seconds become milliseconds; e.g. 5 becomes 5000. Missing keys default to 0 here, which
        // replaces the -1 defaults of the holder fields.
        holder.mFatigueTime = dataJson.optLong(KEY_FATIGUE_TIME, 0) * 1000;
        holder.mMaxTriggerTimes = dataJson.optInt(KEY_MAX_TRIGGER, 0);
        holder.mStartTime = dataJson.optLong(KEY_TIME_START, 0);
        holder.mEndTime = dataJson.optLong(KEY_TIME_END, 0);
        // type is rewritten to its name form so a rule given as "1" and one given as "orientation"
        // land in the same list.
        if (type.equals(TYPE_ORIENTATION) || type.equals(TYPE_ORIENTATION_INT)) {
            type = TYPE_ORIENTATION;
            Sensey.getInstance().startOrientationDetection(mOrientationListener);
        } else if (type.equals(TYPE_SHAKE) || type.equals(TYPE_SHAKE_INT)) {
            type = TYPE_SHAKE;
            Sensey.getInstance().startShakeDetection(mShakeListener);
            Log.i(TAG, "onTriggerInfoAdded: sensor");
        } else if (type.equals(TYPE_FLIP) || type.equals(TYPE_FLIP_INT)) {
            type = TYPE_FLIP;
            Sensey.getInstance().startFlipDetection(mFlipListener);
        } else if (type.equals(TYPE_PROXIMITY) || type.equals(TYPE_PROXIMITY_INT)) {
            type = TYPE_PROXIMITY;
            Sensey.getInstance().startProximityDetection(mProximityListener);
        } else if (type.equals(TYPE_LIGHT) || type.equals(TYPE_LIGHT_INT)) {
            type = TYPE_LIGHT;
            //光线阈值先写死
            Sensey.getInstance().startLightDetection(15, mLightListener);
        } else if (type.equals(TYPE_SOUND) || type.equals(TYPE_SOUND_INT)) {
            type = TYPE_SOUND;
            // A sound rule needs a style, which is kept in mValue and later compared with the
            // reported sound level. Without a style the rule is dropped and sound detection is not
            // started.
            if (triggerInfo.businessJsonData.has(PARAM_STYLE)) {
                Integer valueStyle = triggerInfo.businessJsonData.optInt(PARAM_STYLE);
                holder.mValue = valueStyle;
                Sensey.getInstance().startSoundLevelDetection(mSoundLevelListener);
            } else {
                return;
            }
        } else if (type.equals(TYPE_ROTATION_ANGLE) || type.equals(TYPE_ROTATION_ANGLE_INT)) {
            return;
        } else if (type.equals(TYPE_TILT_DIRECTION) || type.equals(TYPE_TILT_DIRECTION_INT)) {
            return;
        } else {
            return;
        }
        // The holder travels with the rule as businessTag. Both firing paths cast it back, and
        // this is the only place rules are stored, so each stored rule carries one.
        triggerInfo.businessTag = holder;
        addTriggerInfo2LocalMap(type, triggerInfo);
        Log.i(TAG, "onTriggerInfoAdded: " + type);
    }

    /**
     * Takes mLock before the list lock, the same order that triggerByType and onTriggerInfoRemoved
     * use, so these paths do not wait on each other in opposite orders.
     */
    private void addTriggerInfo2LocalMap(String type, TriggerInfo triggerInfo) {
        synchronized (mLock) {
            List<TriggerInfo> triggerList = getTriggerListByType(type);
            synchronized (triggerList) {
                triggerList.add(triggerInfo);
            }
        }
    }

    /**
     * Creates and stores an empty synchronized list the first time a type is looked up, so it
     * never returns null. Removal and the event paths can therefore create an empty entry for a
     * type that no rule was added for.
     */
    private List<TriggerInfo> getTriggerListByType(String type) {
        synchronized (mLock) {
            List<TriggerInfo> triggerList;
            if (mTriggerMap.containsKey(type)) {
                triggerList = mTriggerMap.get(type);
            } else {
                triggerList = Collections.synchronizedList(new ArrayList<TriggerInfo>());
                mTriggerMap.put(type, triggerList);
            }
            return triggerList;
        }
    }

    /**
     * Maps the rule's type to its name form as onTriggerInfoAdded does, removes the rule from that
     * list and, once the list is empty, stops the detector for that type. The whole body runs
     * under mLock.
     */
    @Override
    public void onTriggerInfoRemoved(TriggerInfo triggerInfo) {
        synchronized (mLock) {
            if (triggerInfo.businessJsonData == null) {
                return;
            }
            JSONObject dataJson = triggerInfo.businessJsonData;
            String type = dataJson.optString(PARAM_TYPE, DEFAULT_TYPE);
            if (type.equals(TYPE_ORIENTATION) || type.equals(TYPE_ORIENTATION_INT)) {
                type = TYPE_ORIENTATION;
            } else if (type.equals(TYPE_SHAKE) || type.equals(TYPE_SHAKE_INT)) {
                type = TYPE_SHAKE;
            } else if (type.equals(TYPE_FLIP) || type.equals(TYPE_FLIP_INT)) {
                type = TYPE_FLIP;
            } else if (type.equals(TYPE_PROXIMITY) || type.equals(TYPE_PROXIMITY_INT)) {
                type = TYPE_PROXIMITY;
            } else if (type.equals(TYPE_LIGHT) || type.equals(TYPE_LIGHT_INT)) {
                type = TYPE_LIGHT;
            } else if (type.equals(TYPE_SOUND) || type.equals(TYPE_SOUND_INT)) {
                type = TYPE_SOUND;
            } else if (type.equals(TYPE_ROTATION_ANGLE) || type.equals(TYPE_ROTATION_ANGLE_INT) || type.equals(TYPE_TILT_DIRECTION) || type.equals(TYPE_TILT_DIRECTION_INT)) {
                return;
            } else {
                return;
            }
            List<TriggerInfo> triggerInfos = getTriggerListByType(type);
            synchronized (triggerInfos) {
                // List.remove drops the first element equal to triggerInfo by its equals. A rule
                // that was never stored leaves the list unchanged, and the emptiness check below
                // still runs.
                triggerInfos.remove(triggerInfo);
            }
            Log.i(TAG, "onTriggerInfoRemoved: " + triggerInfos.size() + "  , type is : " + type);
            // Detection stops only when no rule of the type remains; e.g. with two shake rules,
            // removing one keeps the shake listener registered.
            if (triggerInfos.size() == 0) {
                if (type.equals(TYPE_ORIENTATION) || type.equals(TYPE_ORIENTATION_INT)) {
                    Sensey.getInstance().stopOrientationDetection(mOrientationListener);
                } else if (type.equals(TYPE_SHAKE) || type.equals(TYPE_SHAKE_INT)) {
                    Sensey.getInstance().stopShakeDetection(mShakeListener);
                } else if (type.equals(TYPE_FLIP) || type.equals(TYPE_FLIP_INT)) {
                    Sensey.getInstance().stopFlipDetection(mFlipListener);
                } else if (type.equals(TYPE_PROXIMITY) || type.equals(TYPE_PROXIMITY_INT)) {
                    Sensey.getInstance().stopProximityDetection(mProximityListener);
                } else if (type.equals(TYPE_LIGHT) || type.equals(TYPE_LIGHT_INT)) {
                    Sensey.getInstance().stopLightDetection(mLightListener);
                } else if (type.equals(TYPE_SOUND) || type.equals(TYPE_SOUND_INT)) {
                    // Sound detection is stopped without passing a listener, unlike the other
                    // detectors.
                    Sensey.getInstance().stopSoundLevelDetection();
                } else if (type.equals(TYPE_ROTATION_ANGLE) || type.equals(TYPE_ROTATION_ANGLE_INT) || type.equals(TYPE_TILT_DIRECTION) || type.equals(TYPE_TILT_DIRECTION_INT)) {
                    return;
                } else {
                    return;
                }
            }
            Log.i(TAG, "onTriggerInfoRemoved: ");
        }
    }

    /**
     * Drops all stored rules at once by clearing the map. The next lookup of any type creates a
     * fresh empty list.
     */
    @Override
    public void onAllTriggerRemoved() {
        synchronized (mLock) {
            mTriggerMap.clear();
        }
    }

    /**
     * Calls the parent release, then stops the Sensey singleton.
     */
    @Override
    public void release() {
        super.release();
        Sensey.getInstance().stop();
    }

    /**
     * Shake events closer than 3000 ms to the last handled one are ignored. mLastDetected starts
     * at 0, so the first shake always passes. triggerByType is called with style 0, which matches
     * only rules whose style is 0 or missing.
     */
    private ShakeDetector.ShakeListener mShakeListener = new ShakeDetector.ShakeListener() {
        private long mLastDetected = 0;

        @Override
        public void onShakeDetected() {
            Log.d(TAG, "onShakeDetected: ");
            long curTs = System.currentTimeMillis();
            if (curTs - mLastDetected < 3000) {
                return;
            }
            mLastDetected = curTs;
            // The payload carries type and property, and triggerByType adds each matching rule's
            // id before copying it into paramOut.
            JSONObject nativeData = new JSONObject();
            try {
                nativeData.put(PARAM_TYPE, TYPE_SHAKE);
                nativeData.put("property", TYPE_SHAKE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            triggerByType(TYPE_SHAKE, nativeData, 0);
            if (mDebug) {
                Toast.makeText(mContext, "\u6447\u4e00\u6447", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onShakeStopped() {

        }
    };

    /**
     * Flip state 1 is face up and 2 is face down. Each callback fires only on a change and passes
     * the same number as the style, so a rule with style 1 sees only face-up, style 2 only
     * face-down, and style 0 both.
     */
    private FlipDetector.FlipListener mFlipListener = new FlipDetector.FlipListener() {
        @Override
        public void onFaceUp() {
            if (mCurrentFlipState != 1) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_FLIP);
                    nativeData.put("property", "faceUp");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_FLIP, nativeData, 1);
                mCurrentFlipState = 1;
                if (mDebug) {
                    Toast.makeText(mContext, "\u9762\u671d\u4e0a", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onFaceDown() {
            if (mCurrentFlipState != 2) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_FLIP);
                    nativeData.put("property", "faceDown");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_FLIP, nativeData, 2);
                mCurrentFlipState = 2;
                if (mDebug) {
                    Toast.makeText(mContext, "\u9762\u671d\u4e0b", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Light state 1 is dark and 2 is light, passed as style 1 and 2 in the same way as flip.
     */
    private LightDetector.LightListener mLightListener = new LightDetector.LightListener() {
        @Override
        public void onDark() {
            if (mCurrentLightState != 1) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_LIGHT);
                    nativeData.put("property", "dark");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_LIGHT, nativeData, 1);
                mCurrentLightState = 1;
                if (mDebug) {
                    Toast.makeText(mContext, "\u5149\u7ebf\u5f31", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onLight() {
            if (mCurrentLightState != 2) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_LIGHT);
                    nativeData.put("property", TYPE_LIGHT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_LIGHT, nativeData, 2);
                mCurrentLightState = 2;
                if (mDebug) {
                    Toast.makeText(mContext, "\u5149\u7ebf\u5f3a", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private MovementDetector.MovementListener mMovementListener = new MovementDetector.MovementListener() {
        @Override
        public void onStationary() {

        }

        @Override
        public void onMovement() {

        }
    };

    /**
     * Orientation states are 1 top, 2 bottom, 3 right and 4 left. Top and bottom both fire with
     * style 2, and right and left both with style 1, so a style-2 rule receives either end up and
     * the property in paramOut tells them apart.
     */
    private OrientationDetector.OrientationListener mOrientationListener = new OrientationDetector.OrientationListener() {
        @Override
        public void onTopSideUp() {
            // Only a first callback of onTopSideUp is suppressed, and it records state 1. A later
            // top-up fires only after another side was seen. A first callback of any other side
            // fires immediately.
            if (mCurrentOrientationState == -1) {
                //首次回调只记录状态，不触发
                mCurrentOrientationState = 1;
            } else if (mCurrentOrientationState != 1) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_ORIENTATION);
                    nativeData.put("property", "onTop");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_ORIENTATION, nativeData, 2);
                mCurrentOrientationState = 1;
                if (mDebug) {
                    Toast.makeText(mContext, "\u624b\u673a\u9876\u90e8\u671d\u4e0a", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onBottomSideUp() {
            if (mCurrentOrientationState != 2) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_ORIENTATION);
                    nativeData.put("property", "onBottom");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_ORIENTATION, nativeData, 2);
                mCurrentOrientationState = 2;
                if (mDebug) {
                    Toast.makeText(mContext, "\u624b\u673a\u5e95\u90e8\u671d\u4e0a", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onRightSideUp() {
            if (mCurrentOrientationState != 3) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_ORIENTATION);
                    nativeData.put("property", "onRight");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_ORIENTATION, nativeData, 1);
                mCurrentOrientationState = 3;
                if (mDebug) {
                    Toast.makeText(mContext, "\u624b\u673a\u53f3\u4fa7\u671d\u4e0a", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onLeftSideUp() {
            if (mCurrentOrientationState != 4) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_ORIENTATION);
                    nativeData.put("property", "onLeft");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_ORIENTATION, nativeData, 1);
                mCurrentOrientationState = 4;
                if (mDebug) {
                    Toast.makeText(mContext, "\u624b\u673a\u5de6\u4fa7\u671d\u4e0a", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Proximity state 1 is near and 2 is far, passed as style 1 and 2.
     */
    private ProximityDetector.ProximityListener mProximityListener = new ProximityDetector.ProximityListener() {
        @Override
        public void onNear() {
            if (mCurrentProximityState != 1) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_PROXIMITY);
                    nativeData.put("property", "near");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_PROXIMITY, nativeData, 1);
                mCurrentProximityState = 1;
                if (mDebug) {
                    Toast.makeText(mContext, "\u9760\u542c\u7b52\u8ddd\u79bb\u8fd1", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFar() {
            if (mCurrentProximityState != 2) {
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_PROXIMITY);
                    nativeData.put("property", "far");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                triggerByType(TYPE_PROXIMITY, nativeData, 2);
                mCurrentProximityState = 2;
                if (mDebug) {
                    Toast.makeText(mContext, "\u9760\u542c\u7b52\u8ddd\u79bb\u8fdc", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Unlike the other detectors, matching compares the reported level with each rule's mValue
     * instead of comparing styles.
     */
    private SoundLevelDetector.SoundLevelListener mSoundLevelListener = new SoundLevelDetector.SoundLevelListener() {

        // Time of the last handled sound event. It starts at 0, so the first event always passes
        // the 2000 ms check.
        long mLastDetected = 0;

        @Override
        public void onSoundDetected(float soundLevel) {
            synchronized (mLock) {
                long curTs = System.currentTimeMillis();
                // Sound events less than 2000 ms apart are dropped. Like triggerByType, this
                // path applies the time-window, count and fatigue checks, and it swallows every
                // error from the loop.
                if (curTs - mLastDetected < 2000) {
                    return;
                }
                mLastDetected = curTs;
                JSONObject nativeData = new JSONObject();
                try {
                    nativeData.put(PARAM_TYPE, TYPE_SOUND);
                    nativeData.put("property", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    List<TriggerInfo> list = getTriggerListByType(TYPE_SOUND);
                    Iterator<TriggerInfo> it = list.iterator();
                    while (it.hasNext()) {
                        TriggerInfo info = it.next();
                        // The cast relies on onTriggerInfoAdded, which sets a ValueHolder on each
                        // rule it stores.
                        ValueHolder holder = (ValueHolder) info.businessTag;
                        // Fires only when the level is strictly above the rule's threshold; e.g.
                        // with mValue 60, a level of 72.5 fires but 60.0 does not.
                        if (holder.mValue < soundLevel) {
                            try {
                                nativeData.put("id", info.ruleUUID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The same nativeData is reused for every rule, so id is overwritten
                            // each time. paramOut keeps this rule's own id because toString is
                            // taken before the next rule is handled.
                            info.paramOut = nativeData.toString();
                            // While OnlineMonitorAdapter.isFullInBackGround() returns true, rules
                            // are not fired, but paramOut is still updated.
                            if (!OnlineMonitorAdapter.isFullInBackGround()) {
                                fireIfAllowed(info, holder);
                            }
                        }
                    }
                } catch (Throwable e) {

                }
                if (mDebug) {
                    Toast.makeText(mContext, "\u58f0\u97f3\u5206\u8d1d\u662f " + soundLevel, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Delivers one event to each stored rule of the type whose style matches. A rule with style 0
     * or no style matches any event; otherwise its style must equal the style passed in. Rules are
     * handled in list order while both mLock and the list lock are held.
     */
    private void triggerByType(String type, JSONObject nativeData, int style) {
        try {
            synchronized (mLock) {
                List<TriggerInfo> twList = getTriggerListByType(type);
                synchronized (twList) {
                    Iterator<TriggerInfo> it = twList.iterator();
                    while (it.hasNext()) {
                        TriggerInfo info = it.next();
                        int currentStyle = info.businessJsonData.optInt(PARAM_STYLE, 0);
                        // E.g. a proximity rule with style 2 is skipped by onNear, which passes
                        // style 1, and is fired by onFar, which passes style 2.
                        if (currentStyle == 0 || currentStyle == style) {
                            try {
                                // As in the sound path, id is overwritten for each rule and the
                                // string snapshot below keeps it per rule.
                                nativeData.put("id", info.ruleUUID);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            info.paramOut = nativeData.toString();
                            if (!OnlineMonitorAdapter.isFullInBackGround()) {
                                // An exception from onTrigger is swallowed by the outer catch,
                                // and the remaining rules are skipped.
                                fireIfAllowed(info, (ValueHolder) info.businessTag);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }

    }

    /**
     * Fires the rule only if its time window, trigger count and fatigue checks all pass. The
     * trigger count and the last trigger time are updated before onTrigger runs, so they count a
     * fire even if onTrigger throws.
     */
    private void fireIfAllowed(TriggerInfo info, ValueHolder holder) {
        // The three checks run left to right and stop at the first false. The fatigue check gets
        // the current time, the last fire time and the fatigue length in milliseconds.
        if (checkTimeValid(holder.mStartTime, holder.mEndTime) && checkTriggerTimeValid(holder.mMaxTriggerTimes, holder.mTriggerTimes) && checkFatigueValid(System.currentTimeMillis(), holder.mLastTriggerTime, holder.mFatigueTime)) {
            holder.mLastTriggerTime = System.currentTimeMillis();
            holder.mTriggerTimes++;
            onTrigger(info);
        }
    }


    /**
     * Per-rule limits and counters, kept in TriggerInfo.businessTag. onTriggerInfoAdded replaces
     * the -1 defaults, except mValue, which stays -1 for rules other than sound. mLastTriggerTime
     * and mTriggerTimes start at 0 and are advanced by fireIfAllowed.
     */
    class ValueHolder {
        /**
         * Milliseconds, already scaled from the rule's seconds.
         */
        long mFatigueTime = -1;
        long mLastTriggerTime;
        int mMaxTriggerTimes = -1;
        int mTriggerTimes;
        long mStartTime = -1;
        long mEndTime = -1;
        /**
         * Sound level threshold taken from the rule's style.
         */
        int mValue = -1;

    }

}
