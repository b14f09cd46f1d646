/*
 * Process-wide singleton that, for each canvas group, maps an image URL to a numeric image id. The
 * pixels themselves are stored in CanvasSessionResourceHelper under the group id and the id's
 * decimal string. cacheLoadResults gives new ids to freshly loaded images and records them.
 * Lookups accept either an id or a URL: an id is first resolved back to its URL, then the URL to
 * the stored resource. Every public method is synchronized on the single instance, so the id
 * counter and the group map are changed under one lock.
 */
package com.alibaba.mobile.tinycanvas.misc;

import android.text.TextUtils;

import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadResult;
import com.alibaba.mobile.tinycanvas.util.TinyCanvasUtil;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.taobao.gcanvas.misc.CanvasImageResource;
import com.taobao.gcanvas.misc.CanvasSessionResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Image缓存clean removeGroup
 * */
public class TinyImageCache {
  /**
   * Created lazily by getInstance and never replaced afterwards.
   */
  private static TinyImageCache instance;

  /**
   * The counter is pre-incremented, so the first id handed out is 10001.
   */
  private int idCounter = 10000;
  /**
   * Maps a group id to that group's URL-to-imageId table.
   */
  private Map<String, Map<String, Integer>> groups = new HashMap<String, Map<String, Integer>>();

  private TinyImageCache() {
  }

  public static synchronized TinyImageCache getInstance() {
    if (TinyImageCache.instance == null) {
      TinyImageCache.instance = new TinyImageCache();
    }
    return TinyImageCache.instance;
  }

  public synchronized int nextImageId() {
    return ++this.idCounter;
  }

  public synchronized TinyImageCacheData getCache(String groupId, Object url) {
    if (url == null) {
      return null;
    }
    if (url instanceof Integer) {
      return this.getCacheById(groupId, (Integer) url);
    }

    String urlText = TinyCanvasUtil.toText(url);
    if (TinyCanvasUtil.isDigit(urlText)) {
      return this.getCacheById(groupId, Integer.valueOf(urlText));
    } else {
      return this.getCacheByUrl(groupId, urlText);
    }
  }

  /**
   * Finds the id by a linear scan of the group's entries. If no entry matches, url stays empty and
   * getCacheByUrl returns null for it.
   */
  public synchronized TinyImageCacheData getCacheById(String groupId, int imageId) {
    if (TextUtils.isEmpty(groupId) || imageId < 0) {
      return null;
    }
    Map<String, Integer> group = this.groups.get(groupId);
    if (group == null) {
      return null;
    }
    String url = "";
    Iterator<String> iterator = group.keySet().iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      int value = group.get(key);
      if (value == imageId) {
        url = key;
        break;
      }
    }
    return this.getCacheByUrl(groupId, url);
  }

  public synchronized TinyImageCacheData getCacheByUrl(String groupId, String url) {
    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(url)) {
      return null;
    }
    Map<String, Integer> group = this.groups.get(groupId);
    if (group == null) {
      return null;
    }
    if (!group.containsKey(url)) {
      return null;
    }
    Integer imageObject = group.get(url);
    if (imageObject == null) {
      return null;
    }

    int id = imageObject.intValue();
    // The key is the id as a string, the same name cacheLoadResults stored. The result is null
    // once the helper no longer holds that resource.
    CanvasImageResource imageResource = CanvasSessionResourceHelper.getImage(groupId, String.valueOf(id), 0);
    if (imageResource == null) {
      return null;
    } else {
      return new TinyImageCacheData(id, imageResource.getWidth(), imageResource.getHeight());
    }
  }

  /**
   * Sets each result's imageId in place. A URL already in the group reuses its id. A new image
   * gets the next counter value, or -1 if the helper rejects it.
   */
  public synchronized void cacheLoadResults(String groupId, List<TinyImageLoadResult> imageList) {
    Map<String, Integer> group = this.groups.get(groupId);
    if (group == null) {
      group = new HashMap<String, Integer>();
      this.groups.put(groupId, group);
    }
    TinyLogUtils.logWarningWithTag("Canvas:Tiny", String.format("put: getGroup(%s)=%s", groupId, group));
    for (int i = 0; i < imageList.size(); ++i) {
      TinyImageLoadResult result = imageList.get(i);
      // Skips results that have no bitmap or that already carry a positive id.
      if (result.image == null || result.imageId > 0) {
        continue;
      }
      Integer imageIdObj = group.get(result.url);
      if (imageIdObj == null) {
        Integer imageId = this.nextImageId();

        CanvasImageResource imageResource = new CanvasImageResource(String.valueOf(imageId), result.image);
        imageResource.setUrl(result.url);
        boolean success = CanvasSessionResourceHelper.putImage(groupId, imageResource);
        TinyLogUtils.logInfoWithTag("Canvas:Tiny", "put to ImageResource:" + groupId + ", " + imageId + "," + success);
        // Only accepted images are recorded, so a URL whose store failed gets a fresh id on a
        // later batch.
        if (success) {
          group.put(result.url, imageId);
        }
        if (success) {
          result.imageId = imageId;
        } else {
          result.imageId = -1;
        }
      } else {
        result.imageId = imageIdObj;
      }
    }
  }

  public synchronized void removeGroup(String groupId) {
    if (TextUtils.isEmpty(groupId)) {
      return;
    }
    Map<String/*imageUrl*/, Integer/*imageId*/> group = this.groups.get(groupId);
    if (group == null) {
      return;
    }
    TinyLogUtils.logInfoWithTag("Canvas:Tiny", "TinyImageCache removeGroup:" + groupId);
    Object[] idArr = group.values().toArray();
    if (idArr.length > 0) {
      int[] ids = new int[idArr.length];
      List<String> sIds = new ArrayList<String>();
      for (int i = 0; i < idArr.length; i++) {
        ids[i] = (Integer) idArr[i];
        sIds.add(String.valueOf(ids[i]));
      }
    }
    // After this, every lookup for the group returns null until cacheLoadResults creates the group
    // again.
    this.groups.remove(groupId);
  }
}
