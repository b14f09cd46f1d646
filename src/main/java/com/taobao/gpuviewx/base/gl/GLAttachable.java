package com.taobao.gpuviewx.base.gl;

//可附加到GL的对象
public interface GLAttachable {
}
