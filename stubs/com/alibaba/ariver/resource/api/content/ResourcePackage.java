package com.alibaba.ariver.resource.api.content;

import com.alibaba.ariver.engine.api.resources.Resource;

/**
 * Stand-in for the mini-app runtime's resource package: the files of one app's package, answered
 * by url; the id of the app it holds and how many files it holds.
 */
public interface ResourcePackage {

    String appId();

    Resource get(ResourceQuery query);

    int count();
}
