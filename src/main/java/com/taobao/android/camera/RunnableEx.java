/*
 * Runnable whose run calls execute and catches any Throwable. It prints the error and passes it to
 * onError, which does nothing unless overridden, so a failing task does not end the thread that
 * runs it.
 */
package com.taobao.android.camera;

public abstract class RunnableEx
  implements Runnable
{
  public abstract void execute();

  public void onError(Throwable paramThrowable)
  {
  }

  @Override
  public final void run()
  {
    try
    {
      execute();
      return;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      onError(localThrowable);
    }
  }
}
