/*
 * Holds visibility and mention settings as nullable strings and turns them into JSON text.
 * toString emits the four visibility fields under snake_case keys. The companion builds a separate
 * JSON body that carries only the mention setting, and it holds constants for the allowed values.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

@Keep
data class SettingMapData(
    val collectCatalogVisibility: String?,
    val likeDesignVisibility: String?,
    val likeImageTextVisibility: String?,
    val modelFavoriteVisibility: String?,
    val feedMentionConfig:String?
) :Serializable{

    companion object {

        const val FEED_MENTION_CONFIG_ALL = "all"
        const val FEED_MENTION_CONFIG_FOLLOW = "like"
        const val FEED_MENTION_CONFIG_FOLLOWER = "liked"
        const val FEED_MENTION_CONFIG_OFF = "off"

        const val LIKE_DESIGN_VISIBILITY_ON = "on"
        const val LIKE_DESIGN_VISIBILITY_OFF = "off"


        /**
         * For "off", this returns {"feed_mention_config":"off"}.
         */
        @Throws(JSONException::class)
        fun getSaveFeedMentionConfigJson(feedMentionConfig:String):String{
            val jsonObject = JSONObject()
            jsonObject.apply {
                put("feed_mention_config",feedMentionConfig)
            }
            return jsonObject.toString()
        }
    }

    /**
     * feedMentionConfig is left out, and JSONObject.put drops null values. So settings with only
     * likeDesignVisibility "on" print {"like_design_visibility":"on"}.
     */
    override fun toString(): String {
        val jsonObject = JSONObject()
        jsonObject.apply {
            put("like_design_visibility",likeDesignVisibility)
            put("collect_catalog_visibility",collectCatalogVisibility)
            put("like_image_text_visibility",likeImageTextVisibility)
            put("model_favorite_visibility",modelFavoriteVisibility)
        }
        return jsonObject.toString()
    }
}
