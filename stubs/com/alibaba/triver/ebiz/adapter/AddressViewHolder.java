package com.alibaba.triver.ebiz.adapter;

/**
 * Stand-in for the e-commerce module's base of the address lists' row holders (kept as each row
 * view's tag).
 */
public abstract class AddressViewHolder {
}
