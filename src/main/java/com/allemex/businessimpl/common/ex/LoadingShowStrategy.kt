package com.allemex.businessimpl.common.ex

/**
 * Reordering constants changes their ordinal values; renaming changes what valueOf accepts.
 */
enum class LoadingShowStrategy {
    //始终显示
    Always,

    //列表为空时显示
    WhenEmpty,

    //非缓存时显示
    WhenNotCache,
}
