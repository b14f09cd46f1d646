/*
 * Sends one save request marked "poster" that carries the share's type, the string forms of the
 * content and attribute objects, and the template id; the request's result is not used.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.request.BbsShareSaveRequest
import com.valrinor.hsdesigncore.share.BbsShareAttrInfo
import com.valrinor.hsdesigncore.share.BbsShareContentInfo
import com.valrinor.hsdesigncore.share.ShareContentData
import com.talvario.android.network.sendRaw

internal suspend fun posterTrackClickEvent(
    data: ShareContentData,
    content: BbsShareContentInfo,
    attr: BbsShareAttrInfo,
    templateId: String,
) {
    BbsShareSaveRequest(
        data.type, "", "poster",
        content.toString(),
        attr = attr.toString(),
        templateId = templateId
    ).sendRaw()
}
