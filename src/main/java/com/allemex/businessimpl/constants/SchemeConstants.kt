package com.allemex.businessimpl.constants

/**
 * Links that the app opens outside itself.
 */
object SchemeConstants {

    /** System property naming the web version's address (where design files are made on a computer). */
    const val WEB_URL_PROPERTY = "scheme.web.url"

    /**
     * The web version's address, from [WEB_URL_PROPERTY]; this machine when it is not set.
     */
    val webUrl: String
        get() = System.getProperty(WEB_URL_PROPERTY) ?: "http://localhost/"

    @JvmName("webUrl")
    fun getWebUrl(): String = webUrl
}
