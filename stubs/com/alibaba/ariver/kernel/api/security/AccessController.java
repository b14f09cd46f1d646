package com.alibaba.ariver.kernel.api.security;

/**
 * Stand-in for the mini-app runtime's access controller: what a manifest hands the runtime to
 * decide on a bridge extension's permission (a manifest may hand none).
 */
public interface AccessController {
}
