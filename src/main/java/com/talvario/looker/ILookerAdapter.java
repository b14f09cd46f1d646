/*
 * Declares print hooks used with Looker for Mtop request/response pairs, named zcache, Orange and
 * StateHub events with their parameters, and formatted messages at a given level.
 */
package com.talvario.looker;

import java.util.Map;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 该接口需要与Looker结合使用。
 */
public interface ILookerAdapter {

    void printMtop(MtopRequest mtopRequest, MtopResponse mtopResponse);

    void printZcache(String access_source, Map<String, String> params);

    void printOrange(String orange_name, Map<String, String> params);

    void printStateHub(String operation, String value, Object extra);

    void print(String formatString, String level, String message);

}
