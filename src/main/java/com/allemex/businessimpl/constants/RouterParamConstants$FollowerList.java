package com.allemex.businessimpl.constants;

/***
 * 关注者列表
 */
public interface RouterParamConstants$FollowerList {
}
