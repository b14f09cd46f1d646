package com.allemex.businessimpl.common.features

import android.os.Bundle

/**
 * A tab page that takes all the arguments of the link that opened the home screen.
 */
interface INavArgsAble {
    fun navArgs(args: Bundle?)
}
