/*
 * Describes a feedback submission carrying a type, a description, image URLs, client info and an
 * extension string, with version 1.0.
 */
package com.valrinor.hsprofile.request

import androidx.annotation.Keep

import com.talvario.network.BaseTalvarioRequest

import java.io.Serializable

@Keep
class FeedbackRequest(
    val feedbackType: String,
    val problemDescription: String,
    val imageUrls: List<String>,
    val clientInfo: String,
    val extensionField: String
) : BaseTalvarioRequest(), Serializable {
    /**
     * feedbackObject is set to 70 outside the constructor, so every instance starts with that
     * value unless a caller changes it.
     */
    var feedbackObject = 70
    override fun getApiName(): String {
        return "mtop.valrinor.gemini.feedback.submit.global";
    }

    override fun getApiVersion(): String {
        return "1.0"
    }

    override fun getNeedEcode(): Boolean {
        return true
    }
}
