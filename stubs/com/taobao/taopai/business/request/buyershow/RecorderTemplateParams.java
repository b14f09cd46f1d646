package com.taobao.taopai.business.request.buyershow;

import java.io.Serializable;

/** Stand-in for the video SDK's RecorderTemplateParams: the recorder template list request, filtered by template ids. */
public class RecorderTemplateParams implements Serializable {
    public String id;
}
