/*
 * Base class with no fields or methods of its own.
 */
package com.taobao.taopai.business.edit.template;

public class BaseLoader {

}
