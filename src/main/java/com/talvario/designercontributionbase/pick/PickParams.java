/*
 * Carries picker settings as a Serializable object so they can travel in an intent Bundle from
 * PhotoPicker to PickModel. PhotoPicker.Builder.build sets the public fields directly, and PickUI
 * reads the pick mode and maximum count.
 */
package com.talvario.designercontributionbase.pick;

import java.io.Serializable;

public class PickParams implements Serializable {

  public static final int MODE_MUTI = 0;
  public static final int MODE_SINGLE = 1;

  public static final int DEFAULT_MAX_PICK_COUNT = 9;
  public static final int DEFAULT_MIN_PICK_COUNT = 1;

  /**
   * 普通发布流程
   */
  public static final int BIZ_NORMAL_PUBLISH = 0;

  /**
   * 对应于头像更换流程
   */
  public static final int BIZ_AVATER = 1;

  public static final int BIZ_NORMAL_PICK = 2;

  /**
   * 对应于发图时，从已发布图片进行再挑选的场景
   */
  public static final int BIZ_PICK_PUBLISHED_PHOTOS = 3;

  /**
   * 从消息页面选择图片
   */
  public static final int BIZ_MESSAGE = 4;

  public boolean mShowCamera;

  // 挑选模式，可以通过Builder进行配置
  public int mPickMode;

  /**
   * When the Builder fills these, both come from its maxSize, so they are equal.
   */
  public int maxWidth;
  public int maxHeight;
  public int minWidth;
  public int minHeight;

  public int mMaxPickCount;
  public int mMinPickCount;

  public int mBizType;

  /**
   * Any mode other than MODE_SINGLE, including unknown values, counts as not single.
   */
  public boolean isSingleMode() {
    return mPickMode == MODE_SINGLE;
  }

}
