/*
 * Handles the response to a pre-request for one NFIPolicy on behalf of a ShakeEventProcessor. A
 * body marked direct with a non-empty title and url is shown at once through onPreRequestSuccess.
 * Any other outcome, including errors, an empty body or a parse exception, starts the policy's
 * collection rounds through policy2. Each callback returns early once the owner's
 * mProcessCompleted is set.
 */
package com.taobao.android.shake.api.core;

import android.text.TextUtils;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

class PolicyRemoteListener implements IRemoteBaseListener {
        final NFIPolicy policy;
        final ShakeEventProcessor owner;

        PolicyRemoteListener(ShakeEventProcessor owner, NFIPolicy policy) {
            this.owner = owner;
            this.policy = policy;
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            try {
                if (owner.mProcessCompleted) {
                    return;
                }
                if (mtopResponse == null || mtopResponse.getDataJsonObject() == null) {
                    owner.policy2(policy);
                } else {
                    JSONObject dataJsonObject = mtopResponse.getDataJsonObject();
                    // org.json getBoolean and getString throw when a key is missing, so a body
                    // without direct, title or url reaches the catch and falls back to policy2.
                    if (dataJsonObject != null) {
                        // 服务端标记direct时直接展示结果，否则按策略继续收集
                        boolean direct=dataJsonObject.getBoolean("direct");
                        if(direct){
                            String title = dataJsonObject.getString("title");
                            String url = dataJsonObject.getString("url");
                            // A direct result with an empty title or url is not shown and falls
                            // through to policy2 below.
                            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {

                                owner.onPreRequestSuccess(url,title);

                                return;
                            }
                        }
                    }

                    owner.policy2(policy);

                }
            } catch (Throwable t) {
                owner.policy2(policy);
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            if (owner.mProcessCompleted) {
                return;
            }
            owner.policy2(policy);
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            if (owner.mProcessCompleted) {
                return;
            }

            owner.policy2(policy);
        }
    }
