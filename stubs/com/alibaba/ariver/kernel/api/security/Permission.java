package com.alibaba.ariver.kernel.api.security;

/**
 * Stand-in for the mini-app runtime's permission: what a bridge extension demands of its
 * callers; null means none.
 */
public interface Permission {
}
