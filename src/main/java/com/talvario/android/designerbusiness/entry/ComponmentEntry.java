/*
 * Describes one component inside a module: its id, type, owning block id, a display payload and a
 * list of click events. The payload is one shared shape whose fields are grouped by the component
 * kinds that read them (banner, model lab, course, designer cards, concrete/course). isEmpty lets
 * callers tell whether the payload carries any of the text fields it checks. Each click event
 * pairs an eventType with a link in extra and parameters such as an id, a URL and a lesson id.
 */
package com.talvario.android.designerbusiness.entry;

import android.text.TextUtils;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

/**
 * 组建
 */

public class ComponmentEntry implements IBaseMTOPDataObject {

    /**
     * 所属模块
     */
    public String blockId;

    /**
     * 点击事件响应内容
     */
    public List<ComponmentEventData> eventJsonData;

    /**
     * 数据
     */
    public ComponmentJsonData jsonData;

    /**
     * 组建ID
     */
    public String id;

    public String resourceId;

    /**
     * 组建类型
     */
    public String type;

    /**
     * One click action; a component can hold several, kept in the order received in eventJsonData.
     */
    public static class ComponmentEventData implements IBaseMTOPDataObject {

        /**
         * 事件类型
         */
        public String eventType;

        /**
         * 点击事件连接
         */
        public String extra;

        /**
         * 事件参数
         */
        public ComponmentEventParamsData eventParams;

        /**
         * Parameters passed with a click event: an effect-image id, a configurator URL and a
         * lesson id.
         */
        public static class ComponmentEventParamsData implements IBaseMTOPDataObject {

            // 效果图Id
            public String id;

            // 配置器连接
            public String url;

            public String lessonId;
        }
    }

    /**
     * Display payload shared by every component type; the banner comments below mark which layout
     * each group of fields serves.
     */
    public static class ComponmentJsonData implements IBaseMTOPDataObject {

        public String title;

        public String subTitle;


        ///////////////////////  Banner用到的字段 ////////////////////////////

        // banner url
        public String cover;


        ///////////////////////  模型实验室用到的字段 ////////////////////////////

        // 最上面的大图
        public String icon;

        // 作品大图背景
        public String banner;


        ///////////////////////  diamond课程用到的字段 ////////////////////////////

        public String viewCount;

        public String startTime;

        public String duration;


        ///////////////////////  学院(course) banner课程用到的字段   ////////////////////////////

        public String lessonCount;

        ///////////////////////   热门设计师以及同城设计师用到的字段    ////////////////////////////

        /**
         * 头像地址
         */
        public String photo360;

        public String avatar;

        public String nickName;

        // 只有状态(status)为1的课程，课程状态才是可用的
        public String status;

        // 直播暂停的开关
        public String online;

        ///////    concrete/course 专用
        //微淘课程ID、名称(可能用户微淘课程)
        public String umsId;
        public String courseName;

        /**
         * Returns true only when all fifteen checked text fields are null or empty according to
         * TextUtils.isEmpty. For example, title "" and cover null with nothing else set gives
         * true, while setting only nickName gives false.
         */
        public boolean isEmpty(){

            if(TextUtils.isEmpty(cover) && TextUtils.isEmpty(banner)
                    && TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)
                    && TextUtils.isEmpty(icon) && TextUtils.isEmpty(status)
                    && TextUtils.isEmpty(online) && TextUtils.isEmpty(startTime)
                    && TextUtils.isEmpty(avatar) && TextUtils.isEmpty(nickName)
                    && TextUtils.isEmpty(viewCount) && TextUtils.isEmpty(photo360)
                    && TextUtils.isEmpty(lessonCount) && TextUtils.isEmpty(umsId)
                    && TextUtils.isEmpty(courseName)
                    ){
                return true;
            }
            return false;
        }

    }
}
