/*
 * Serializable holder for the parameters of one video upload. Equality and hash code use only the
 * biz code, biz type, local video path and item id, so two instances that differ only in cover URL
 * or title compare equal and hash alike.
 */
package com.taobao.taopai.business.qianniu.upload;

import java.io.Serializable;

// 上传参数类
public class UploadParams implements Serializable
{
    //    上传视频的业务方标识
    public String mUploadVideoBizCode;
    //    上传视频文件路径
    public String mLocalVideoPath;
    //    视频封面路径url
    public String mCoverUrl;
    //    业务方的一些标识
    public String mBizType;
    public String mItemId;
    //    设置视频标题
    public String mTitle;

    @Override public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        UploadParams that = (UploadParams)o;

        // Each field test treats two nulls as equal and a null against a non-null as different.
        // The last test's result becomes the return value.
        if (mUploadVideoBizCode != null ? !mUploadVideoBizCode.equals(that.mUploadVideoBizCode) :
            that.mUploadVideoBizCode != null)
        {
            return false;
        }
        if (mBizType != null ? !mBizType.equals(that.mBizType) : that.mBizType != null)
        {
            return false;
        }
        if (mLocalVideoPath != null ? !mLocalVideoPath.equals(that.mLocalVideoPath) : that
            .mLocalVideoPath != null)
        {
            return false;
        }
        return mItemId != null ? mItemId.equals(that.mItemId) : that.mItemId == null;

    }

    @Override public int hashCode()
    {
        // Same four fields as equals, combined with the usual multiply-by-31 scheme, with 0 for a
        // null field.
        int result = mUploadVideoBizCode != null ? mUploadVideoBizCode.hashCode() : 0;
        result = 31 * result + (mBizType != null ? mBizType.hashCode() : 0);
        result = 31 * result + (mLocalVideoPath != null ? mLocalVideoPath.hashCode() : 0);
        result = 31 * result + (mItemId != null ? mItemId.hashCode() : 0);
        return result;
    }
}
