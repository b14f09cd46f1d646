package com.allemex.businessimpl.constants;

/***
 * 关注的人列表
 */
public interface RouterParamConstants$FollowingList {
}
