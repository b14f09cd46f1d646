package com.valrinor.hscommunity.detail

/** registerPlugin 中使用的空回调。 */
val noopBooleanHandler: (Boolean) -> Unit = {  }
