/*
 * A singleton that answers whether a user is blocked by reading a local key-value store named
 * "userBlock", keyed by user id. IBlockCallback is the two-outcome callback that
 * BlockRequestCallback drives from network responses.
 */
package com.valrinor.hsprofile.utils;

import com.talvario.base.KV;

/**
 * Description: 屏蔽设计师的管理类
 */
public class HsBlockService {
    public static class InstanceHolder {
        public static final HsBlockService INSTANCE = new HsBlockService();
    }

    public static HsBlockService getInstance() {
        return HsBlockService.InstanceHolder.INSTANCE;
    }

    private HsBlockService() {
    }


    /**
     * 判断用户是否屏蔽
     *
     * @param userId
     * @return
     */
    public boolean isUserBlock(String userId) {
        //第一次本地没有记录，默认为没有屏蔽
        return KV.getInstance("userBlock").getBoolean(userId, false);
    }


    public interface IBlockCallback{
        public void onSuccess();
        public void onError();
    }
}
