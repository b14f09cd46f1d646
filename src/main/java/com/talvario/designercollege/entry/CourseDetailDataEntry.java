/*
 * Holds the course-detail response that the network layer fills through public fields. A course
 * carries its lecturer, its share data and a list of chapters, and each chapter holds lessons that
 * may carry a video. CourseDetailFragment searches this chapter, lesson and video tree for the
 * lesson to play. CourseDetailDetailFragment hands the whole bean to its catalog and introduction
 * tabs and reads videoId for click tracking.
 */
package com.talvario.designercollege.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class CourseDetailDataEntry extends BaseTalvarioEntry {
    /**
     * Null when the response carries no data. CourseDetailFragment then shows its error state
     * instead of the content.
     */
    public DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public String title;
        public boolean subscribed;
        /**
         * Sent as the "videoId" parameter of the tab click tracking events in
         * CourseDetailDetailFragment.
         */
        public int videoId;
        /**
         * The course's id (its collect state is keyed "course:" + id).
         */
        public String id;
        /**
         * The course introduction as an HTML body.
         */
        public String content;
        public LecturerBean lecturer;
        public CourseShareData shareData;
        /**
         * May be null or hold null entries, so every reader checks each level before walking it.
         * If nothing else is chosen, the first lesson of the first chapter is what the player
         * gets.
         */
        public List<ChaptersBean> chapters;

        public static class CourseShareData implements IBaseMTOPDataObject {
            public String title;
            public String description;
            public String coverUrl;
            public String link;
        }

        public static class CategoryBean implements IBaseMTOPDataObject {
            public String id;
            /**
             * Kept as a separate string next to id. The code here reads neither field.
             */
            public String s_id;
            public String name;
            public String display;
            public CategoryBean parent;
            public long gmtCreate;
            public long gmtModify;
        }

        public static class AttachmentBean implements IBaseMTOPDataObject {
            public String name;
            public String url;
        }

        public static class LecturerBean implements IBaseMTOPDataObject {
            public String id;
            public String s_id;
            public String name;
            public String photo;
            public String photoUrl;
            public String position;
            public String introduction;
            public String tagId;
            public long havanaId;
            public long gmtCreate;
            public long gmtModify;
        }

        public static class ChaptersBean implements IBaseMTOPDataObject {
            public String id;
            public String s_id;
            public String chapterName;
            public String chapterStatus;
            public String sort;
            public String courseId;
            public long gmtCreate;
            public long gmtModify;
            /**
             * Ordered as the server sends it. The chapter and lesson positions reported by the
             * catalog are indexes into this list and into each lessonLists.
             */
            public List<LessonListsBean> lessonLists;

            public static class LessonListsBean implements IBaseMTOPDataObject {
                /**
                 * Compared with the "courseLessonId" navigation argument to pick the lesson that
                 * starts playing.
                 */
                public String id;
                public String s_id;
                public String lessonName;
                public String sourceId;
                public String sourceType;
                public String courseId;
                public String courseName;
                public String cover;
                public String lecturerId;
                public String lecturerName;
                public String lecturerPhoto;
                public String chapterId;
                public String lessonMinutes;
                public String lessonStatus;
                public String otherStatus;
                public String sort;
                /**
                 * A lesson whose video is null is never picked as the starting lesson, neither by
                 * id match nor by the first-lesson fallback.
                 */
                public VideoBean video;
                public String category;
                public long gmtCreate;
                public long gmtModify;
                public List<String> keywords;

                public static class VideoBean implements IBaseMTOPDataObject {
                    public String id;
                    public String s_id;
                    public String videoName;
                    public String duration;
                    public String videoUrl;
                    public String videoSize;
                    public long gmtCreate;
                    public long gmtModify;

                }
            }
        }
    }
}
