/*
 * Parameterless GET request for a community-country API at version 1.0; it declares no fields of
 * its own.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class GetCommunityCountryRequest extends BaseTalvarioRequest {

        /**
         * GET is fixed here rather than left to the inherited method.
         */
        @Override
        public MethodEnum method() {
            return MethodEnum.GET;
        }

        @Override
        public String getApiName() {
            return "mtop.valrinor.mobile.app.community.country";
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
