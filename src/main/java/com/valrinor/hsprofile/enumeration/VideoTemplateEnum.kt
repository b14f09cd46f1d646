package com.valrinor.hsprofile.enumeration

import android.net.Uri
import android.text.TextUtils

/**
 * The video templates the app carries with it: each has the server's code, a name, the length
 * label shown on its preview, its length in seconds and the preview clip. The clips and their
 * codes are not part of this source, so no template is listed yet: a code then matches nothing
 * and the callers use their defaults.
 */
enum class VideoTemplateEnum(
    val code: String,
    val tplName: String,
    val showSecond: String?,
    val duration: Int,
    val uri: Uri,
) {
    ;

    companion object {
        /** The template with exactly this code; null for a null or empty code or one that matches none. */
        fun getItemByCode(code: String?): VideoTemplateEnum? {
            if (TextUtils.isEmpty(code)) {
                return null
            }
            return values().firstOrNull { it.code == code }
        }
    }
}
