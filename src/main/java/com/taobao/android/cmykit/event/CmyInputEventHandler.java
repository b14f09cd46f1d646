/*
 * Opens the shared comment input for a post and, when posting succeeds, raises the post's
 * commentNum in the page data by one. The params hold the post id, the post author id, a
 * placeholder and a fourth value. The request callback is set on the CommentBizComponent singleton
 * before the input is shown. On success it dismisses the component and rewrites the top-level
 * commentNum through reWriteField, and on failure it shows a toast and dismisses. A "QuickComment"
 * click is tracked right after showing.
 */
package com.taobao.android.cmykit.event;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.cmykit.utils.CommentBizComponentHelper;
import com.taobao.android.community.comment.CommentBizComponent;
import com.taobao.android.community.common.CallBack;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.view.IHomeToast;
import com.taobao.ihomed.R;

import java.util.HashMap;
import java.util.List;

public class CmyInputEventHandler extends BaseEventHandler {

    @Override
    public void onHandleEvent(final View view, final String schema, final Object params, final Object thisObject, final Object contextObject) {
        // Requires at least four params; anything else returns quietly.
        if (!(params instanceof List) || ((List<?>) params).size() <= 3) {
            return;
        }

        final List<Object> mData = (List<Object>) params;
        final String postId  = (String) mData.get(0); // postId
        final String postAuthorId = (String) mData.get(1); // post作者Id
        final String placeholder = (String) mData.get(2);
        final String targeType = (String) mData.get(3);

        // A missing or non-numeric commentNum leaves 0, so a successful post writes "1"; "12"
        // leads to "13".
        int finalCommentNum = 0;
        try {
            final String commentNum = ((JSONObject)thisObject).getString("commentNum");
            finalCommentNum = Integer.parseInt(commentNum);
        }
        catch(final Exception x) {}

        final HashMap<String, String> param = new HashMap<>();
        param.put("namespace", "iHome");   //社区提供信息     必填
        param.put("targetId", postId);    //社区提供信息     必填
        param.put("targetAccountId", postAuthorId);    //点击评论的 post的用户ID                                  必填
        param.put("placeholder", placeholder);

        // Computed once when the input opens, from the count in thisObject at that moment.
        final int nextCommentNum = finalCommentNum + 1;
        CommentBizComponent.getInstance().setRequestCallback(new CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                IHomeToast.makeText(view.getContext(),view.getContext().getResources()
                        .getString(R.string.cmy_str_comment_success), Toast.LENGTH_SHORT).show();

                CommentBizComponent.getInstance().dismiss();

                // The rewrite targets commentNum at the top level of the page data and runs only
                // after a successful post.
                mReWriteMap.put("{\"editPosition\":\"commentNum\"}", nextCommentNum + "");
                reWriteField();
            }

            @Override
            public void onFail(JSONObject data) {
                IHomeToast.makeText(AppGlobals.getApplication().getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
                CommentBizComponent.getInstance().dismiss();
            }
        });

       // Shown after the callback is set, so a result from this input reaches the callback above.
       CommentBizComponentHelper.show(view, param, true);
        try {
            // Builds tracking from the template's clickParam with arg1 forced to "QuickComment";
            // any failure is printed and tracking is skipped.
            mClickObject = new JSONObject();
            mClickObject.putAll(((JSONObject) thisObject).getJSONObject("clickParam"));
            mClickObject.put("arg1", "QuickComment");
            trackEvent();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public boolean needAutoTrack() {
        return false;
    }

}
