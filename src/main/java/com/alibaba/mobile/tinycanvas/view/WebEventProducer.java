/*
 * Turns touch input on a bound canvas view into named JSON events for a WebEventHandler. Binding
 * picks one of two listeners: a direct one set on the view itself, or a hit-test one registered
 * through CanvasViewTouchManager on the view's grandparent. The hit-test listener forwards only
 * touches inside the bounds of the view's parent and records that parent's offset. Both listeners
 * feed dispatchTouch, which emits touch start, move, end and cancel events and then passes the
 * event to a GestureDetector that emits tap and long-tap events using the offsets last stored in
 * the fields. emitEvent either filters names against a whitelist or sends them under their full
 * event type.
 */
package com.alibaba.mobile.tinycanvas.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.mobile.tinycanvas.util.TinyCanvasUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Director of dispatching motion events to web caller.
 * <br/>
 */
public class WebEventProducer {


    private Context context;

    /**
     * Pointers seen at the previous MOVE, used to report only the pointers that changed; cleared
     * on UP and CANCEL.
     */
    private List<TouchPoint> activePointers;

    /**
     * Reused for every event: each build overwrites and returns the same object, so a handler that
     * keeps it sees it change with the next event.
     */
    private JSONObject detailJson;
    private JSONObject touchJson;

    private EventDetail detailPoint;

    private GestureDetector gestureDetector;

    /**
     * Scratch buffer filled for each pointer by getPointerCoords.
     */
    private MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();

    private Rect hitRect = new Rect();

    /**
     * Offsets from the last touch listener call, read later by the gesture callbacks through
     * dispatchGesture.
     */
    private float offsetX;

    private float offsetY;

    private boolean useWhiteList = false;
    private WebEventHandler eventHandler;
    private List<String> eventWhiteList;

    private View boundView;

    private View.OnTouchListener hitTestTouchListener;

    private View.OnTouchListener directTouchListener;

    /**
     * deepTest from the last bind; decides whether the direct listener consumes events.
     */
    private boolean directTouch;

    /**
     * Records which listener the last bind installed, so that unbindTouch knows which one to undo.
     */
    private boolean directListenerSet;

    private String bizType;

    public WebEventProducer(Context context, WebEventHandler eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
        activePointers = new ArrayList<>();
        detailJson = new JSONObject();
        touchJson = new JSONObject();
        detailPoint = new EventDetail(0, 0);
        eventWhiteList = new ArrayList<>();

        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Emits tap with the offsets stored by the listener that delivered this event.
                dispatchGesture("onTap", "tap", motionEvent);
                return false;
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning true on down makes gestureDetector.onTouchEvent, and so dispatchTouch,
                // report ACTION_DOWN as handled.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                // Long press is emitted when the detector decides so, with whatever offsets were
                // last stored.
                dispatchGesture("onLongTap", "longTap", motionEvent);
            }
        });

        directTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In deep-test mode coordinates are taken as the view's own, and the detector's
                // result becomes the return value, so a handled down keeps the rest of the gesture
                // on this view.
                if (directTouch) {
                    offsetX = 0;
                    offsetY = 0;
                    return dispatchTouch(event, 0, 0);
                } else {
                    // Otherwise events are still emitted but never consumed, which leaves the
                    // view's normal handling to run.
                    dispatchTouch(event, 0, 0);
                    return false;
                }
            }
        };

        hitTestTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // v is the root view whose dispatcher called this listener; the target is the
                // bound view's parent, whose hit rect is in the coordinates of its own parent.
                View targetView = getTargetView();
                if (targetView == null) {
                    return false;
                }

                targetView.getHitRect(hitRect);


                final int scrollX = v.getScrollX();
                final int scrollY = v.getScrollY();

                // Example: hitRect.left 100, scrollX 20 and event x 150 give hitX 170 for the
                // bounds test and offsetX 80, so the emitted x is 150 - 80 = 70, the position
                // inside the target.
                offsetX = hitRect.left - scrollX;
                offsetY = hitRect.top - scrollY;
                int hitX = (int) event.getX() + scrollX;
                int hitY = (int) event.getY() + scrollY;

                // Touches outside the target return false so the root's dispatcher can offer them
                // to the next listener.
                if (hitRect.contains(hitX, hitY)) {
                    dispatchTouch(event, offsetX, offsetY);
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    public boolean bindFiltered(View view, boolean deepTest) {
        // From then on events are emitted only if their lowercased name is in the whitelist.
        useWhiteList = true;
        return bindView(view, deepTest, true);
    }

    public boolean bindTouch(View view, boolean deepTest) {
        return bindView(view, deepTest, false);
    }

    private boolean bindView(View view, boolean deepTest, boolean useWhiteList) {
        boundView = view;
        directTouch = deepTest;
        // True exactly when one of the two branches below installs the direct listener.
        directListenerSet = deepTest || (!useWhiteList && TinyCanvasUtil.isParentFrameLayout(view));
        // A FrameLayout parent without a whitelist gets the direct listener, whose events are then
        // emitted but not consumed.
        if (!useWhiteList && TinyCanvasUtil.isParentFrameLayout(view)) {
            view.setOnTouchListener(directTouchListener);
            return true;
        }
        if (deepTest) {
            view.setOnTouchListener(directTouchListener);
            return true;
        }
        // Otherwise the hit-test listener is registered with the manager for the view's
        // grandparent, and the manager's result is returned.
        return CanvasViewTouchManager.getInstance().bindTouchEvent(boundView, hitTestTouchListener, useWhiteList);
    }

    public void setWhiteList(List<String> whiteList) {
        eventWhiteList = whiteList;
    }

    public void setBizType(String bizType) {

        this.bizType = bizType;
    }

    public void unbindTouch(View view) {
        // Which path is undone depends on the listener set by the most recent bind.
        if (directListenerSet) {
            view.setOnTouchListener(null);
        } else {
            CanvasViewTouchManager.getInstance().unbindTouchEvent(view);
        }
    }

    private boolean dispatchTouch(MotionEvent motionEvent, float offsetX, float offsetY) {
        // 处理触摸
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 包含多点触控的时候第一个触点按下
                emitEvent("onTouchStart", "touchStart", motionEvent, offsetX, offsetY);
                break;
            case MotionEvent.ACTION_MOVE:
                emitEvent("onTouchMove", "touchMove", motionEvent, offsetX, offsetY);
                break;
            case MotionEvent.ACTION_UP:
                // 包含多点触控的时候最后一个触点抬起
                emitEvent("onTouchEnd", "touchEnd", motionEvent, offsetX, offsetY);
                break;
            case MotionEvent.ACTION_CANCEL:
                emitEvent("onTouchCancel", "touchCancel", motionEvent, offsetX, offsetY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多点触控触点一个个按下
                emitEvent("onTouchStart", "touchStart", motionEvent, offsetX, offsetY);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 多点触控触点一个个抬起
                emitEvent("onTouchEnd", "touchEnd", motionEvent, offsetX, offsetY);
                break;
        }

        // Every event, including actions not listed above, is also fed to the gesture detector,
        // whose result is returned; tap and long-tap arrive from its callbacks.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private void dispatchGesture(String eventType, String eventName, MotionEvent motionEvent) {
        // Uses the offset fields rather than parameters, since the detector callbacks carry only
        // the event.
        emitEvent(eventType, eventName, motionEvent, offsetX, offsetY);
    }

    private TouchPoint copyPoint(TouchPoint point) {
        return point.clone();
    }

    private void copyPointers(List<TouchPoint> target, List<TouchPoint> origin) {
        // Null or empty input adds nothing.
        if (origin == null || origin.isEmpty()) {
            return;
        }

        for (TouchPoint point : origin) {
            target.add(copyPoint(point));
        }
    }

    private void emitEvent(String eventType, String eventName, MotionEvent motionEvent, float offsetX, float offsetY) {
        if (eventHandler == null) {
            return;
        }

        if (useWhiteList) {
            // Matching uses the lowercased name, e.g. touchStart is checked and sent as
            // touchstart, so whitelist entries must be lowercase to match.
            if (eventWhiteList.contains(eventName.toLowerCase())) {
                JSONObject json = buildEventJson(eventName, motionEvent, offsetX, offsetY);
                eventHandler.onEventDispatched(eventName.toLowerCase(), motionEvent, json);
            }
        } else {
            String wholeName = eventType;
            // For one specific bizType the event type gets a fixed prefix; any other value,
            // including null, sends it unchanged.
            if (TextUtils.equals(bizType, "Mobile.Alipay")) {
                wholeName = "nbcomponent.canvas." + wholeName;
            }
            JSONObject json = buildEventJson(eventName, motionEvent, offsetX, offsetY);
            eventHandler.onEventDispatched(wholeName, motionEvent, json);
        }
    }

    private JSONObject buildEventJson(String eventName, MotionEvent motionEvent, float offsetX, float offsetY) {
        // Tap and long-tap carry one position, taken from the event's primary pointer, shifted by
        // the offset and passed through dpToPx; all other events carry full pointer lists.
        if (TextUtils.equals(eventName, "longTap") || TextUtils.equals(eventName, "tap")) {
            return buildDetailJson(eventName,
                    TinyCanvasUtil.dpToPx(context, subtract(motionEvent.getX(), offsetX)),
                    TinyCanvasUtil.dpToPx(context, subtract(motionEvent.getY(), offsetY)));
        } else {
            List<TouchPoint> touches = new ArrayList<>(2);
            List<TouchPoint> changedTouches = new ArrayList<>(2);
            TouchPoint tmpPoint;

            // touches lists every pointer in the event, with offset-corrected and converted
            // coordinates.
            for (int i = 0, cnt = motionEvent.getPointerCount(); i < cnt; i++) {
                tmpPoint = new TouchPoint();
                tmpPoint.identifier = motionEvent.getPointerId(i);
                motionEvent.getPointerCoords(i, pointerCoords);
                tmpPoint.x = TinyCanvasUtil.dpToPx(context, subtract(pointerCoords.x, offsetX));
                tmpPoint.y = TinyCanvasUtil.dpToPx(context, subtract(pointerCoords.y, offsetY));
                touches.add(tmpPoint);
            }

            switch (motionEvent.getActionMasked()) {
                // 多点触控触点一个个按下,第一个触点按下
                case MotionEvent.ACTION_DOWN:
                    copyPointers(changedTouches, touches);
                    break;
                // 多点触控触点一个个按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The action index names the pointer that just went down, so only that one is
                    // changed.
                    tmpPoint = touches.get(motionEvent.getActionIndex());
                    if (null != tmpPoint) {
                        changedTouches.add(copyPoint(tmpPoint));
                    }
                    break;
                // 多点触控触点一个个抬起,最后一个触点抬起
                case MotionEvent.ACTION_UP:
                    copyPointers(changedTouches, touches);
                    // After the last pointer lifts, touches is emptied and the move history reset,
                    // so the next gesture starts fresh.
                    touches.clear();
                    activePointers.clear();
                    break;
                // 多点触控触点一个个抬起
                case MotionEvent.ACTION_POINTER_UP:
                    // The lifting pointer is removed from touches and reported only in
                    // changedTouches; e.g. with pointers 0 and 1 down and index 1 lifting, touches
                    // keeps pointer 0 and changedTouches holds pointer 1.
                    tmpPoint = touches.remove(motionEvent.getActionIndex());
                    if (null != tmpPoint) {
                        changedTouches.add(tmpPoint);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    copyPointers(changedTouches, touches);
                    touches.clear();
                    activePointers.clear();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 多点触控触点一个个进行移动
                    for (TouchPoint pointer : touches) {
                        if (!activePointers.contains(pointer)) {
                            changedTouches.add(copyPoint(pointer));
                        }
                    }
                    activePointers.clear();
                    activePointers.addAll(touches);
                    break;
            }
            return buildTouchJson(eventName, touches, changedTouches);
        }
    }

    private float subtract(float a, float b) {
        return a - b;
    }

    private JSONObject buildDetailJson(String eventType, float posX, float posY) {
        detailPoint.setPosition(posX, posY);
        detailJson.put("eventType", eventType);
        detailJson.put("detail", detailPoint);
        return detailJson;
    }

    private JSONObject buildTouchJson(String eventType, List<TouchPoint> touches, List<TouchPoint> changedTouches) {
        touchJson.put("eventType", eventType);
        touchJson.put("touches", touches);
        touchJson.put("changedTouches", changedTouches);
        return touchJson;
    }

    private View getTargetView() {
        // Null before any bind, which makes the hit-test listener decline every touch.
        if (boundView != null) {
            return TinyCanvasUtil.getParentView(boundView);
        }
        return null;
    }

    /**
     * App 层触屏行为监听方法定义
     */
    public interface WebEventHandler {
        void onEventDispatched(String eventType, MotionEvent motionEvent, JSONObject jsonObject);
    }

    private final class EventDetail {

        public EventDetail(float posX, float posY) {
        }

        public void setPosition(float posX, float posY) {
        }
    }

    private final class TouchPoint {

        @JSONField(name = "identifier")
        public int identifier;
        @JSONField(name = "x")
        public float x;
        @JSONField(name = "y")
        public float y;

        TouchPoint(int identifier, float x, float y) {
            this.identifier = identifier;
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal when the id and both coordinates match; activePointers.contains relies on this
            // to detect movement.
            TouchPoint other = (TouchPoint) obj;
            return identifier == other.identifier
                    && x == other.x
                    && y == other.y;
        }

        TouchPoint() {
        }

        @Override
        public TouchPoint clone() {
            return new TouchPoint(identifier, x, y);
        }
    }
}
