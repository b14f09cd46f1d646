/*
 * GET request for a design-get API at version 1.0, built from a design id and an editScene flag.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class DesignDetailRequest extends BaseTalvarioRequest {

        /**
         * id : f27bb72f-b063-4519-9565-332376c3b63c
         * editScene : false
         */

        public String id;
        /**
         * Boxed Boolean, so null is accepted alongside true and false.
         */
        public Boolean editScene;

        public DesignDetailRequest(String id, Boolean editScene) {
                this.id = id;
                this.editScene = editScene;
        }

        /**
         * Overrides the method to GET, where several requests here keep the inherited one.
         */
        @Override
        public MethodEnum method() {
            return MethodEnum.GET;
        }

        @Override
        public String getApiName() {
            return "mtop.valrinor.mobile.app.design.get";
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
