/*
 * Declares the callbacks a logger supplies: register a module's dimensions and measures, then
 * commit measurements or failure records.
 */
package com.taobao.android.alivfsdb;

import java.util.List;
import java.util.Map;

public interface IDBLogger {

  void register(String module, String moduleDomain, List<String> dimensions, List<String> measures);

  void commit(String module, String moduleDomain, Map<String, String> dimensions,
      Map<String, Double> measures);

  void commitFail(String module, String moduleDomain, String errorCode, String argument, String errorMsg);
}
