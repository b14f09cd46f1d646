package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's GoHiPublishParams: the publish of a short video with music and place. */
public class GoHiPublishParams implements Serializable {
    public String fileId;
    public String coverUrl;
    public long topicId;
    public String taoPaiMusicId;
    public int taoPaiMusicType;
    public long videoDuration;
    public long taoPaiMusicTimeStart;
    public long taoPaiMusicTimeEnd;
    public String videoDescription;
    public String videoTitle;
    public String itemIds;
    public int synWeiTao;
    public String locationId;
    public String locationName;
    public String locationAddress;
    public String locationCityName;
    public int locationCityCode;
    public double locationSelectLatitude;
    public double locationSelectLongitude;

    public GoHiPublishParams(String fileId, String coverUrl) {
        this.fileId = fileId;
        this.coverUrl = coverUrl;
    }

    public GoHiPublishParams() {
    }
}
