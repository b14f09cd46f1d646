/*
 * Static helpers over the network layer for hashtags: getTags sends a RecommendHashTagRequest for
 * a room type and hands back a parsed list, and addHashTag sends an AddHashTagRequest and reports
 * the created tag. Both report network errors through the same callback instead of throwing, as an
 * empty list or a false pair with a null tag.
 */
package com.valrinor.talvario.designing.hashtag.request;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.talvario.designing.hashtag.HashTagSocialItem;
import com.talvario.interfaces.ICallBack;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.util.ArrayList;
import java.util.List;

public class HSHashTagManager {

  public static void getTags(int roomTypeId, String userId, final ICallBack<List<HashTagData>> callBack) {
    RecommendHashTagRequest request = new RecommendHashTagRequest();
    request.roomTypeId = roomTypeId;
    TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
      @Override
      public void onSuccess(IMtopResponse iMtopResponse) {
        // Takes the "result" array from the raw response data and re-parses its JSON text into
        // HashTagData objects with fastjson.
        List<HashTagData> list = JSON.parseArray(iMtopResponse.getData().getJSONArray("result").toJSONString(), HashTagData.class);
        callBack.onCallback(list);
      }

      @Override
      public void onError(Throwable throwable) {
        // An error yields an empty list, so callers cannot tell a failure from a room type with no
        // recommended tags.
        callBack.onCallback(new ArrayList<HashTagData>());
      }
    });

  }

  /**
   * Uses the typed sendRequest, so the response arrives already converted to HashTagData.
   */
  public static void addHashTag(String tagName, final ICallBack<Pair<Boolean, HashTagData>> callback) {
    AddHashTagRequest addHashTagRequest = new AddHashTagRequest();
    addHashTagRequest.tagName = tagName;
    TalvarioMtopfit.sendRequest(addHashTagRequest, new IRequestCallback<HashTagData>() {
      @Override
      public void onSuccess(HashTagData hashTagModel) {
        callback.onCallback(new Pair<>(true, hashTagModel));
      }

      @Override
      public void onError(Throwable throwable) {
        callback.onCallback(new Pair<>(false, null));
      }
    });
  }

  /**
   * Returns the item's tag id cast to int; no name is looked up.
   */
  public static int getTagIdFromName(HashTagSocialItem item) {
    return (int)item.getTagId();
  }
}
