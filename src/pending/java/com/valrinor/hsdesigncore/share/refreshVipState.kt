package com.valrinor.hsdesigncore.share

internal suspend fun ShareDesignDialog.refreshVipState() {
    TODO()
}
