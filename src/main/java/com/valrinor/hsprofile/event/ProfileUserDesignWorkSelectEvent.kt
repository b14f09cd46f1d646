package com.valrinor.hsprofile.event

/**
 * Profile 用户选择了作品
 */
class ProfileUserDesignWorkSelectEvent
