/*
 * Upload contract that UploadHub calls per namespace: requestList gets flattened values,
 * requestMap gets merged key-value pairs, and the callbacks report completion.
 */
package com.taobao.android.statehub.listener;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public interface IRequest {
	interface IRequestCallBack {
		void onResult(JSONObject response);
	}
	void requestList(ArrayList<Object> arrayList, IRequestCallBack callBack);
	void requestMap(HashMap<String,Object> hashMap,IRequestCallBack callBack);
}
