/*
 * Carries an error code and a message key with its text, plus one constant code string.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep

@Keep
data class ApplyMgmCodeData(
    val errorCode: String?,
    val errorMsgMdsKey: String?,
    val errorMsgMdsKeyValue: String?
) {

    companion object {
        const val MGM_STATUS_SUCCESS = "1001000010"
    }

}
