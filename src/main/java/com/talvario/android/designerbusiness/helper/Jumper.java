/*
 * Routes navigation requests to app pages by a type code. jumpToEvent copies id, url and lessonId
 * from an event payload into a Bundle under fixed keys and hands it to jump. jump maps the type
 * string to a switch key, reads the needed value from those keys or from a page-specific fallback
 * key in the same Bundle, and then navigates through NavUtils or Nav, logging an error when the
 * value is empty. One lazily created instance holds the application Context used for all
 * navigation.
 */
package com.talvario.android.designerbusiness.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.appinfo.AppGlobals;
import com.talvario.log.DesignerLog;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;

public class Jumper {
    /**
     * volatile is needed for double-checked locking; without it, another thread could see a
     * non-null reference before the constructor has finished.
     */
    private static volatile Jumper instance;
    /**
     * The application Context, not an Activity, so the singleton holds no Activity reference.
     */
    private final Context context;

    private Jumper() {
        context = AppGlobals.getApplication();
    }

    public static Jumper getInstance() {
        // Checked outside the lock to skip locking once the instance exists, and checked again
        // inside so that two racing threads create only one instance.
        if (instance == null) {
            synchronized (Jumper.class) {
                if (instance == null) {
                    instance = new Jumper();
                }
            }
        }
        return instance;
    }

    public void jumpToEvent(ComponmentEntry.ComponmentEventData data) {
        if (data != null) {
            String type = data.eventType;
            String id = "";
            String url = "";
            String lessonId = "";
            Bundle extras = new Bundle();
            // With no eventParams, nothing is put, so jump gets an empty Bundle and falls back to
            // its own keys, which are also absent.
            if (data.eventParams != null) {
                id = data.eventParams.id;
                url = data.eventParams.url;
                lessonId = data.eventParams.lessonId;
                extras.putString("eventParamsId", id);
                extras.putString("eventParamsUrl", url);
                // Null field values may be stored here; jump reads these keys with a default of
                // "", so a null becomes an empty string.
                extras.putString("eventLessonId", lessonId);
            }

            getInstance().jump(type, extras);
        }
    }

    /**
     * type must be non-null, because a switch on a null String throws NullPointerException. An
     * unknown type leaves switchKey at -1, which matches no case below, so nothing happens.
     */
    public void jump(String type, Bundle extra) {
        int switchKey = -1;
        String id = "";
        String id2 = "";
        String id3 = "";
        switch (type) {
            //作品详情
            case "2002":
                switchKey = 0;
                break;
            case "2006":
                switchKey = 1;
                break;
            case "2007":
                switchKey = 2;
                break;
            case "WORK_DETAIL_LIST":
                switchKey = 3;
                break;
            case "MY_EDID_WORK_DETAIL":
                switchKey = 4;
                break;
            case "2001":
                switchKey = 5;
                break;
            case "2008":
                switchKey = 6;
                break;
            case "2005":
                switchKey = 7;
                break;
            case "2003":
                switchKey = 8;
                break;
            case "2004":
                switchKey = 9;
                break;
            case "PUSH":
                switchKey = 10;
                break;
            case "ABOUT_US":
                switchKey = 11;
                break;
            case "PHOTO_PICK":
                switchKey = 12;
                break;
            case "STATION_LETTERS":
                switchKey = 13;
                break;
            case "4000":
                switchKey = 14;
                break;
            case "EDIT_NICKNAME":
                switchKey = 15;
                break;
        }
        // Collects only the values for the chosen target; for key 7 it is passed to Nav while
        // still empty.
        Bundle bundle = new Bundle();
        if(extra !=null)
        {
            // The "" default covers both a missing key and a null value, so id, id2 and id3 are
            // never null.
            id=extra.getString("eventParamsId","");
            id2=extra.getString("eventParamsUrl","");
            id3=extra.getString("eventLessonId","");
        }
        switch (switchKey) {
            case 0://"WROK_DETAIL":
                // Prefers eventParamsId and otherwise falls back to a caseId key in extra; for
                // example, a Bundle holding only caseId 42 still navigates with 42.
                if(!TextUtils.isEmpty(id))
                {
                    bundle.putString("caseId",id);
                }
                else  if(extra!=null) {
                    bundle.putString("caseId", extra.getString("caseId"));
                }
                // A null or empty caseId logs an error instead of navigating; the live and
                // user-profile cases below follow the same pattern with liveId and umsId.
                if (!TextUtils.isEmpty(bundle.getString("caseId"))) {
                    NavUtils.navigate(context, "talvario://m.talvario.com/3dWorksDetail", "caseId", bundle.getString("caseId"));
                } else {
                    DesignerLog.error("Jumper","jump workdetail failed------->lost caseId");
                }
                break;
            case 1://"LIVE_DETAIL":
                if(!TextUtils.isEmpty(id))
                {
                    bundle.putString("liveId",id);
                }
                else  if(extra!=null) {
                    bundle.putString("liveId", extra.getString("liveId"));
                }

                if (!TextUtils.isEmpty(bundle.getString("liveId"))) {
                    NavUtils.navigate(context, "talvario://m.talvario.com/live", "liveId", bundle.getString("liveId"));
                } else {
                    DesignerLog.error("Jumper","jump livedetail failed------->lost liveId");
                }
                break;
            case 2://"NAV_USER_HOMEPAGE":
                if(!TextUtils.isEmpty(id))
                {
                    bundle.putString("umsId",id);
                }
                else  if(extra!=null) {
                    bundle.putString("umsId",extra.getString("umsId"));
                }

                if (!TextUtils.isEmpty(bundle.getString("umsId"))) {
                    NavUtils.navigate(context, "talvario://m.talvario.com/designerProfile", "umsId", bundle.getString("umsId"));
                } else {
                    DesignerLog.error("Jumper","jump userhomepage failed------->lost umsId");
                }
                break;
            case 3://"LIST_DETAIL":
                // Keys 3, 4 and 10 to 15 need no id: each opens a fixed target and forwards the
                // caller's extra unchanged, which may be null.
                Nav nav= Nav.f(context);
                nav.C(extra);
                nav.A("talvario://m.talvario.com/gallery");
                break;
            case 4://"WROK_EDIT":
                nav= Nav.f(context);
                nav.C(extra);
                nav.A("talvario://m.talvario.com/my3dWorksDetail");
                break;
            case 5://"URL_H5":
                // id2 holds the eventParamsUrl value; if it is empty, the fallback is a targetUrl
                // key in extra.
                if(!TextUtils.isEmpty(id2))
                {
                    bundle.putString("targetUrl",id2);
                }
                else  if(extra!=null) {
                    bundle.putString("targetUrl", extra.getString("targetUrl",""));
                }
                if (!TextUtils.isEmpty(bundle.getString("targetUrl"))) {
                    String url;
                    String targetUrl = bundle.getString("targetUrl");
                    url = targetUrl;
                    // Picks the separator before appending forapp=1: page becomes page?forapp=1,
                    // and page?x=1 becomes page?x=1&forapp=1.
                    if (targetUrl.contains("?")) {
                        url += "&";
                    } else {
                        url += "?";
                    }
                    if (!TextUtils.isEmpty(bundle.getString("targetUrl"))) {
                        url = url + "forapp=1";
                        bundle.putString("targetUrl", url);
                    }
                    // The rewritten url is opened directly, and the bundle is not passed to Nav.
                    Nav.f(context).A(url);
                } else {
                    DesignerLog.error("Jumper","jump h5 failed------->lost target_url");
                }
                break;
            case 6://"URL_NEW":
                if(!TextUtils.isEmpty(id2))
                {
                    bundle.putString("newsUrl",id2);
                }
                else  if(extra!=null) {
                    bundle.putString("newsUrl", extra.getString("newsUrl",""));
                }
                if (!TextUtils.isEmpty(bundle.getString("newsUrl"))) {
                    // Unlike the H5 case, the news URL is opened as given, with no query parameter
                    // added.
                    Nav.f(context).A(bundle.getString("newsUrl"));
                } else {
                    DesignerLog.error("Jumper","jump newsdetail failed------->lost url");
                }
                break;
            case 7://"FOCOUS_DETAIL":
                nav= Nav.f(context);
                nav.C(bundle);
                nav.A("talvario://m.talvario.com/newlist");
                break;
            case 8://"COURSE_COLLECTION":
                if(!TextUtils.isEmpty(id))
                {
                    bundle.putString("courseCollectId",id);
                }
                else  if(extra!=null) {
                    // The fallback reads a courseCollectionName key but stores its value as
                    // courseCollectId, so callers that use extras must supply it under that name.
                    bundle.putString("courseCollectId", extra.getString("courseCollectionName",""));
                }
                if (!TextUtils.isEmpty(bundle.getString("courseCollectId"))) {
                    NavUtils.navigate(context, "talvario://m.talvario.com/courseCollection", "courseCollectId", bundle.getString("courseCollectId"));
                } else {
                    DesignerLog.error("Jumper","jump courseCollection failed------->lost courseCollectionId");
                }
                break;
            case 9://"COURSE_DETAIL":
                if(!TextUtils.isEmpty(id))
                {
                    bundle.putString("courseId",id);
                    // The lesson id comes from eventLessonId only when id is set and may be empty;
                    // it is forwarded as a second key and value pair together with courseId.
                    bundle.putString("courseLessonId", id3);
                }
                else  if(extra!=null) {
                    bundle.putString("courseId", extra.getString("courseId",""));
                    // No default is given here, so courseLessonId is null when extra lacks it.
                    bundle.putString("courseLessonId", extra.getString("courseLessonId"));
                }
                if (!TextUtils.isEmpty(bundle.getString("courseId"))) {
                    NavUtils.navigate(context, "talvario://m.talvario.com/courseDetail", "courseId",
                            bundle.getString("courseId"), "courseLessonId", bundle.getString("courseLessonId"));
                } else {
                    DesignerLog.error("Jumper","jump courseDetail failed------->lost courseId");
                }
                break;
            case 10://"PUSH_SETTINGS":
                nav= Nav.f(context);
                nav.C(extra);
                nav.A("talvario://m.talvario.com/pushSettings");
                break;
            case 11://"ABOUT_US":
                nav= Nav.f(context);
                nav.C(extra);
                nav.A("talvario://m.talvario.com/aboutUs");
                break;
            case 12://"PICTURE_SELECTED"
                nav= Nav.f(context);
                nav.C(extra);
                nav.A("tmall://page.tm/photoPickerNew");
                break;
            case 13://"MESSAGE_CENTER"
                nav= Nav.f(context);
                nav.C(extra);
                nav.A("talvario://m.talvario.com/stationLetters");
                break;
            case 14://"AGENT_RANK"
                nav= Nav.f(context);
                nav.C(extra);
                nav.A("talvario://m.talvario.com/rankingList");
                break;
            case 15://"EDIT_NICKNAME"
                nav= Nav.f(context);
                nav.C(extra);
                nav.A("talvario://m.talvario.com/editNickName");
                break;
        }
    }
}
