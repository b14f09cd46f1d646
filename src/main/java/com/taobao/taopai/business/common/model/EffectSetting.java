/*
 * Serializable holder for the edit state of one video: stickers, filter, size, effect tracks,
 * tags, fonts and publish options. DraftService stores it in a draft project on save and reads it
 * back on restore, and DraftManager hands it to callers in a Bundle. Every field is public and
 * mutable, and no field is checked when it is set.
 */
package com.taobao.taopai.business.common.model;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.business.project.SimpleFaceInfo;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.taopai.business.project.json.PublishOptions1;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.recordtag.TagInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class EffectSetting implements Serializable{
  public  PasterItemBean mStickerPasterItemBean;
  public PasterItemBean beautyPasterBean;
  public PasterItemBean mPasterItemBean;
  public FilterRes1 filterRes;
  public int width;
  public int height;
  public boolean mFilterSupported = true;
  @Deprecated
  public int ration = 1;

  public ArrayList<PasterItemBean> pasterItemBeanList = new ArrayList<PasterItemBean>();
  public SimpleFaceInfo faceInfo;
  public EffectNode1[] effectTrack;
  public AnimationParameterSet[] animationList;


  public ArrayList<VideoTagInfo> templateVideoTags;

  public TagInfo recordTagInfo;

  public boolean cutDelete;

  public boolean needAudio = true;



  /**
   * The list reference is final, but entries can still be added or removed; each entry is a whole
   * EffectNode1 array, not a single node.
   */
  public final ArrayList<EffectNode1[]> effectTrackHistory = new ArrayList<EffectNode1[]>();
  public PublishOptions1 publishOptions;

  /**
   * The list reference is final, so callers fill or clear it in place and cannot replace it.
   */
  public final ArrayList<FontModel> fontModels = new ArrayList<FontModel>();
  public String trivialVideoPath;


  public boolean fromLocalToPublish;
}
