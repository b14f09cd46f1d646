/** Stand-in for the identity-verification SDK's InfoCollector: gathers the device's risk information for the verification server; there is no such server here (a plain stand-in), so it holds nothing. */
package com.alibaba.security.rp.utils;

public class InfoCollector {
}
