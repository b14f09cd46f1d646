package com.taobao.taopai.business.music2.request.list;

import java.io.Serializable;
import java.util.ArrayList;

/** Stand-in for the video SDK's MusicListLikeModel: one page of the liked music list. */
public class MusicListLikeModel implements Serializable {
    /** The page this is (from 1) and the number of pages. */
    public int pageNo;
    public int maxPage;
    /** The liked tracks of this page. */
    public ArrayList<MusicInfo> model;
}
