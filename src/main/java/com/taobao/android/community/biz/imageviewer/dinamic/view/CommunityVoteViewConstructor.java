/*
 * Builds and binds a vote control for a Dinamic-rendered image viewer. initializeView creates a
 * LikeComponent. setAttributes then styles it from string attributes in the map. When the params
 * carry a MediaViewerModel, it also seeds the current vote state and installs a click listener. On
 * each click the listener broadcasts the new state inside the app, logs a click event if the
 * hosting context is a user-track page, and reports to an image-viewer monitor context.
 * setAttributes casts the view to LikeComponent, so it relies on views made by initializeView.
 */
package com.taobao.android.community.biz.imageviewer.dinamic.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerModel;
import com.taobao.android.community.biz.imageviewer.util.BizImageViewerUtils;
import com.taobao.android.community.common.util.Utils;
import com.taobao.android.community.imageviewer.usertrack.IImageViewerMonitor;
import com.taobao.android.community.imageviewer.usertrack.IUserTrackPage;
import com.taobao.android.community.like.component.LikeComponent;
import com.taobao.android.community.like.component.LikeStyleConfig;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityVoteViewConstructor extends DinamicViewAdvancedConstructor {
    public static final String VIEW_IDENTIFIER = "CommunityVote";
    private static String TAG = "VoteViewConstructor";

    /**
     * Each call returns a new LikeComponent; the tag argument is ignored.
     */
    @Override
    public View initializeView(String tag, Context context, AttributeSet attributeSet) {
        return new LikeComponent(context, attributeSet);
    }

    @Override
    public void setAttributes(View view, Map<String, Object> map, ArrayList<String> arrayList, DinamicParams dinamicParams) {
        // Every attribute is cast to String, so a non-string value under these keys throws
        // ClassCastException; a missing key yields null.
        String width = (String) map.get("cIconWidth");
        String height = (String) map.get("cIconHeight");
        String offsetX = (String) map.get("offsetX");
        String offsetY = (String) map.get("offsetY");

        LikeStyleConfig likeStyleConfig = new LikeStyleConfig();
        likeStyleConfig.numTextSize = 0;
        // Sizes are converted through dinamicNp2dp, with 20 for the icon dimensions and 0 for the
        // offsets passed as the second argument.
        likeStyleConfig.iconWidth = BizImageViewerUtils.dinamicNp2dp(width, 20);
        likeStyleConfig.iconHeight = BizImageViewerUtils.dinamicNp2dp(height, 20);
        likeStyleConfig.offsetX = BizImageViewerUtils.dinamicNp2dp(offsetX, 0);
        likeStyleConfig.offsetY = BizImageViewerUtils.dinamicNp2dp(offsetY, 0);
        likeStyleConfig.anchorMode = LikeStyleConfig.AnchorMode.LEFT_TOP;
        likeStyleConfig.isUpdateUI = true;
        // Icon URLs are overwritten only when their key is present; otherwise the config keeps the
        // values it was created with.
        if (map.containsKey("voteNormalIconUrl")) {
            likeStyleConfig.unlikeIconUrl = (String) map.get("voteNormalIconUrl");
        }
        if (map.containsKey("voteSelectedIconUrl")) {
            likeStyleConfig.likeIconUrl = (String) map.get("voteSelectedIconUrl");
        }
        ((LikeComponent) view).setConfigStyle(likeStyleConfig);

        // Without model data the control is only styled, with no vote state and no click listener.
        // The current data is cast to MediaViewerModel, so data of another type throws.
        if (dinamicParams != null && dinamicParams.getCurrentData() != null && view.getContext() != null) {
            MediaViewerModel mediaViewerModel = (MediaViewerModel) dinamicParams.getCurrentData();
            HashMap<String, String> args = new HashMap<>();
            args.put("resourceApp", mediaViewerModel.getNamespace());
            args.put("resourceName", (String) map.get("cResourceName"));
            args.put("resourceId", mediaViewerModel.getCurrentPost().getPostId());
            // Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" count as
            // not voted. When cIsVoted is absent the state is not set, but the listener is still
            // installed.
            String isVoted = (String) map.get("cIsVoted");
            if (isVoted != null)
                ((LikeComponent) view)
                        .setCurrentState(Boolean.valueOf(isVoted), mediaViewerModel.getCurrentPost().getVoteNum(), Utils.formatNumberHumanReadable(mediaViewerModel.getCurrentPost().getVoteNum()), args);
            ((LikeComponent) view).setOnLikeClickListener(
                    new LikeComponent.OnLikeClickListener() {
                        @Override
                        public void onClick(boolean isLike, int n) {
                            // The inner catch reports the failure with the exception message, and
                            // casts the context to IImageViewerMonitor without checking it. The
                            // outer catch takes anything thrown there, for example a
                            // ClassCastException from that cast.
                            try {
                                try {
                                    Intent intent = new Intent();
                                    // The broadcast goes through LocalBroadcastManager, so only
                                    // receivers in this app process see it; "result" is always
                                    // true.
                                    intent.setAction("com.taobao.android.community.ACTION_IMAGE_VIEWER_VOTE");
                                    intent.putExtra("voteNumber", n);
                                    intent.putExtra("result", true);
                                    intent.putExtra("isVoted", isLike);
                                    intent.putExtra("postId", mediaViewerModel.getCurrentPost().getPostId());
                                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                                    if (view.getContext() instanceof IUserTrackPage) {
                                        Map<String, String> args = new HashMap<>();
                                        // mode is "1" for a like and "0" for an unlike.
                                        args.put("mode", String.valueOf(isLike ? 1 : 0));
                                        args.put("id", mediaViewerModel.getCurrentPost().getPostId());
                                        Protocal.getUserTrack().clickTarck(((IUserTrackPage) view.getContext()).getPageName(), "Like", args);
                                    }
                                    if (view.getContext() instanceof IImageViewerMonitor) {
                                        // A like commits success; an unlike commits a failure with
                                        // empty code and message.
                                        if (isLike) {
                                            ((IImageViewerMonitor) view.getContext()).commitSuccessWithModule("photobrowser", "like", "");
                                        } else {
                                            ((IImageViewerMonitor) view.getContext()).commitFailWithModule("photobrowser", "like", "", "");
                                        }
                                    }
                                } catch (Throwable e) {
                                    ((IImageViewerMonitor) view.getContext()).commitFailWithModule("photobrowser", "like", "", e.getMessage());
                                }
                            } catch (Throwable th) {
                                // Nothing is rethrown, so a failing click handler never reaches
                                // the caller of onClick.
                                th.printStackTrace();
                            }
                        }
                    }
            );
        }
    }
}
