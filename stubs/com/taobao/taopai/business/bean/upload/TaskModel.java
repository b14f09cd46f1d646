package com.taobao.taopai.business.bean.upload;

import com.taobao.taopai.business.module.upload.GoodsListItemModel;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.share.model.ShareVideoInfo;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the video SDK's upload TaskModel: one video waiting to be uploaded, its goods and tags, and its status; two tasks of the same local video are the same task. */
public class TaskModel implements Serializable {
    public int id;
    public ShareVideoInfo video;
    public GoodsListItemModel goods;
    public boolean isGIVideo;
    public List<VideoTagInfo> userTagGoods;
    public int status;

    public static TaskModel create(int id, ShareVideoInfo video, GoodsListItemModel goods, boolean isGIVideo,
            List<VideoTagInfo> userTagGoods) {
        TaskModel task = new TaskModel();
        task.id = id;
        task.video = video;
        task.goods = goods;
        task.isGIVideo = isGIVideo;
        task.userTagGoods = userTagGoods;
        return task;
    }

    private String localPath() {
        return video == null ? null : video.mLocalVideoPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskModel)) {
            return false;
        }
        String path = localPath();
        return path != null && path.equals(((TaskModel) o).localPath());
    }

    @Override
    public int hashCode() {
        String path = localPath();
        return path == null ? 0 : path.hashCode();
    }
}
