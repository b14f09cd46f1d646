/*
 * Singleton that turns a NotifyNewObj into calendar reminder requests through CalendarAidlAdapter.
 * addReminder sets a reminder, cancelReminder removes it and checkReminder asks whether it exists.
 * Each request is keyed by an eventId built from the logged-in user id and confId and recorded in
 * pendingOperations. The request is sent after initCalendar initialises the adapter with the
 * application and registers a listener. reset clears both the pending requests and the lifecycle
 * listeners.
 */
package com.taobao.pikachu.plugin.action;

import android.text.TextUtils;

import com.taobao.calendar.aidl.business.CalendarAidlAdapter;
import com.taobao.calendar.aidl.listener.CalendarListener;
import com.taobao.calendar.aidl.model.ScheduleDTO;
import com.taobao.login4android.api.Login;
import com.taobao.pikachu.IPikaLifecycleListener;
import com.taobao.pikachu.adapter.PikaGlobals;
import com.taobao.pikachu.processor.action.NotifyNewProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新消息通知行为, 添加到日历插件.
 *
 * // 调用注册预约
 * NotifyNewCalendarPlugin.getInstance().addReminder(notifyNewObj);
 * // 调用取消预约
 * NotifyNewCalendarPlugin.getInstance().cancelReminder(notifyNewObj);
 * // 调用是否已经预约
 * NotifyNewCalendarPlugin.getInstance().checkReminder(notifyNewObj);
 */
public class NotifyNewCalendarPlugin {
    /**
     * Created eagerly at class load, so the null check in getInstance only matters if this field
     * is ever cleared.
     */
    private static NotifyNewCalendarPlugin sInstance = new NotifyNewCalendarPlugin();

    /** 调用添加到日历 */
    private CalendarAidlAdapter calendarAdapter;

    private final List<IPikaLifecycleListener> lifecycleListeners;

    /** 预约操作. operation: 0 = 检查, 1 = 添加, 2 = 取消 */
    static class PendingRequest {
        public PendingRequest(String navUrl, int operation, String eventId, String confId) {
        }
    }

    /**
     * Maps an eventId to the last request issued for it. A second operation on the same eventId
     * replaces the earlier entry.
     */
    private final HashMap<String, PendingRequest> pendingOperations;

    private NotifyNewCalendarPlugin() {
        calendarAdapter = CalendarAidlAdapter.getInstance();

        pendingOperations = new HashMap<String, PendingRequest>();

        lifecycleListeners = new ArrayList<IPikaLifecycleListener>();
    }

    public static NotifyNewCalendarPlugin getInstance() {
        if (sInstance == null)
            sInstance = new NotifyNewCalendarPlugin();
        return sInstance;
    }

    /**
     * Called before every adapter request, so each add, cancel or check initialises the adapter
     * and registers a listener again.
     */
    private void initCalendar() {
        calendarAdapter.init(PikaGlobals.getApplication());

        // 回调暂不处理
        calendarAdapter.registerListener(new CalendarListener() {
            @Override
            public void actionNeedLogin() {
            }

            @Override
            public void actionNeedShowReminder(String eventId, String endDate) {
            }

            @Override public void actionNeedAuthorization() {
            }

            @Override public void actionCheckReminderExistResult(String str, int result) {
            }

            @Override public void actionSetReminderResult(int result) {
            }

            @Override public void actionCacelReminderResult(int result) {
            }
        });
    }

    /**
     * 添加到日历.
     */
    public void addReminder(NotifyNewProcessor.NotifyNewObj notifyNewObj) {
        // With no logged-in user, login is requested and no reminder is set. The caller has to
        // call again after login.
        if (TextUtils.isEmpty(Login.getUserId())) {
            Login.login(true);
            return;
        }

        String confId = notifyNewObj.confId;
        int sourceId = notifyNewObj.sourceId;
        int remind = notifyNewObj.remind;
        String link = notifyNewObj.link;
        String startTime = notifyNewObj.startTime;
        String endTime = notifyNewObj.endTime;
        String title = notifyNewObj.title;

        // Start time, end time and title are copied only when non-empty, while sourceId, link and
        // remind are always set.
        ScheduleDTO scheDTO = new ScheduleDTO();
        scheDTO.setSourceId(sourceId);
        scheDTO.setLink(link);
        if (!TextUtils.isEmpty(startTime))
            scheDTO.setStartTime(startTime);
        if (!TextUtils.isEmpty(endTime))
            scheDTO.setEndTime(endTime);
        if (!TextUtils.isEmpty(title))
            scheDTO.setTitle(title);
        scheDTO.setRemind(remind);

        // 合成eventId，userId和confId合成.
        if (!TextUtils.isEmpty(Login.getUserId()) && !TextUtils.isEmpty(confId)) {
            // Example: user id 123 and confId abc give eventId 123_abc, the same key that
            // cancelReminder and checkReminder build. An empty confId skips the request without
            // any notice.
            String eventId = Login.getUserId() + "_" + confId;

            scheDTO.setEventId(eventId);

            // 调用initCalendar.
            initCalendar();

            // 调用添加到日历.
            pendingOperations.put(eventId,
                    new PendingRequest(notifyNewObj.navUrl, 1, eventId, confId));
            calendarAdapter.setReminder(scheDTO);
        }
    }

    /**
     * 取消到日历.
     */
    public void cancelReminder(NotifyNewProcessor.NotifyNewObj notifyNewObj) {
        // Same login gate as addReminder: a call while logged out triggers login and sends no
        // cancellation.
        if (TextUtils.isEmpty(Login.getUserId())) {
            Login.login(true);
            return;
        }

        String confId = notifyNewObj.confId;
        int sourceId = notifyNewObj.sourceId;

        if (!TextUtils.isEmpty(Login.getUserId()) && !TextUtils.isEmpty(confId)) {
            String eventId = Login.getUserId() + "_" + confId;
            // 调用initCalendar.
            initCalendar();
            // 调用取消到日历.
            pendingOperations.put(eventId,
                    new PendingRequest(notifyNewObj.navUrl, 2, eventId, confId));
            // The adapter identifies the reminder to cancel by sourceId together with the composed
            // eventId.
            calendarAdapter.cancelReminder(sourceId, eventId);
        }
    }

    /**
     * 检查到日历.
     */
    public void checkReminder(NotifyNewProcessor.NotifyNewObj notifyNewObj) {
        // A null object, or a user who is logged out, returns quietly here. Unlike add and cancel,
        // no login is prompted.
        if (notifyNewObj == null)
            return;

        if (TextUtils.isEmpty(Login.getUserId())) {
            return;
        }

        String confId = notifyNewObj.confId;
        int sourceId = notifyNewObj.sourceId;

        // eventId stays null when confId is empty, and the isEmpty check below then skips the
        // request.
        String eventId = null;
        if (!TextUtils.isEmpty(Login.getUserId()) && !TextUtils.isEmpty(confId))
            eventId = Login.getUserId() + "_" + confId;

        if (!TextUtils.isEmpty(eventId)) {
            // 调用initCalendar.
            initCalendar();
            // 调用检查到日历.
            pendingOperations.put(eventId,
                    new PendingRequest(notifyNewObj.navUrl, 0, eventId, confId));
            calendarAdapter.checkReminderExist(sourceId, eventId);
        }
    }

    public void clearListeners() {
        lifecycleListeners.clear();
    }

    /**
     * Clears both the listener list and every pending request record.
     */
    public void reset() {
        clearListeners();
        pendingOperations.clear();
    }

    public void addLifecycleListener(IPikaLifecycleListener listener) {
        // The contains check keeps each listener at most once, so adding the same listener twice
        // has no effect.
        if (!lifecycleListeners.contains(listener))
            lifecycleListeners.add(listener);
    }
}
