/*
 * Callback contract with one method that receives an int position.
 */
package com.talvario.designerdxc.core.interfaces;

public interface ILoadMoreCallback {

    void onLoadMore(int position);
}
