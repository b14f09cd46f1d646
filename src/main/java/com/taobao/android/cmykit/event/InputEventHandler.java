/*
 * Opens the comment input for a post when the comment button is tapped. It reads the post id from
 * the data list and the current comment count from the original JSON. It installs a success and
 * failure callback on the shared CommentBizComponent, shows the input through
 * CommentBizComponentHelper, then sends the click tracking event. After a successful comment the
 * card's comment count is rewritten one higher.
 */
package com.taobao.android.cmykit.event;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.utils.CommentBizComponentHelper;
import com.taobao.android.community.comment.CommentBizComponent;
import com.taobao.android.community.common.CallBack;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.view.IHomeToast;
import com.taobao.ihomed.R;

import java.util.HashMap;
import java.util.List;

/**
 * Clicking the comment button will invoke this event handler.
 *
 */
public class InputEventHandler extends BaseEventHandler{

    @Override
    public void onHandleEvent(final View view, String module, Object data, Object org, Object dinamicContext) {
        //此处使用了动态数据，投放与结构改变后可能会有一定的风险
        List dataList = (List)data;
        // data positions: 0 is the click tracking JSON, 1 the post id, 2 the user id, 3 the post
        // owner id. A shorter list or a non-string entry throws here, before anything is shown.
        final String postId = (String) dataList.get(1);
        final String userId = (String) dataList.get(2);
        final String postOwnerId = (String) dataList.get(3);
        int commentNum = 0;
        // A missing content object or a non-numeric commentNum leaves the count at 0, so a later
        // success writes 1.
        try {
            JSONObject orgObject = (JSONObject)org;
            String commentNumStr = orgObject.getJSONObject("content").getString("commentNum");

            commentNum = Integer.parseInt(commentNumStr);

        } catch (Exception e) {}

        HashMap<String,String> param = new HashMap<>();
        param.put("namespace","iHome");
        param.put("targetId",postId);
        param.put("placeholder", view.getContext().getResources().getString(R.string.comment_input_default));
        final int finalCommentNum = commentNum;

        // The callback is installed before the input is shown. On success the count captured in
        // finalCommentNum goes up by one, so a stored "7" is rewritten as "8".
        CommentBizComponent.getInstance().setRequestCallback(new CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                IHomeToast.makeText(view.getContext(),
                        view.getContext().getResources().getString(R.string.cmy_str_comment_success), Toast.LENGTH_SHORT)
                        .show();
                CommentBizComponent.getInstance().dismiss();
                mReWriteMap.put("{\"editPosition\":\"content.commentNum\"}", "" + (finalCommentNum + 1));
                reWriteField();

            }

            @Override
            public void onFail(JSONObject jsonObject) {
                IHomeToast.makeText(AppGlobals.getApplication().getApplicationContext(), "评论失败", Toast.LENGTH_SHORT)
                        .show();
                CommentBizComponent.getInstance().dismiss();
            }
        });
        CommentBizComponentHelper.show(view,param,true);

        mClickObject = (JSONObject) ((List) data).get(0);
        trackEvent();
    }
    @Override
    public boolean needAutoTrack(){
        return false;
    }
}
