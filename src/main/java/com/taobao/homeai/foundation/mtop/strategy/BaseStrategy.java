/*
 * Base for request strategies that also serve as the network listener. Either execute overload
 * stores the request, data class and one kind of callback, then hands control to the subclass's
 * onExecute. Results come back through onSuccess, onError and onSystemError, which forward to
 * whichever callback was stored. The done flag is set by any result, and the cancelled flag is set
 * by interrupt only before that; once cancelled, every callback is suppressed. Subclasses can hook
 * onPreHandleDataError to take over an error and onDataReceived to change how data is parsed.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.homeai.foundation.mtop.Callback;
import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;
import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 策略基类，封装回调和结果处理
 */
abstract public class BaseStrategy implements Strategy, IRemoteBaseListener {
	private static final String TAG = "BaseStrategy";
    protected ICacheRemoteBaseListener mCacheRemoteBaseListener;
    protected Callback mCallback;
	protected Class<?> mDataClass;
	protected IMTOPDataObject mMtopRequest;
    /**
     * Set by every result path; once true, interrupt can no longer cancel.
     */
    private boolean mDone = false;
	private boolean mCancelled = false;
	private boolean mExecuted = false;
	/**
	 * When true, a response that fails onDataReceived is turned into an error instead of being
	 * passed on as a success.
	 */
	protected boolean bFailWhenCacheGuardFail = false;

    public final void execute(IMTOPDataObject request, Callback callback, Class<?> dataClass) {
		mExecuted = true;
        // A null request only marks the strategy as executed: no callback is stored and onExecute
        // is not called.
        if (request != null) {
            this.init(request, callback, dataClass);
            onExecute(request, callback, dataClass);
        }
    }
	
    @Override
    public final void execute(IMTOPDataObject request, ICacheRemoteBaseListener callback, Class<?> dataClass) {
		mExecuted = true;
        if (request != null) {
            this.init(request, callback, dataClass);
            onExecute(request, callback, dataClass);
        }
    }

    protected abstract void onExecute(IMTOPDataObject request, Callback callback, Class<?> dataClass);

    protected abstract void onExecute(IMTOPDataObject request, ICacheRemoteBaseListener callback, Class<?> dataClass);

	@Override
	public boolean interrupt() {
        // Returns true only if no result has arrived yet; for example, after onError has run,
        // interrupt returns false and changes nothing.
        boolean interrupted = false;
        //已返回结果后不能再cancel
        if (!mDone) {
            interrupted = true;
            mCancelled = true;
        }
		return interrupted;
	}

    private void init(IMTOPDataObject request, Callback callback, Class<?> dataClass) {
        this.mCallback = callback;
        this.mMtopRequest = request;
        this.mDataClass = dataClass;
    }

    private void init(IMTOPDataObject request, ICacheRemoteBaseListener callback,
            Class<?> dataClass) {
        this.mCacheRemoteBaseListener = callback;
        this.mMtopRequest = request;
        this.mDataClass = dataClass;
    }

    @Override
    public final void onSystemError(int reqType, MtopResponse response, Object obj) {
		LtLogUtils.Logd(TAG, response.toString());
        mDone = true;

		// A subclass returning true from the pre hook consumes the error, so neither callback sees
		// it, but the post hook below still runs.
		if(!onPreHandleDataError() && !mCancelled){
			if (mCallback != null) {
				mCallback.onError(com.taobao.homeai.foundation.mtop.Error.Factory.fromMtopResponse(response.getResponseCode(), response.mappingCode, response.getRetCode(), response.getRetMsg()));
			}

			if (mCacheRemoteBaseListener != null) {
				mCacheRemoteBaseListener.onSystemError(reqType, response, obj);
			}
		}

		onPostHandleDataError();
    }

    @Override
    public final void onSuccess(int reqType, MtopResponse response, BaseOutDo data, Object obj) {
        //对响应数据进行校验，如果校验未通过走onError逻辑
        boolean dataValid = onDataReceived(new String(response.getBytedata()), false);
        // The response body is parsed first, so the Callback path has already received its data
        // before this check.
        if(!dataValid && bFailWhenCacheGuardFail){
            //校验失败，且NetPreferredStrategy失败则缓存找，如果是其他策略失败
            //则走正常onError逻辑
            response.setRetCode("4444444");
            onError(reqType, response, obj);
        }else if (mCacheRemoteBaseListener != null && !mCancelled) {
            //走onSuccess
            try {
                mCacheRemoteBaseListener.onSuccess(reqType, response, data, obj);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error){
                error.printStackTrace();
            }
        }
    }
    
    /**
     * 处理成功数据
     * 
     * @param dataJsonStr
     * @param isCacheData
     * @return 返回true，表示数据解析成功，否则表示返回数据异常
     */
    protected boolean onDataReceived(String dataJsonStr, boolean isCacheData) {
        // Marks the result as delivered before parsing, so interrupt fails from this point on.
        mDone = true;
        if(!mCancelled && (mCallback != null || mCacheRemoteBaseListener != null)){
            long begin = System.currentTimeMillis();
            Object data = null;
            if (mDataClass != null && dataJsonStr != null) {
                // Parses into the typed class; with no class or no text, data stays null and
                // callbacks still run.
                data = JSON.parseObject(dataJsonStr, mDataClass);
            }
            LtLogUtils.Logd(TAG, "Deserialization cost: " + (System.currentTimeMillis() - begin));

            if (mCallback != null) {
                    // The same text is parsed a second time as a generic JSON object so the
                    // Callback gets both forms.
                    JSONObject json = JSON.parseObject(dataJsonStr);
                    mCallback.onSuccess(data, json, isCacheData);
            }

            // 回调
            if (mCacheRemoteBaseListener != null && isCacheData) {
                mCacheRemoteBaseListener.onCacheSuccess(data, dataJsonStr);
            }
        }
        // Always true in this base class; only an override can report invalid data.
        return true;
    }

	protected boolean onPreHandleDataError(){
		return false;
	}

	/**
	 * Runs after every error, whether or not the pre hook consumed it.
	 */
	protected boolean onPostHandleDataError(){
		return false;
	}

    @Override
    public final void onError(int reqType, MtopResponse response, Object obj) {
		LtLogUtils.Logd(TAG, response.toString());
        mDone = true;

		if(!onPreHandleDataError() && !mCancelled){
			if (mCallback != null) {
				mCallback.onError(com.taobao.homeai.foundation.mtop.Error.Factory.fromMtopResponse(response.getResponseCode(), response.mappingCode, response.getRetCode(), response.getRetMsg()));
			}

			if (mCacheRemoteBaseListener != null) {
				// Unlike onSystemError, this path catches the listener's throwables so the post
				// hook still runs.
				try {
					mCacheRemoteBaseListener.onError(reqType, response, obj);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error error){
					error.printStackTrace();
				}
			}
		}

		onPostHandleDataError();
	}
}
