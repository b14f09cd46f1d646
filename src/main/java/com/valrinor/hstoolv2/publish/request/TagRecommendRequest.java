/*
 * GET request for a tag recommendation API at version 1.0, paged and filtered by room type id and
 * content type.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class TagRecommendRequest extends BaseTalvarioRequest {

        public int roomTypeId;

        public int pageNo;

        /**
         * Fixed at 30 per page; the constructor does not take it, so callers reassign the public
         * field to change it.
         */
        public int pageSize = 30;

        public int contentType;

        /**
         * Argument order is roomTypeId, contentType, pageNo, which differs from the field order.
         */
        public TagRecommendRequest(int roomTypeId, int contentType, int pageNo) {
                this.roomTypeId = roomTypeId;
                this.pageNo = pageNo;
                this.contentType = contentType;
        }

        @Override
        public MethodEnum method() {
                return MethodEnum.GET;
        }

        @Override
        public String getApiName() {
            return "mtop.valrinor.mobile.app.tag.rec.v2";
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
