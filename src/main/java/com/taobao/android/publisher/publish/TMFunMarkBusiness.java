/*
 * Builds the JSON body for publishing a post with pictures, sends it through DataService, and
 * reports the outcome to an IPublishCallBack. startPublishLabelContent collects the uploaded
 * pictures with their label marks, the chosen group, the selected tags and the address into one
 * "elements" array. It serializes that array with the description into a "commentJson" string and
 * adds an optional emotion "extra". post subscribes to the publish call. A successful API reply
 * with data yields the back URL and the post id. A data error or a thrown error reports failure,
 * raises an alarm and records a tracking event.
 */
package com.taobao.android.publisher.publish;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.label.LabelData;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.publish.model.SelectItem;
import com.taobao.android.publisher.service.DataService;
import com.taobao.android.publisher.service.Response;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.homeai.foundation.alarm.AlarmUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.domain.MtopResponse;

public class TMFunMarkBusiness {
    public static final String API_POST_LABEL = "mtop.tmall.flipped.post.publishPost";
    private static final String TAG = TMFunMarkBusiness.class.getSimpleName();

    /**
     * Both arguments are ignored and the instance keeps no state, so each publish call is
     * independent of the others.
     */
    public TMFunMarkBusiness(Context context, ITMFunBaseMtopListener iTMFunBaseMtopListener) {

    }

    /**
     * imageUrl maps each picture's task id to its uploaded path, and a picture whose task id has
     * no non-empty path is left out of the post. All elements are built only when picList is
     * non-null; otherwise an empty JSON object is posted.
     */
    public void startPublishLabelContent(String desc, String gid, String groupTitle, List<PostUgcPic> picList, ConcurrentHashMap<String,String> imageUrl, IPublishCallBack publishCallBack, ArrayList<TagModel> mSelectedTag, SelectItem address, SelectItem feeling) {
        TMFunMarkPostRequest request = new TMFunMarkPostRequest(TMFunMarkBusiness.API_POST_LABEL);
        JSONObject createPostRequest = new JSONObject();
        if (null != picList) {
            int pics_size = picList.size();
            JSONArray pics = new JSONArray();
            // Each picture is handled in its own try block, so an exception on one picture drops
            // only that picture and the loop goes on.
            for (int i = 0; i < pics_size; i++) {
                try {
                    PostUgcPic item = picList.get(i);
                    if (item != null) {
                        String tempPath = imageUrl.get(item.getTaskId());
                        if (!TextUtils.isEmpty(tempPath)) {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("type", "pic");
                            jsonObj.put("path", tempPath);
                            jsonObj.put("height", item.getCompressHeight());
                            jsonObj.put("width", item.getCompressWidth());
                            ArrayList<LabelData> labelDatas = item.getLabelMarkList();
                            // The "tags" array is added only when the picture has at least one
                            // label mark, and null marks inside the list are skipped.
                            if (null != labelDatas && labelDatas.size() > 0) {
                                JSONArray arr = new JSONArray();
                                for (int k = 0; k < labelDatas.size(); k++) {
                                    LabelData obj = labelDatas.get(k);
                                    if (null != obj) {
                                        JSONObject subObj = new JSONObject();
                                        //设置标签属性 custom 自定义属性
                                        subObj.put("tagType", "custom");
                                        subObj.put("tagName", obj.content);
                                        subObj.put("posX", obj.posX);
                                        subObj.put("posY", obj.posY);
                                        // A direction of 0 maps to "left", and any other value,
                                        // such as 1, maps to "right".
                                        subObj.put("direction", (obj.direction == 0 ? "left" : "right"));
                                        // tagId is written only when it is set, so a label without
                                        // an id is sent with its name, position and direction
                                        // only.
                                        if (!TextUtils.isEmpty(obj.tagId)) {
                                            subObj.put("tagId", obj.tagId);
                                        }
                                        arr.add(subObj);
                                    }
                                }
                                if (null != arr) {
                                    jsonObj.put("tags", arr);
                                }
                            }
                            pics.add(jsonObj);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The group element is added only when both the id and the title are non-empty, and it
            // comes after all picture elements in the same array.
            if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(groupTitle)) {
                JSONObject circleObject = new JSONObject();
                try {
                    circleObject.put("type", "group");
                    circleObject.put("groupId", gid);
                    circleObject.put("groupName", groupTitle);
                    pics.add(circleObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Selected tags with an empty display name are skipped, and each kept tag becomes a
            // "tag" element placed after the pictures and the group.
            for (TagModel tag : mSelectedTag) {
                if (!TextUtils.isEmpty(tag.displayName)) {
                    JSONObject tagObject = new JSONObject();
                    tagObject.put("type", "tag");
                    tagObject.put("tagId", tag.id);
                    tagObject.put("name", tag.displayName);
                    pics.add(tagObject);
                }
            }
            // The address goes out as another "tag" element built from its tagId and name, in the
            // same array as the selected tags.
            if (address != null && !address.isEmptyItem()) {
                JSONObject locationObject = new JSONObject();
                locationObject.put("type", "tag");
                locationObject.put("tagId", address.tagId);
                locationObject.put("name", address.name);
                pics.add(locationObject);
            }

            try {
                // commentJson carries the description and the elements as a serialized JSON string
                // with an empty title, not as a nested object.
                createPostRequest.put("type", 1);
                JSONObject obj = new JSONObject();
                obj.put("title", "");
                obj.put("desc", desc);
                obj.put("elements", pics);
                createPostRequest.put("commentJson", JSON.toJSONString(obj));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // extra is set only when a non-empty feeling is chosen, and it is also a
                // serialized string shaped like {"emotion":{"code":...,"name":...}}.
                if (feeling != null && !feeling.isEmptyItem()) {
                    JSONObject feel = new JSONObject();
                    JSONObject e = new JSONObject();
                    e.put("code", feeling.code);
                    e.put("name", feeling.name);
                    feel.put("emotion", e);
                    createPostRequest.put("extra", feel.toJSONString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        TaoLog.d(TAG, createPostRequest.toString());
        post(createPostRequest, publishCallBack);
    }

    /**
     * The first consumer handles every response emitted by DataService.publish, and the second
     * handles any error from the stream.
     */
    private void post(JSONObject createPostRequest, IPublishCallBack publishCallBack) {
        new DataService().publish(createPostRequest).subscribe(new Consumer<Response<Object>>() {
            @Override
            public void accept(Response<Object> circleModelResponse) throws Exception {
                MtopResponse mtopResponse = circleModelResponse.mtopResponse;
                // Success needs a response, a data object and the API success flag; anything else
                // goes straight to the failure reporting below.
                if (null != mtopResponse && null != mtopResponse.getDataJsonObject() && mtopResponse.isApiSuccess()) {
                    try {
                        String backUrl = mtopResponse.getDataJsonObject().optString("backUrl");
                        // If postInfo is missing, optJSONObject returns null and the resulting
                        // exception is caught, so control falls through to the failure path.
                        String id = mtopResponse.getDataJsonObject().optJSONObject("postInfo").optString("id");
                        if (publishCallBack != null) {
                            publishCallBack.onPublishSuccess(backUrl, id);
                            // This return is what keeps a successful publish from also running the
                            // failure reporting below.
                            return;
                        }
                    } catch (Exception e) {
                        TaoLog.e(TAG, "", e);
                    }
                }
                // This is reached for a failed API response, for missing data, or for an exception
                // while reading the data, and it is reported as a data error under alarm code
                // 10104.
                publishCallBack.onPublishFail();
                HashMap<String, String> errmsg = new HashMap<>();
                errmsg.put("errmsg", "data error");
                AlarmUtil.commitXflushAlarm(String.valueOf(10104), "Publish_Error", errmsg);
                Map<String, String> map = new HashMap<>();
                map.put("errorMsg", "Data_Error");
                UTUtil.customEventTrack("Page_iHomeAPP_PostImage_Remark", "PostFailed", map);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or stream errors report failure under the same alarm code 10104, but
                // with a network error message and the Network_Error tracking value.
                publishCallBack.onPublishFail();
                HashMap<String, String> errmsg = new HashMap<>();
                errmsg.put("errmsg", "network error");
                AlarmUtil.commitXflushAlarm(String.valueOf(10104), "Publish_Error", errmsg);
                Map<String, String> map = new HashMap<>();
                map.put("errorMsg", "Network_Error");
                UTUtil.customEventTrack("Page_iHomeAPP_PostImage_Remark", "PostFailed", map);
            }
        });
    }
}
