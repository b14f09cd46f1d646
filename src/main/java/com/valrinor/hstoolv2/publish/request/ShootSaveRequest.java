/*
 * Request for a shoot-save API at version 1.0 that carries one photo URL.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

public class ShootSaveRequest extends BaseTalvarioRequest {

        /**
         * photoUrl is stored unchecked; the field sits after the constructor but is still public.
         */
        public ShootSaveRequest(String photoUrl) {
                this.photoUrl = photoUrl;
        }

        public String photoUrl;

        @Override
        public String getApiName() {
            return "mtop.valrinor.mobile.app.shoot.save";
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
