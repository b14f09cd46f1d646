/*
 * Shows a full-screen media viewer. Its model comes from a JSON intent extra, a stored or
 * serialized model, or the parent's default. Its top and bottom Dinamic templates are fetched over
 * Mtop, with a bundled asset file as the fallback. initData builds the model, and onCreate then
 * requests templates unless the JSON lacked a config block. Deleted posts, votes and comments
 * build up state that finish packs into the result Intent, while onStop posts the current photo
 * index to a message channel keyed by the model's instance id. Lifecycle callbacks report page
 * visibility, and delegate callbacks forward success and failure metrics to the app monitor.
 */
package com.alibaba.android.immersion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.immersion.request.MtopImageViewerTemplateRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.biz.imageviewer.activity.CommunityImageViewerActivity;
import com.taobao.android.community.biz.imageviewer.data.MediaPostModel;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerContentModel;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerModel;
import com.taobao.android.community.imageviewer.data.ImageTag;
import com.taobao.android.community.imageviewer.data.MediaModel;
import com.taobao.android.dinamic.tempate.DinamicTemplate;
import com.taobao.homeai.foundation.mtop.mtopfit.Mtopfit;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import tb.AppMonitorHelper;
import tb.ChannelMessenger;
import tb.ErrorReporter;
import tb.ImageViewerDelegate;
import tb.ImageViewerInitializer;
import tb.MediaViewerModelStore;
import tb.PageTracker;
import tb.ParseUtil;
import tb.UserTrack;

/**
 * Implements ImageViewerDelegate; deleteCurrentPost and the two commit callbacks below are its
 * delegate methods.
 */
public class IHomeImageViewerActivity extends CommunityImageViewerActivity implements ImageViewerDelegate {

    /**
     * Ids of posts removed through deleteCurrentPost. Being a set, deleting the same id twice
     * still appears once in the result Intent.
     */
    private Set<String> deletedPostIds = new HashSet<>();
    // 是否在onCreate阶段加载template
    private boolean loadTemplateOnCreate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImageViewerInitializer.init();
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so it reflects any change parseMediaViewerModel made if the
        // model was built during that call.
        if (loadTemplateOnCreate) {
            requestTemplate();
        }
    }

    @Override
    protected MediaViewerModel initData() {
        // Source precedence: a non-empty mediaParam JSON that parses, then a data extra, then the
        // parent's default model.
        String mediaParam = getIntent().getStringExtra("mediaParam");
        MediaViewerModel mediaViewerModel;
        // The first parse only tests for success; the second builds the model that is kept. Both
        // parses may clear loadTemplateOnCreate.
        if (!TextUtils.isEmpty(mediaParam) && parseMediaViewerModel(mediaParam) != null) {
            mediaViewerModel = parseMediaViewerModel(mediaParam);
        } else {
            Bundle b = this.getIntent().getExtras();
            if (null != b && b.containsKey("data")) {
                // The data extra may be a String key into MediaViewerModelStore or a serialized
                // model; any other type yields a null model.
                mediaViewerModel = resolveModel(b.getSerializable("data"));
            } else {
                mediaViewerModel = super.initData();
            }
        }

        return mediaViewerModel;
    }

    private MediaViewerModel resolveModel(Serializable serializable) {
        if (serializable instanceof String) {
            return MediaViewerModelStore.getInstance().get((String) serializable);
        } else if (serializable instanceof MediaViewerModel) {
            return (MediaViewerModel) serializable;
        }
        return null;
    }

    @Override
    protected DinamicTemplate getTopTemplate() {
        return super.getTopTemplate();
    }

    @Override
    protected DinamicTemplate getBottomTemplate() {
        return super.getBottomTemplate();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Marks the page visible on resume and hidden on pause; a tracking error is reported
            // instead of breaking the lifecycle callback.
            PageTracker.setPageVisible(this, getPageName(), true, "12508244");
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            PageTracker.setPageVisible(this, getPageName(), false, "12508244");
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        MediaViewerModel mediaViewerModel = getMediaViewerModel();
        // Without an instance id there is no channel instance to address, so the index message is
        // skipped.
        if (null != mediaViewerModel && !TextUtils.isEmpty(mediaViewerModel.getInstanceId())) {
            sendPhotoIndexMessage(mediaViewerModel);
        }

    }

    /**
     * Posts {instanceId, channelName, message:{photoIndex}} on the photo_browser_tagpics channel;
     * for example, instance a1 left at image 3 sends message.photoIndex = 3.
     */
    private void sendPhotoIndexMessage(MediaViewerModel viewerModel) {
        JSONObject message = new JSONObject();
        message.put("photoIndex", viewerModel.getCurrentImageIndex());

        JSONObject param = new JSONObject();
        param.put("instanceId", viewerModel.getInstanceId());
        param.put("channelName", "photo_browser_tagpics");
        param.put("message", message);

        ChannelMessenger client =
                new ChannelMessenger(this, "photo_browser_tagpics", null);
        client.postMessage(param);
    }

    @Override
    public void deleteCurrentPost() {
        // 删除post
        if (getMediaViewerModel() != null && getMediaViewerModel().getContent() != null
                && getMediaViewerModel().getContent().getPosts() != null) {
            // Removes the post at the current post index, so later posts shift down by one; its id
            // is kept for the result Intent.
            MediaPostModel deletePost = getMediaViewerModel().getContent().getPosts()
                    .remove(getMediaViewerModel().getCurrentPostIndex());
            deletedPostIds.add(deletePost.getPostId());

            // Reset to the first image, because the old image index belonged to the removed post.
            getMediaViewerModel().setCurrentImageIndex(0);
            // Deleting the last remaining post closes the viewer, and finish returns the deleted
            // ids; otherwise the adapter is rebuilt over the shorter list.
            if (getMediaViewerModel().getContent().getPosts().isEmpty()) {
                finish();
            } else {
                initImageAdapter();
            }

            // Still runs after finish or the rebuild, because calling finish does not end this
            // method.
            HashMap<String, String> args = new HashMap<>();
            args.put("id", deletePost.getPostId());
            UserTrack.getInstance().trackClick(getPageName(), "Delete", args);
        }
    }

    @Override
    public void finish() {
        // Result extras: deletePostIds, voteRecords and commentRecords only when non-empty,
        // currentPostId when a current post exists, and currentImageIndex in every case (0 without
        // a post).
        Intent result = new Intent();
        try {
            String[] deleteList = deletedPostIds.toArray(new String[0]);
            if (deleteList.length > 0) {
                result.putExtra("deletePostIds", deleteList);
            }
            // Vote and comment records travel as JSON strings, not as parcelable objects.
            if (!this.voteRecords.isEmpty()) {
                result.putExtra("voteRecords", JSONObject.toJSONString(this.voteRecords));
            }
            if (!this.commentRecords.isEmpty()) {
                result.putExtra("commentRecords", JSONObject.toJSONString(this.commentRecords));
            }
            if (getMediaViewerModel().getCurrentPost() != null) {
                result.putExtra("currentPostId", getMediaViewerModel().getCurrentPost().getPostId());
                result.putExtra("currentImageIndex", getMediaViewerModel().getCurrentImageIndex());
            } else {
                result.putExtra("currentImageIndex", 0);
            }
            String ver = "setResult:" + result.getExtras();
            setResult(Activity.RESULT_OK, result);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        super.finish();
    }

    @Override
    public String getPageName() {
        return "Page_iHomeAPP_Image_FullScreen";
    }

    @Override
    public void commitFailWithModule(String module, String point, String errorCode, String errorMsg) {
        // Forwards monitor failures from the viewer to the app's monitor helper unchanged.
        AppMonitorHelper.commitFail(module, point, errorCode, errorMsg);
        String ver = "commitFailWithModule:" + point;
    }

    @Override
    public void commitSuccessWithModule(String module, String point, String args) {
        AppMonitorHelper.commitSuccess(module, point, args);
        String ver = "commitSuccessWithModule:" + point;
    }

    /**
     * Builds a model with a single post that holds every mediaList entry, starting at post 0. The
     * config block supplies the start image, instance id, filter tags and bizType; without it
     * loadTemplateOnCreate is cleared and bizType stays unset. Malformed JSON or a missing
     * mediaList throws, is reported, and returns null.
     */
    private MediaViewerModel parseMediaViewerModel(String jsonData) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            JSONArray array = jsonObject.getJSONArray("mediaList");

            MediaViewerModel model = new MediaViewerModel();

            model.setCurrentPostIndex(0);
            MediaPostModel mediaPostModel = new MediaPostModel();
            if (jsonObject.containsKey("config")) {
                model.setCurrentImageIndex(jsonObject.getJSONObject("config").getInteger("currentIndex"));
                model.setInstanceId(jsonObject.getJSONObject("config").getString("instanceId"));
                mediaPostModel.setNaviTitle(jsonObject.getJSONObject("config").getString("filterTags"));
                model.setBizType(jsonObject.getString("bizType"));
            } else {
                loadTemplateOnCreate = false;
            }

            mediaPostModel.setNaviTitle(jsonObject.getString("naviTitle"));

            MediaViewerContentModel content = new MediaViewerContentModel();
            List<MediaPostModel> posts = new ArrayList<MediaPostModel>();
            List<MediaModel> mediaList = new ArrayList<MediaModel>();

            // Each entry maps url, type and postUrl; tags and ext are optional.
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                MediaModel mediaModel = new MediaModel();
                mediaModel.setUrl(object.getString("url"));
                mediaModel.setType(object.getString("type"));
                mediaModel.setPostUrl(object.getString("postUrl"));

                List<ImageTag> imageTags = new ArrayList<ImageTag>();
                JSONArray tags = object.getJSONArray("tags");
                if (tags != null && !tags.isEmpty()) {
                    for (int j = 0; j < tags.size(); j++) {
                        JSONObject tagObj = tags.getJSONObject(j);
                        // The tag is first bound from JSON, then its fields are set explicitly;
                        // posX and posY are read as strings and converted by
                        // ParseUtil.parseNumber.
                        ImageTag tag = JSON.toJavaObject(tagObj, ImageTag.class);
                        tag.id = tagObj.getString("id");
                        tag.name = tagObj.getString("name");
                        tag.posX = ParseUtil.parseNumber(tagObj.getString("posX"));
                        tag.posY = ParseUtil.parseNumber(tagObj.getString("posY"));
                        tag.orientation = tagObj.getString("orientation");

                        imageTags.add(tag);
                    }
                }
                mediaModel.setTags(imageTags);

                // ext
                mediaModel.setExt(applyTemplate(object.getJSONObject("ext")));
                mediaList.add(mediaModel);
            }
            mediaPostModel.setMediaList(mediaList);
            posts.add(mediaPostModel);
            content.setPosts(posts);
            // Default left icon; applyTemplateData overwrites it when the template carries a
            // content section.
            content.setLeftIconUrl("https://static.example/images/left-icon-38-66.png");
            model.setContent(content);

            return model;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Copies each top-level key of the ext object into a HashMap; nested values are shared, not
     * cloned. A null object makes keySet throw, so the error is reported and the result is null.
     */
    public static HashMap<String, Object> applyTemplate(JSONObject jsonObject) {
        HashMap<String, Object> result = new HashMap<>();
        Iterator<String> iterator;
        try {
            for (Iterator<String> it = jsonObject.keySet().iterator(); it.hasNext(); ) {
                iterator = it;
                String idName = iterator.next();
                result.put(idName, jsonObject.get(idName));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            result = null;
        }
        return result;
    }


    // -----------------request template---------------
    public void requestTemplate() {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Needs the model to be built already. bizType comes from the config block; otherwise it
        // is tagpics when there is no String data extra and myhome when there is one.
        String bizType = getMediaViewerModel().getBizType();
        if (TextUtils.isEmpty(bizType)) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("data"))) {
                bizType = "tagpics";
            } else {
                bizType = "myhome";
            }
        }
        paramMap.put("type", bizType);

        MtopImageViewerTemplateRequest request = new MtopImageViewerTemplateRequest();
        // applyTemplateData reads the response back under this same code.
        request.msCodes = "2019031902";
        request.paramMap = paramMap;
        Mtopfit.build(request, new IRemoteBaseListener() {

            @Override
            public void onError(int requestType, MtopResponse response, Object context) {
                String ver = "onError" + response;
            }

            @Override
            public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
                String ver = "onSuccess" + response;
                org.json.JSONObject jsonObject = response.getDataJsonObject();
                // A failed API call or empty data falls back to the bundled asset config.
                if (response.isApiSuccess() && jsonObject != null) {
                    applyTemplateData(jsonObject);
                } else {
                    // 兜底逻辑在assets.json中
                    applyTemplateData(readLocalConfig());
                }
            }

            @Override
            public void onSystemError(int i, MtopResponse response, Object o) {
                // A system error also falls back to the asset config, then records a fetch failure
                // with the response's return code.
                try {
                    // 兜底逻辑在assets.json中
                    applyTemplateData(readLocalConfig());
                    AppMonitorHelper.commitFail("photobrowser", "tacTemplateFetch", String.valueOf(response.getRetCode()), String.valueOf(o));
                } catch (Throwable throwable) {
                    String ver = "onSystemError:" + response;
                }
            }

        }).execute();
    }


    /**
     * Goes to the object stored under the request code, then to its data object. top_template and
     * bottom_template replace the inherited template fields, content overrides styling on the
     * current content, and initTemplate applies the result. A missing key or a null input throws,
     * is reported, and skips the success metric.
     */
    private void applyTemplateData(org.json.JSONObject resultJsonObject) {
        try {
            org.json.JSONObject data = resultJsonObject.getJSONObject("2019031902");
            data = data.getJSONObject("data");

            if (data != null) {
                org.json.JSONObject template = data.optJSONObject("top_template");
                if (template != null) {
                    mTopTemplate = ParseUtil.parseTemplate(template.toString());
                }

                template = data.optJSONObject("bottom_template");
                if (template != null) {
                    mBottomTemplate = ParseUtil.parseTemplate(template.toString());
                }

                template = data.optJSONObject("content");
                if (template != null) {
                    // Only the fields listed below are copied onto the existing content; the rest
                    // of the parsed content object is dropped.
                    MediaViewerContentModel content =
                            JSON.toJavaObject(JSON.parseObject(template.toString()), MediaViewerContentModel.class);
                    getMediaViewerModel().getContent().setLeftIconUrl(content.getLeftIconUrl());
                    getMediaViewerModel().getContent().setRightIconUrl(content.getRightIconUrl());
                    getMediaViewerModel().getContent().setCommentIconUrl(content.getCommentIconUrl());
                    getMediaViewerModel().getContent().setVoteNormalIconUrl(content.getVoteNormalIconUrl());
                    getMediaViewerModel().getContent().setVoteSelectedIconUrl(content.getVoteSelectedIconUrl());
                    getMediaViewerModel().getContent().setCommentPlaceholder(content.getCommentPlaceholder());
                    getMediaViewerModel().getContent().setVoteNormalTextColor(content.getVoteNormalTextColor());
                    getMediaViewerModel().getContent().setVoteSelectedTextColor(content.getVoteSelectedTextColor());

                    getMediaViewerModel().getContent().setExt(content.getExt());
                }
                // Runs whether or not any of the three sections was present, so existing templates
                // are reapplied when none were replaced.
                initTemplate();
            }
            AppMonitorHelper.commitSuccess("photobrowser", "tacTemplateFetch");
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Reads the bundled asset line by line and joins the lines without separators, which valid
     * JSON tolerates. It then turns the fastjson result into an org.json object for
     * applyTemplateData. Any failure returns null.
     */
    private org.json.JSONObject readLocalConfig() {
        InputStream inputStream = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputStream = getAssets().open("community/tac_image_viewer_config.json");
            inputReader = new InputStreamReader(inputStream);
            bufReader = new BufferedReader(inputReader);

            // read content
            String eachLine = null;
            StringBuilder content = new StringBuilder();
            // readLine strips line terminators, so the content is one continuous string.
            while ((eachLine = bufReader.readLine()) != null) {
                content.append(eachLine);
            }

            JSONObject json = JSON.parseObject(content.toString());
            return new org.json.JSONObject(json.toJSONString());
        } catch (Throwable throwable) {
            ErrorReporter.report(throwable);
        } finally {
            // The stream and the reader are closed separately; a failure closing one is reported
            // and does not stop the other from closing.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable);
                }
            }
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Throwable throwable) {
                    ErrorReporter.report(throwable);
                }
            }
        }
        return null;
    }
}
