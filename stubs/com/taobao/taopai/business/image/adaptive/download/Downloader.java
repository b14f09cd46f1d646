package com.taobao.taopai.business.image.adaptive.download;

/**
 * Stand-in for the video SDK's image picker file downloader role: the downloader the picker's
 * environment is given; no call goes through it in this program.
 */
public interface Downloader {
}
