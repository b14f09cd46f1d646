package com.talvario.designergroupshare.bean;

/**
 * 分享面板 Item 的类型
 *
 * Item 类型分三种
 *       分享渠道类型：分享微信、朋友圈
 *       举报类型：框架层的举报按钮
 *       自定义面板：独家赏，复制淘口令等
 *
 */
public enum PanelItemType {
    //共享
    Share,
    //举报
    Report,
    //定制面板操作按钮
    Custom
}
