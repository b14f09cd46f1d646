package com.valrinor.hsdesigncore.utils

import com.allemex.businessimpl.widget.HSLoadingDialog

/**
 * 功能描述：显示 loading
 */
internal fun showDownloadLoading() = HSLoadingDialog.show()
