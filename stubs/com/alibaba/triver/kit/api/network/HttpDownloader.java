package com.alibaba.triver.kit.api.network;

import java.nio.charset.StandardCharsets;

import anetwork.channel.Response;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

/**
 * Stand-in for the mini-app container's plain HTTP downloader: b(url) gives the body of a GET of
 * the url as text, sent through the network client, or null when it fails.
 */
public class HttpDownloader {

    public static String b(String url) {
        Response response = new DegradableNetwork(null).syncSend(new RequestImpl(url), null);
        return response.getStatusCode() == 200 && response.getBytedata() != null
                ? new String(response.getBytedata(), StandardCharsets.UTF_8) : null;
    }
}
