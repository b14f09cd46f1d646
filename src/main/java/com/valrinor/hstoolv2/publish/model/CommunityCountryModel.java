/*
 * Serializable pair of a country's code and name held as public strings.
 */
package com.valrinor.hstoolv2.publish.model;

import java.io.Serializable;

public class CommunityCountryModel implements Serializable {

        /**
         * 国家编码
         */
        public String countryCode;

        /**
         * 国家名
         */
        public String countryName;
}
