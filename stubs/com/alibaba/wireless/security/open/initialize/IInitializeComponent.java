package com.alibaba.wireless.security.open.initialize;

/**
 * Stand-in for the security SDK's initialize component: the type of the component the SDK's
 * manager keeps once it is set up (the SDK is not present, so no manager holds one).
 */
public interface IInitializeComponent {
}
