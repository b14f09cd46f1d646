/*
 * Callback that ignores the path and file and passes only the URI and the stored media type to
 * HSShareUtils.tiktokShareMedia.
 */
package com.valrinor.hsdesigncore.utils

import android.net.Uri
import java.io.File

internal class TiktokShareCallback(val mediaType: Int?) : (String, Uri?,
    File
) -> Unit {
    override fun invoke(path: String, uri: Uri?, file: File) {
        HSShareUtils.tiktokShareMedia(uri, mediaType)
    }
}
