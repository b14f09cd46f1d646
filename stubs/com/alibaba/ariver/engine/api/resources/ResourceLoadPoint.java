package com.alibaba.ariver.engine.api.resources;

import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's resource-loading extension point: the resource of a url of
 * the app's package, or null.
 */
public interface ResourceLoadPoint extends Extension {

    Resource load(ResourceLoadContext context);
}
