/*
 * Declares a writer that exposes an IEditData and accepts a new value for it.
 */
package com.talvario.designercontributionbase.edit.writer;

import com.talvario.designercontributionbase.edit.base.IEditData;

public interface IWriter<T> {
  IEditData<T> getEditData();
  void setData(T data);
}
