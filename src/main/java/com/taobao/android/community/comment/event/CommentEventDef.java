/*
 * Defines comment event IDs as consecutive offsets, +1 for send and +2 for like result, above the
 * base business ID from CommunityEventDef.
 */
package com.taobao.android.community.comment.event;

import com.taobao.android.community.core.event.CommunityEventDef;

public class CommentEventDef extends CommunityEventDef {
    private static int EVENT_ID_COMMENT_BASE = getBaseBizEventId();
    public static int EVENT_ID_BIZ_COMMENT_SEND = EVENT_ID_COMMENT_BASE + 1;
    public static int EVENT_ID_BIZ_LIKE_RESULT = EVENT_ID_COMMENT_BASE + 2;
}
