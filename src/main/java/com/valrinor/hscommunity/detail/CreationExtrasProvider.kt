/*
 * Supplies ViewModel creation extras from the given producer, or the activity's default extras
 * when no producer is given.
 */
package com.valrinor.hscommunity.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** 提供 ViewModel 创建 Extras，未指定时使用 Activity 默认值。 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
