package com.allemex.businessimpl.common.features

/**
 * A tab page that takes the "SUB_PAGE" value of the link that opened the home screen.
 */
interface INavParamAble {
    fun navParams(params: String?)
}
