/*
 * Declares the type that CollectionService.getInstance returns; it declares no members.
 */
package com.taobao.android.community.collection.service;

public interface ICollectionService {
}
