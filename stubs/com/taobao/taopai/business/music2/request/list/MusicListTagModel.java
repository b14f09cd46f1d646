package com.taobao.taopai.business.music2.request.list;

import java.io.Serializable;
import java.util.ArrayList;

/** Stand-in for the video SDK's MusicListTagModel: one page of the music list of a category. */
public class MusicListTagModel implements Serializable {
    public int currentPage;
    public int totalPage;
    public ArrayList<MusicInfo> module;
}
