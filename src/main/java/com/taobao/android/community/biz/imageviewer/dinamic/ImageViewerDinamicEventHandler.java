/*
 * Handles taps from image viewer templates that fire communityPhotoBrowserAction. handleEvent
 * looks for one of five action keys in the event list and dispatches to it. Vote clicks the
 * LikeComponent children of the tapped view, comment input shows the shared comment component and
 * sets its result callback, comment list opens a comment dialog URI, close finishes the activity,
 * and share records a click. Every action except close expects arg to be the current
 * MediaViewerModel.
 */
package com.taobao.android.community.biz.imageviewer.dinamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerModel;
import com.taobao.android.community.comment.CommentBizComponent;
import com.taobao.android.community.common.CallBack;
import com.taobao.android.community.imageviewer.usertrack.IImageViewerMonitor;
import com.taobao.android.community.imageviewer.usertrack.IUserTrackPage;
import com.taobao.android.community.like.component.LikeComponent;
import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;
import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageViewerDinamicEventHandler extends AbsDinamicEventHandler {

    /**
     * Event name used by CommunityImageViewerIniter at registration. The parameter constants below
     * are the values templates put in the event list.
     */
    public static final String ACTION_TAP_EVENT = "communityPhotoBrowserAction";
    public static final String ACTION_TAP_PARAM_SHARE = "share";
    public static final String ACTION_TAP_PARAM_VOTE = "onVote";
    public static final String ACTION_TAP_PARAM_OPEN_COMMENT_INPUT = "commentInput";
    public static final String ACTION_TAP_PARAM_OPEN_COMMENT_LIST = "openCommentList";
    public static final String ACTION_TAP_PARAM_CLOSE = "close";

    @Override
    public void prepareBindEvent(View view, Object o, Object attach) {
        super.prepareBindEvent(view, o, attach);
    }

    @Override
    public void handleEvent(View view, String eventParam, Object eventObj, Object arg,
                            Object attach, ArrayList methodParams) {
        // The base handler runs first. Dispatch only happens when eventObj is a List.
        super.handleEvent(view, eventParam, eventObj, arg, attach, methodParams);

        if (eventObj instanceof List) {
            // Keys are matched with contains in this order, so a list holding several keys runs
            // only the first matching branch.
            if (((List) eventObj).contains(ACTION_TAP_PARAM_SHARE)) {
                doShare(view, arg);
            } else if (((List) eventObj).contains(ACTION_TAP_PARAM_VOTE)) {
                try {
                    // The tap is forwarded by calling performClick on each direct LikeComponent
                    // child. A view that is not a ViewGroup, or a LikeComponent nested deeper, is
                    // not reached.
                    if (view instanceof ViewGroup) {
                        int childCount = ((ViewGroup) view).getChildCount();
                        for (int i = 0; i < childCount; ++i) {
                            if (((ViewGroup) view).getChildAt(i) instanceof LikeComponent) {
                                ((ViewGroup) view).getChildAt(i).performClick();
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            } else if (((List) eventObj).contains(ACTION_TAP_PARAM_OPEN_COMMENT_INPUT)) {
                openCommentInput(view, arg);

            } else if (((List) eventObj).contains(ACTION_TAP_PARAM_OPEN_COMMENT_LIST)) {
                openCommentList(view, arg);

            } else if (((List) eventObj).contains(ACTION_TAP_PARAM_CLOSE)) {
                // Only an Activity context is finished. Before finishing, a leave_reason extra of
                // 0 is written into that activity's own intent.
                if (view.getContext() instanceof Activity) {
                    ((Activity) view.getContext()).getIntent().putExtra("leave_reason", 0);
                    ((Activity) view.getContext()).finish();
                }
            }
        }

    }

    protected void openCommentInput(final View view, Object arg) {
        try {
            // An arg that is not a MediaViewerModel throws here. The outer catch prints it, and no
            // comment input is shown.
            MediaViewerModel mediaViewerModel = (MediaViewerModel) arg;

            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("namespace", mediaViewerModel.getNamespace());
            // targetId is the current post's id, looked up the same way as in the data parser.
            params.put("targetId", mediaViewerModel.getContent().getPosts().get(mediaViewerModel.getCurrentPostIndex()).getPostId());
            params.put("placeholder", mediaViewerModel.getContent().getCommentPlaceholder());
            CommentBizComponent.getInstance().show(view.getRootView(), params, true);
            // The callback keeps the tapped view so that, once the request finishes, it has a
            // context for the toast, the broadcast and the monitor.
            CommentBizComponent.getInstance().setRequestCallback(new CallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        Toast.makeText(view.getContext(), R.string.toast_comment_success, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // On success, a local broadcast with result true tells listeners in this
                        // process that a comment was posted.
                        intent.setAction("com.taobao.android.community.ACTION_IMAGE_VIEWER_COMMENT");
                        intent.putExtra("result", true);
                        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                        // Success and failure are reported to the monitor only when the hosting
                        // context implements IImageViewerMonitor.
                        if (view.getContext() instanceof IImageViewerMonitor) {
                            ((IImageViewerMonitor) view.getContext()).commitSuccessWithModule("photobrowser", "comment", "");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(JSONObject jsonObject) {
                    try {
                        Toast.makeText(view.getContext(), R.string.toast_comment_error, Toast.LENGTH_SHORT).show();
                        if (view.getContext() instanceof IImageViewerMonitor) {
                            ((IImageViewerMonitor) view.getContext()).commitFailWithModule("photobrowser", "comment", "", jsonObject == null ? "" : jsonObject.toString());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            // Click tracking runs after the comment input is shown, and only for an IUserTrackPage
            // context. A null current post throws here and is printed by the outer catch.
            if (view.getContext() instanceof IUserTrackPage) {
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("id", ((MediaViewerModel) arg).getCurrentPost().getPostId());
                Protocal.getUserTrack().clickTarck(((IUserTrackPage) view.getContext()).getPageName(), "QuickComment", params2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    protected void openCommentList(View view, Object arg) {
        try {
            MediaViewerModel mediaViewerModel = (MediaViewerModel) arg;
            Bundle bundle = new Bundle();
            // The post id is the only extra the comment dialog receives.
            bundle.putString("postId", mediaViewerModel.getContent().getPosts().get(mediaViewerModel.getCurrentPostIndex()).getPostId());

            try {
                // Navigation first tries Nav with request code 1. If that throws, it falls back to
                // the Protocal navigator with the same URI and bundle, without a request code.
                Nav.from(view.getContext()).forResult(1).withExtras(bundle).toUri("ihome://m.taobao.com/ihome/commentDialog");
            } catch (Throwable throwable) {
                Protocal.getNav().jump(view.getContext(), "ihome://m.taobao.com/ihome/commentDialog", bundle);
            }

            // Tracked as OpenCommentList with the post id, in the same way as the comment input
            // click.
            if (view.getContext() instanceof IUserTrackPage) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", ((MediaViewerModel) arg).getCurrentPost().getPostId());
                Protocal.getUserTrack().clickTarck(((IUserTrackPage) view.getContext()).getPageName(), "OpenCommentList", params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Its only effect is a Share click record with the current post id, made when the context is
     * an IUserTrackPage. A bad arg or a missing post throws and is printed.
     */
    protected void doShare(View view, Object arg) {
        try {
            if (view.getContext() instanceof IUserTrackPage) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", ((MediaViewerModel) arg).getCurrentPost().getPostId());
                Protocal.getUserTrack().clickTarck(((IUserTrackPage) view.getContext()).getPageName(), "Share", params);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
