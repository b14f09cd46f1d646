/*
 * Runs one share through subclass hooks and reports whether it succeeded. Both share methods call
 * the empty beforeShare and then the matching doShare. A false result or any Exception turns into
 * false, and that Exception is logged. mContext is set to null on every path that reaches doShare,
 * so an instance is good for a single share. Subclasses read the payload from mShareData, which
 * setData fills.
 */
package com.ut.share.executor;

import android.content.Context;
import android.util.Log;

import com.ut.share.SharePlatform;
import com.ut.share.component.IShareHandler;
import com.ut.share.data.ShareData;

/**
 * @usage
 * 每个对象可实现分享，同一个对象，每个实例只可用一次，不要进行多次分享，否则可能会导致不同的调用者监听的回调被覆盖导致
 *        无法正常回调
 */
public abstract class Executor {

    protected ShareData mShareData;
    protected Context mContext;
    protected SharePlatform mSpt;
    
    public Executor(Context context, SharePlatform spt) {
        mContext  = context;
        mSpt      = spt;
    }

    public SharePlatform getSharePlatform() {
        return mSpt;
    }
    
    public void setData(ShareData data) {
        mShareData = data;
    }
    
    public boolean share() {
        boolean isOk = true;
        beforeShare();
        try {
            if (doShare()) {
                // The context is released whatever the outcome, so a second share on this instance
                // would hand doShare a null mContext.
                mContext = null;
            }else {
                mContext = null;
                isOk     = false;
            }
        } catch (Exception e) {
            Log.e("Executor", "doShare fail", e);
            mContext = null;
            isOk     = false;
        }
        return isOk;
    }
    
    public boolean share(IShareHandler handler) {
        boolean isOk = true;
        beforeShare();
        if (handler != null) {
            try {
                if (doShare(handler)) {
                    mContext = null;
                }else {
                    mContext = null;
                    isOk     = false;
                }
            } catch (Exception e) {
                Log.e("Executor", "doShare fail", e);
                mContext = null;
                isOk     = false;
            }
        }else {
            // A null handler falls back to the handler-free path instead of failing, so the
            // abstract doShare(handler) never receives null.
            isOk = share();
        }
        return isOk;
    }
    
    private void beforeShare() {
    }
    
    protected abstract boolean doShare();
    protected abstract boolean doShare(IShareHandler handler);
    /**
     * @return  ture :是否是可以直接进行分享的，需要依靠自己是否安装了需要分享的平台，如微信分享，微信未安装时无法进行分享
     *          false:不需要依赖本地平台进行分享，直接操作现在进行分享流程
     */
    public abstract boolean isDirectly();
}
