package com.talvario.designergroupshare.beans;

/**
 * 面板元素类型
 */
public enum PanelItemType {
    /**
     * 分享
     */
    Share,
    /**
     * 举报
     */
    Report,
    /**
     * 自定义
     */
    Custom
}
