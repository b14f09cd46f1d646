/*
 * One component inside a block: its ids and type, display content in jsonData, and a list of event
 * entries. Each event entry holds an event type, an extra string and parameters (lessonId, url,
 * id). isEmpty reports whether the display content carries any of its text fields.
 */
package com.talvario.entry;

import android.text.TextUtils;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class ComponmentEntry implements IBaseMTOPDataObject {
    public String id;
    public String blockId ;
    public String type ;
    public String resourceId ;
    public ComponmentJsonData jsonData;

    /**
     * One component can carry several events, each described by its own eventType and eventParams.
     */
    public List<ComponmentEntry.ComponmentEventData> eventJsonData;

    public static class ComponmentJsonData implements IBaseMTOPDataObject {


        //展示的封面图
        public String cover ;
        //本期导播图
        public String banner ;

        //标题
        public String title ;
        public String viewCount ;
        //头像
        public String avatar ;
        //昵称
        public String nickName ;

        public String subTitle ;
        public String icon;

        public String status;
        public String online;
        public String startTime;

        public String photo360 ;
        public String lessonCount ;
        public String umsId ;
        public String courseName ;
        public String duration ;

        /**
         * Returns true only when all fifteen listed fields are null or zero-length, as
         * TextUtils.isEmpty treats both alike. duration is not checked, so content whose only
         * value is duration still counts as empty.
         */
        public boolean isEmpty(){
            return TextUtils.isEmpty(cover)
                    && TextUtils.isEmpty(banner)
                    && TextUtils.isEmpty(title)
                    && TextUtils.isEmpty(subTitle)
                    && TextUtils.isEmpty(icon)
                    && TextUtils.isEmpty(status)
                    && TextUtils.isEmpty(online)
                    && TextUtils.isEmpty(startTime)
                    && TextUtils.isEmpty(avatar)
                    && TextUtils.isEmpty(nickName)
                    && TextUtils.isEmpty(viewCount)
                    && TextUtils.isEmpty(photo360)
                    && TextUtils.isEmpty(lessonCount)
                    && TextUtils.isEmpty(umsId)
                    && TextUtils.isEmpty(courseName)
                    ;
        }
    }

    public static class ComponmentEventData implements IBaseMTOPDataObject {

        public String eventType;
        public String extra;
        public ComponmentEventParamsData eventParams;

        /**
         * All three parameters are plain strings, and any of them may be absent for a given
         * eventType.
         */
        public static class ComponmentEventParamsData implements IBaseMTOPDataObject {
            public String lessonId ;
            public String url ;
            public String id ;

        }
    }
}
