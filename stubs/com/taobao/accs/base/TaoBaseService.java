package com.taobao.accs.base;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the push SDK's TaoBaseService: its data holders (extra info of a message, connection info). */
public abstract class TaoBaseService {

    public static class ExtraInfo {
        public Map<String, String> extHeader = new HashMap<>();
        public String connType;
        public String fromHost;
        public String fromPackage;
    }

    public static class ConnectInfo {
        public String host;
        public boolean isInapp;
        public boolean isCenterHost;
        public int errorCode;
        public String errordetail;
    }
}
