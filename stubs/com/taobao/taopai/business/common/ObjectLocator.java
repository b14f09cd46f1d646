package com.taobao.taopai.business.common;

import java.io.Serializable;

/** Stand-in for the video SDK's ObjectLocator: finds the object of a wanted class in an environment (an activity, a context); null where there is none. */
public interface ObjectLocator<E> extends Serializable {
    <T> T locate(E environment, Class<T> desire);
}
