/*
 * Passes every setData value straight to the IEditData given to the constructor, and getEditData
 * returns that same instance.
 */
package com.talvario.designercontributionbase.edit.writer;

import com.talvario.designercontributionbase.edit.base.IEditData;

public class DefaultWriter<T> implements IWriter<T> {

  private final IEditData<T> editData;

  public DefaultWriter(IEditData<T> editData) {
    this.editData = editData;
  }

  @Override public IEditData<T> getEditData() {
    return editData;
  }

  @Override public void setData(T data) {
    editData.set(data);
  }
}
