/*
 * Loads sticker groups. The mapping loader supplies a list of id and url entries, and the
 * requested types pick which entries to use, falling back to the "default" and "hot" entries.
 * Every chosen url is downloaded as GBK text into one MultipleDownloadListenerWrapper, and each
 * downloaded text is parsed as JSON into a PasterGroup. Results and failures go to the caller's
 * OnPasterLoaderListener.
 */
package com.taobao.android.pissarro.album;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.album.entities.PasterGroup;
import com.taobao.android.pissarro.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class PasterGroupLoader {

  public interface OnPasterLoaderListener {
    void onLoaded(List<PasterGroup> pasterGroups);
    void onFail(String error);
  }

  private Context context;
  private StickerMappingLoader mappingLoader;
  /**
   * Shared process-wide and created lazily by getInstance; later calls return it whatever Context
   * they pass.
   */
  private static PasterGroupLoader instance;

  private PasterGroupLoader(Context context) {
    // Only the application context is stored in this object, so the singleton keeps no reference
    // to an activity through it.
    this.context = context.getApplicationContext();
    this.mappingLoader = new StickerMappingLoader(context);
  }

  public static PasterGroupLoader getInstance(Context context) {
    if (instance == null) {
      instance = new PasterGroupLoader(context);
    }
    return instance;
  }

  /**
   * Each requested type, in order, adds the first item whose id matches it ignoring case, so a
   * repeated type adds the same item twice. If nothing matches, or types is null or empty, the
   * fallback keeps the "default" and "hot" items in mapping order. Example: types ["Hot","x"] with
   * ids [default, hot] gives [hot]; types ["x"] gives [default, hot].
   */
  private List<StickerMappingLoader.MappingItem> filterMappingItems(List<String> types,
      List<StickerMappingLoader.MappingItem> items) {

    List<StickerMappingLoader.MappingItem> filterItems = new ArrayList<>();
    if (!Collections.isNullOrEmpty(types)) {
      for (String type : types) {
        for (StickerMappingLoader.MappingItem item : items) {
          if (type.equalsIgnoreCase(item.id)) {
            filterItems.add(item);
            break;
          }
        }
      }
    }

    if (Collections.isNullOrEmpty(filterItems)) {

      for (StickerMappingLoader.MappingItem item : items) {

        if ("default".equalsIgnoreCase(item.id)) {
          filterItems.add(item);
        } else if ("hot".equalsIgnoreCase(item.id)) {
          filterItems.add(item);
        }

      }


    }

    return filterItems;
  }

  public void loadPasters(final List<String> types, final OnPasterLoaderListener listener) {

    mappingLoader.loadMapping(new StickerMappingLoader.OnMappingCallback() {
      @Override
      public void onMapping(StickerMappingLoader.Mapping mapping) {

        List<StickerMappingLoader.MappingItem> urlItems = filterMappingItems(types, mapping.mapping);
        List<String> urls = new ArrayList<>();
        for (StickerMappingLoader.MappingItem item : urlItems) {
          urls.add(item.url);
        }
        // With no urls, no download starts and the listener gets an empty list straight away.
        if (urls.isEmpty()) {
          listener.onLoaded(new ArrayList<PasterGroup>());
          return;
        }

        // The wrapper receives the same url list, and every download below reports to it; its
        // onSuccess hands back the downloaded texts in one list.
        MultipleDownloadListenerWrapper wrapper = new MultipleDownloadListenerWrapper(urls, new
            MultipleDownloadListenerWrapper.MultipleTextListener() {
          @Override
              public void onSuccess(List<String> textList) {
                List<PasterGroup> pasterGroupList = new ArrayList<>();
                for (String text : textList) {
                  PasterGroup pasterGroup = null;
                  try {
                    // A text that fails to parse is logged and skipped, so the list passed to
                    // onLoaded can be shorter than the url list.
                    pasterGroup = JSON.parseObject(text, PasterGroup.class);
                  } catch (Exception e) {
                    Log.e("Pissarro", "parse failure", e);
                    continue;
                  }
                  pasterGroupList.add(pasterGroup);
                }
                listener.onLoaded(pasterGroupList);
              }

          @Override
              public void onFail(String msg) {
                listener.onFail(msg);
              }
            });

        for (final String url : urls) {
          // Each url gets its own TextDownloader, and the text is decoded as "gbk".
          new TextDownloader(context).download(url, "gbk", wrapper);
        }


      }

      @Override
      public void onFail(String error) {
        // Mapping failures reach the caller's listener unchanged.
        listener.onFail(error);
      }
    });

  }

}
