/*
 * Fetches the sticker mapping, a JSON list of entries with id, desc and url, and hands it to an
 * OnMappingCallback. A download through Pissarro's Downloader records its time in the default
 * shared preferences. Within six hours of that, a call reads the file the downloader reports for
 * the same options on a background executor instead of downloading again. Every callback in this
 * class is posted through the main-looper handler.
 */
package com.taobao.android.pissarro.album;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.adaptive.download.DownloadListener;
import com.taobao.android.pissarro.adaptive.download.Downloader;
import com.taobao.android.pissarro.adaptive.download.Options;
import com.taobao.android.pissarro.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StickerMappingLoader {

  public static class MappingItem implements Serializable {

    public String id;
    public String desc;
    public String url;

    @Override
    public String toString() {
      return "MappingItem{" +
          "id='" + id + '\'' +
          ", desc='" + desc + '\'' +
          ", url='" + url + '\'' +
          '}';
    }
  }

  public static class Mapping implements Serializable {

    public List<MappingItem> mapping;

    @Override
    public String toString() {
      return "Mapping{" +
          "mapping=" + mapping +
          '}';
    }
  }

  public static final String MAPPING_URL = "https://h5.cdn.example/app/sticker/config/mapping.js";
  /**
   * 1000 * 60 * 60 * 6 ms is 21,600,000 ms, which is six hours.
   */
  public static final long CACHE_VALIDITY_INTERVAL = 1000 * 60 * 60 * 6;

  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Static and single-threaded, so cached-file reads from all instances run one at a time, off the
   * main thread.
   */
  private static Executor executor = Executors.newSingleThreadExecutor();
  private Context context;
  private Downloader downloader;
  private SharedPreferences preferences;
  /**
   * Holds the latest parsed mapping and is written only inside runnables posted to the main
   * thread.
   */
  private Mapping mapping;

  public StickerMappingLoader(Context context){
    this.context = context;
    this.downloader = Pissarro.getDownloader();
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Used for a downloaded file. Parsing and the callback both run on the main thread. The parsed
   * result is also kept in the mapping field.
   */
  private void parseMapping(final String json, final OnMappingCallback callback) {
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        mapping = JSON.parseObject(json, Mapping.class);
        callback.onMapping(mapping);
      }
    });
  }

  public void loadMapping(final OnMappingCallback callback) {

    final Options options = new Options();
    options.setUrl(MAPPING_URL);
    options.setContext(context);
    // A missing timestamp reads as 0, which makes valid false, so the first load always downloads.
    // Example: a download finishing at time T lets a call at T+5h use the file, while a call at
    // T+7h downloads again.
    long timestamp = this.preferences.getLong("timestamp", 0);
    boolean valid = System.currentTimeMillis() - timestamp <= CACHE_VALIDITY_INTERVAL;
    final File file = this.downloader.getFile(options);
    // Both conditions are required; an expired timestamp or a missing file sends the call to the
    // download branch.
    if (file.exists() && valid) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            final String json = FileUtils.readFile(file, "UTF-8");
            // Parsed here, so an unreadable or broken file reaches onFail below. The parsed result
            // is kept and delivered on the main thread.
            final Mapping parsed = JSON.parseObject(json, Mapping.class);
            if (parsed == null) {
              throw new IllegalStateException("no mapping in " + file);
            }
            handler.post(new Runnable() {
              @Override
              public void run() {
                mapping = parsed;
                callback.onMapping(parsed);
              }
            });
          } catch (Exception e) {
            // A file that cannot be read or parsed is deleted, so the next call downloads it again
            // instead of failing in the same way.
            FileUtils.deleteRecursive(file);
            final String msg = e.getMessage();
            handler.post(new Runnable() {
              @Override
              public void run() {
                callback.onFail(msg);
              }
            });
          }
        }
      });
    } else {
      // Any expired file is removed before the fresh download starts.
      FileUtils.deleteRecursive(file);
      this.downloader.download(options, new DownloadListener() {
        @Override
        public void onDownloadStart(String url, final String msg) {
                handler.post(new Runnable() {
                  @Override
                  public void run() {
                    callback.onFail(msg);
                  }
                });
        }

        @Override
        public void onDownloadFinish(String url, String path) {
          // The timestamp is stored before the file is read, so cache age counts from when the
          // download finished; commit writes it synchronously.
          preferences.edit().putLong("timestamp", System.currentTimeMillis()).commit();
          String json = FileUtils.readFile(new File(path), "UTF-8");
          parseMapping(json, callback);
        }
      });

    }



  }

  public interface OnMappingCallback {
    void onMapping(Mapping mapping);
    void onFail(String error);
  }



}
