/**
 * Stand-in for the location SDK's TBLocationDTO: one located position.
 */
package com.taobao.location.common;

public class TBLocationDTO {
}
