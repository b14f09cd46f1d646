/*
 * Serializable holder of what a video publish needs: local paths, business and topic identifiers,
 * title and text, dimensions, upload results and timing marks. Fields are public and filled
 * directly, for example by PublishInfoBuilder. Equality and hashing look only at the local cover
 * path.
 */
package com.taobao.taopai.business.share.model;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.request.location.LocationInfo;
import com.taobao.taopai.business.request.recordtag.TagInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareVideoInfo implements Serializable {
    /**
     * @link MediaTrack.AudioTrack
     * 音轨路径
     */
    public MediaTrack.AudioTrack audioTrack;
    /**
     * 本地视频封面反面
     */
    public String mLocalVideoCoverPath;
    /**
     * 本地apng封面路径
     */
    public String mLocalApngCoverPath;
    /**
     * 服务端业务定制化srcScene
     */
    public String srcScene;
    /**
     * 客户端业务定制化bizScene
     */
    public String bizScene;
    /**
     * 我要买
     */
    public String itemIds;
    /**
     * 服务端业务特征
     */
    public String mBizType;
    /**
     * 隔离业务的bizCode  和bizType同样的语义
     */
    public String mUploadVideoBizCode;
    /**
     * 封面图下载地址
     */
    public String coverUrl;
    /**
     * 视频编辑界面输入的视频标题
     */
    public String mTitle;
    /**
     * 视频编辑界面输入的视频描述
     */
    public String mContent;
    /**
     * 保留推荐商品ids
     */
    public String recommondIds;

    /**
     * 本地视频路径
     */
    public String mLocalVideoPath;
    /**
     * 视频时长，单位秒
     */
    public int mDuration;
    /**
     * 视频上传到oss或者vod上的云上id
     */
    public String videoId;
    /**
     * 视频上传到oss上的文件id
     */
    public String fileId;

    public String fileUrl;

    public String shareUrl;

    /**
     * @link TagInfo
     * 有啊标签
     */
    public TagInfo recordTagInfo;

    /**
     * 标签名称，比如app_name
     */
    public String tagName = "";

    public boolean uploadCover = true;
    /**
     * aspect
     * 比例类型
     */
    public int width;
    public int height;

    /**
     * Returns width and height unreduced, so 720 by 1280 gives "720:1280" and 3 by 4 gives "3:4";
     * if either side is zero or negative, as before any dimension is set, it falls back to "1:1".
     */
    public String getAspect() {
        if (width <= 0 || height <= 0) {
            return "1:1";
        } else {
            return width + ":" + height;
        }
    }

    /**
     * 额外传给业务的扩展参数
     */
    public HashMap<String, String> extendParams = new HashMap<String, String>();
    /**
     * 视频拍摄模板id
     */
    public String templateId = "";

    /**
     * 双探针参数
     */
    public String rippleType = "itemRelation";

    /**
     * @link LocationInfo
     * 统一的地址信息类
     */
    public LocationInfo locationInfo;

    /**
     * 发布会话标识
     */
    public String session;
    public List<String> mTags;

    /**
     * 是否使用ai推荐返回的商品
     */
    public boolean aiRecommend;

    /**
     * 请求发布器的url的参数
     */
    public Map<String, String> urlParams;

    public String activityId;

    public String topicBizType;

    public String topicBizId;

    public String topicId;

    /**
     * Transient, so these start times are not written when the object is serialized and read back
     * as 0.
     */
    public transient long publishStartTime;

    public transient long videoUploadStartTime;

    public transient long posterUploadStartTime;

    /**
     * Values for videoType; 0 is also what an unset int field holds.
     */
    public static final int VIDEO_TYPE_DEFAULT = 0;
    public static final int VIDEO_TYPE_MATERIAL = 1;
    /**
     * 用于区分视频类型，如：0:普通二创，1:精选素材
     */
    public int videoType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShareVideoInfo that = (ShareVideoInfo) o;

        // Two infos with the same cover path are equal however their other fields differ, and two
        // with null cover paths are equal too; hashCode uses the same single field, with 0 for
        // null, so the pair stays consistent in hash maps and sets.
        return mLocalVideoCoverPath != null ? mLocalVideoCoverPath.equals(that.mLocalVideoCoverPath) : that.mLocalVideoCoverPath == null;

    }

    @Override
    public int hashCode() {
        return mLocalVideoCoverPath != null ? mLocalVideoCoverPath.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints only the video path, cover path and upload id.
        return "ShareVideoInfo{" +
                "mLocalVideoPath='" + mLocalVideoPath + '\'' +
                ", mLocalVideoCoverPath='" + mLocalVideoCoverPath + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }

    /**
     * 物料中心回拉素材商品使用的ids
     */
    public String cpcItemIds;

    public boolean publishWeitao = false;

    /**
     * 将比例常量转换为宽高比
     *
     * @param ratio 2:1:1, 1:9:16, 4:16:9, 8:3:4
     */
    @Deprecated
    public void setAspectRatio(int ratio) {
        // Maps a ratio constant to a reduced width and height pair, for example 1 gives 9 by 16;
        // any other value leaves width and height unchanged.
        if (2 == ratio) {
            this.width = 1;
            this.height = 1;
        }
        else if (1 == ratio) {
            this.width = 9;
            this.height = 16;
        }
        else if (4 == ratio) {
            this.width = 16;
            this.height = 9;
        }
        else if (8 == ratio) {
            this.width = 3;
            this.height = 4;
        }
    }

    /**
     * Fixed value, so instances serialized earlier stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = -727433472766565251L;
}
