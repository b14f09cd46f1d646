package com.taobao.tao.log;

/** Stand-in for the logging SDK's LogLevel: the lowest level written. */
public enum LogLevel {
    V, D, I, W, E, L
}
