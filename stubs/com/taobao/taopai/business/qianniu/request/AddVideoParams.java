package com.taobao.taopai.business.qianniu.request;

import java.io.Serializable;

/** Stand-in for the video SDK's AddVideoParams: the video create request. */
public class AddVideoParams implements Serializable {
}
