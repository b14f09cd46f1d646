/** Stand-in for the AMap search SDK's InputtipsQuery: the text typed so far and the city to suggest places in. */
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;
    private final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
