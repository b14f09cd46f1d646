package com.valrinor.hsprofile.event

/**
 * Profile 的 AppbarLayout 的折叠状态
 */
class ProfileAblCollapsedEvent
