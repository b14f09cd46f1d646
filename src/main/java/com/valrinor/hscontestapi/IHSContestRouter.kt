package com.valrinor.hscontestapi

/**
 * 征集活动模块的路由，注册在 ApiCenter 里，以本接口为 key。
 */
interface IHSContestRouter
