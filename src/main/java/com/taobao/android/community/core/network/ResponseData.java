/*
 * Base for parsed payloads; BaseService uses isSuccess() to pick between onSuccess and onFail.
 */
package com.taobao.android.community.core.network;

import java.io.Serializable;

public abstract class ResponseData implements Serializable {

    public abstract boolean isSuccess();

}
