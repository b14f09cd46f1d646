/*
 * Serializable snapshot of a draft post, holding its topic, location label, text, update time,
 * pictures and tags.
 */
package com.taobao.android.publisher.publish;

import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.publish.data.PostUgcPic;

import java.io.Serializable;
import java.util.ArrayList;

public class TMFlippedDraftBean implements Serializable{
    /**
     * Neither constructor sets this id.
     */
    public long _id;

    public String mTopicLabelId;

    public String mTopicName;

    public String mLabelLocationOutId;

    public String mLabelLocationName;

    public String mText;

    public String mUpdateTime;

    public ArrayList<PostUgcPic> mResultList;

    public ArrayList<TagModel> mTagModels;

    /**
     * Changing this value makes drafts serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -177145889678268777L;

    public TMFlippedDraftBean(){}

    /**
     * Both lists are stored by reference, not copied.
     */
    public TMFlippedDraftBean(String topicLabelId , String topicName , String labelLocationOutId
            , String labelLocationName , String text , String updateTime , ArrayList<PostUgcPic> resultList , ArrayList<TagModel> mTagModels){
        this.mTopicLabelId = topicLabelId;
        this.mTopicName = topicName;
        this.mLabelLocationOutId = labelLocationOutId;
        this.mLabelLocationName = labelLocationName;
        this.mText = text;
        this.mUpdateTime = updateTime;
        this.mResultList = resultList;
        this.mTagModels = mTagModels;
    }
}
