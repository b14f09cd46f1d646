package com.alibaba.ariver.resource.api;

/**
 * Stand-in for the mini-app runtime's resource context: what a resource package is made with
 * (none of its members is used by the program).
 */
public class ResourceContext {
}
