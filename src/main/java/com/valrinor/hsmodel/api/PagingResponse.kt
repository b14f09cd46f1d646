/*
 * Lets a paged response expose its items, which may be null, and whether another page follows.
 */
package com.valrinor.hsmodel.api

interface PagingResponse<DATA> {
    fun getList(): List<DATA>?
    fun hasNext(): Boolean
}
