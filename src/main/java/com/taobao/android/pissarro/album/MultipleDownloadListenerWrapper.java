/*
 * Gathers the texts from several TextDownloader calls and hands them to one MultipleTextListener.
 * They are delivered in the order of the url list, not in arrival order. Each failure is forwarded
 * as it comes.
 */
package com.taobao.android.pissarro.album;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultipleDownloadListenerWrapper implements TextDownloader.TextDownloadListener {

  public interface MultipleTextListener {
    void onSuccess(List<String> textList);
    void onFail(String msg);
  }

  public class TextSortBean implements Comparable<TextSortBean> {

    public int index;
    public String text;

    @Override
    public int compareTo(@NonNull TextSortBean o) {
      // Indices come from List.indexOf, so they are small and the subtraction cannot overflow.
      return index - o.index;
    }
  }

  private MultipleTextListener listener;
  private List<String> urls;

  private int finishedCount;

  private List<TextSortBean> sortBeans = new ArrayList<>();

  public MultipleDownloadListenerWrapper(final List<String> urls, MultipleTextListener listener) {
    this.urls = urls;
    this.listener = listener;
  }

  @Override
  public void onFail(String msg) {
    listener.onFail(msg);
  }

  @Override
  public void onFinish(String url, String text) {

    TextSortBean sortBean = new TextSortBean();
    sortBean.text = text;
    // Maps each url back to its list position. If urls [a, b, c] finish as c, a, b, the indices 2,
    // 0, 1 sort back to a, b, c. A repeated url takes its first position.
    sortBean.index = urls.indexOf(url);

    sortBeans.add(sortBean);
    finishedCount++;
    // Fires only when the success count reaches the url count. After any failure, or with an empty
    // url list, onSuccess is not called.
    if (finishedCount == urls.size()) {
      Collections.sort(sortBeans);
      List<String> textList = new ArrayList<>();
      for (TextSortBean sortBean1 : sortBeans) {
        textList.add(sortBean1.text);
      }
      listener.onSuccess(textList);
    }

  }
}
