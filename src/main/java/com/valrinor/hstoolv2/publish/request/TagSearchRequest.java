/*
 * GET request for a tag search API at version 1.0, adding a search text to the same room type,
 * content type and paging fields as TagRecommendRequest.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class TagSearchRequest extends BaseTalvarioRequest {

        public int roomTypeId;

        public String text;

        public int pageNo;

        /**
         * Defaults to 30 and is not a constructor argument.
         */
        public int pageSize = 30;

        public int contentType;

        /**
         * Text comes second, then contentType and pageNo; it is stored unchecked.
         */
        public TagSearchRequest(int roomTypeId, String text, int contentType, int pageNo) {
                this.roomTypeId = roomTypeId;
                this.text = text;
                this.pageNo = pageNo;
                this.contentType = contentType;
        }

        @Override
        public MethodEnum method() {
                return MethodEnum.GET;
        }

        @Override
        public String getApiName() {
            return "mtop.valrinor.mobile.app.tag.search";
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
