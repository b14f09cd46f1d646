package com.alibaba.ariver.app.api;

/**
 * Stand-in for the mini-app runtime's result of an app load, handed to the load interceptors
 * (nothing in the program reads from it).
 */
public class AppLoadResult {
}
