/*
 * GET request for a design-render API at version 1.0, taking one design id.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ReRenderRequest extends BaseTalvarioRequest {

        public ReRenderRequest(String designId) {
                this.designId = designId;
        }

        /**
         * Package-private, unlike the public fields of the other requests, so code outside this
         * package sets it only through the constructor.
         */
        String designId;

        @Override
        public MethodEnum method() {
            return MethodEnum.GET;
        }

        @Override
        public String getApiName() {
            return "mtop.valrinor.mobile.app.design.render";
        }

        @Override
        public String getApiVersion() {
            return "1.0";
        }

        @Override
        public boolean getNeedEcode() {
            return true;
        }
}
