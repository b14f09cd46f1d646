/*
 * Builds a share-save request from the share data type, source and content types, the content and
 * attribute info turned into strings, and the template id, then sends it raw from a suspending
 * call.
 */
package com.valrinor.hsdesigncore.utils

import com.valrinor.hsdesigncore.request.BbsShareSaveRequest
import com.valrinor.hsdesigncore.share.BbsShareAttrInfo
import com.valrinor.hsdesigncore.share.BbsShareContentInfo
import com.valrinor.hsdesigncore.share.ShareContentData
import com.talvario.android.network.sendRaw

internal suspend fun sendTrackClickEvent(
    data: ShareContentData,
    sourceType: String,
    contentType: String,
    content: BbsShareContentInfo,
    attr: BbsShareAttrInfo,
    templateId: String
) {
    val shareSave = BbsShareSaveRequest(
        data.type,
        sourceType,
        contentType,
        content.toString(),
        attr = attr.toString(),
        templateId = templateId
    )
    shareSave.sendRaw()
}
