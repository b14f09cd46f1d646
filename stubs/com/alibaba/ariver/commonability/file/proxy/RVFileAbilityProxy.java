package com.alibaba.ariver.commonability.file.proxy;

/**
 * Stand-in for the mini-app runtime's file-ability proxy, which the host gives: the signed-in
 * user's id, and the mapping between the local ids a mini app is given for its files and their
 * paths (looked up either way and saved), and whether a folder may be used.
 */
public interface RVFileAbilityProxy {

    String getUserId();

    String queryLocalIdByPath(String path);

    String queryPathByLocalId(String localId);

    boolean saveIdWithPath(String localId, String path);

    boolean hasFolderPermission(String path);
}
