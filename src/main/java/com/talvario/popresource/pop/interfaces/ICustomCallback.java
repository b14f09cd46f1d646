package com.talvario.popresource.pop.interfaces;

/**
 * Package com.talvario.popresource.pop.interfaces
 * <p>
 * Description: 针对需要业务方进行的自定义回调处理
 */
public interface ICustomCallback {
}
