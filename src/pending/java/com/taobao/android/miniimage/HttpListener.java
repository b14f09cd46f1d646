/*
 * Declares an HTTP-service listener whose constructor takes a JS context adapter but keeps nothing
 * from it.
 */
package com.taobao.android.miniimage;

import com.desgemini.mini_media_common.JSContextAdapter;
import com.taobao.windmill.service.IWMLHttpService;

class HttpListener implements IWMLHttpService.OnHttpListener {
    HttpListener(JSContextAdapter mJsContext) {
    }
}
