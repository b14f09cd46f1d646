/*
 * Loads a template description from a file named template.json under a root directory and turns it
 * into either a TPBTemplateTrackModel or an MLTDocumentElement tree, synchronously or on an
 * AsyncTask. The directory that holds template.json is looked up once, on the first path
 * resolution, and cached in baseDir. Every read and every resolve method goes through resolveFile
 * or resolvePath, so relative paths in a template resolve against that same directory.
 */
package com.taobao.taopai.business.template;

import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.taobao.taopai.business.template.fastjson.MLTDocumentUnion;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.util.FileUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileFilter;

public class TemplateLoader {

    private final File dir;
    /**
     * Null until the first resolve call; after that it is the directory holding template.json, or
     * dir itself when the search finds none.
     */
    private File baseDir;

    public TemplateLoader(String path) {
        this(new File(path));
    }

    public TemplateLoader(File file) {
        this.dir = file;
    }

    public TPBTemplateTrackModel readModel() throws Exception {
        byte[] modelData = FileUtil.readUnchecked(resolveFile("template.json"));
        String modelString = new String(modelData, "UTF8");

        // A decode or parse failure is passed on to the caller.
        JSONObject object = JSON.parseObject(modelString);
        TPBTemplateTrackModel model = new TPBTemplateTrackModel();
        // initWithJSON returns the model to keep, which may not be the instance created above.
        model = model.initWithJSON(object);
        // Receives this loader after parsing, so the model can resolve its own relative paths
        // against baseDir.
        model.setupVideoData(this);
        return model;
    }

    public MLTDocumentElement readModel2() throws Exception {
        byte[] modelData = FileUtil.readUnchecked(resolveFile("template.json"));
        String modelString = new String(modelData, "UTF8");

        // UseBigDecimal is masked out of the default features, so fractional numbers are not
        // parsed as BigDecimal.
        MLTDocumentUnion model = JSON.parseObject(modelString, MLTDocumentUnion.class, JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.getMask());
        MLTDocumentElement root = model.resolve();
        // baseDir is already set here, because resolveFile ran ensureBaseDir.
        root.baseDir = baseDir;
        return root;
    }

    public AsyncTask<?, ?, ?> readModel2Async(Consumer<MLTDocumentElement> consumer) {
        AsyncTask<Void, Void, MLTDocumentElement> task = new AsyncTask<Void, Void, MLTDocumentElement>() {
            @Override
            protected MLTDocumentElement doInBackground(Void[] voids) {
                try {
                    return readModel2();
                } catch (Exception e) {
                    Log.e("fxj", "doInBackground: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(MLTDocumentElement data) {
                try {
                    // Runs on the main thread; anything the consumer throws is swallowed.
                    consumer.accept(data);
                } catch (Throwable ignore) {
                }
            }
        };
        task.execute();
        return task;
    }

    public AsyncTask<?, ?, ?> readModelAsync(Consumer<TPBTemplateTrackModel> consumer) {
        AsyncTask<Object, Void, TPBTemplateTrackModel> task = new AsyncTask<Object, Void, TPBTemplateTrackModel>() {
            @Override
            protected TPBTemplateTrackModel doInBackground(Object[] objects) {
                try {
                    return readModel();
                } catch (Exception ex) {
                    Log.e("TemplateLoader", "readModelAsync failed", ex);
                }
                return null;
            }

            @Override
            protected void onPostExecute(TPBTemplateTrackModel data) {
                try {
                    consumer.accept(data);
                } catch (Throwable ignore) {
                }
            }
        };
        task.execute();
        return task;
    }

    public File resolveFile(String filepath) {
        // Runs even for a null argument, so baseDir is resolved either way.
        ensureBaseDir();
        return (filepath == null) ? null : new File(baseDir, filepath);
    }

    public String resolvePath(String filepath) {
        ensureBaseDir();
        return (filepath == null) ? null : new File(baseDir, filepath).getAbsolutePath();
    }

    private void ensureBaseDir() {
        if (baseDir != null)
            return;
        // The filter accepts a directory only if it contains template.json as a regular file,
        // searching from dir with the depth argument 1.
        baseDir = FileUtil.findChild(dir, 1, new FileFilter() {
            @Override
            public boolean accept(File dir) {
                return new File(dir, "template.json").isFile();
            }
        });
        // When no directory is found, files are resolved against dir itself.
        if (baseDir == null) {
            com.taobao.taopai.logging.Log.e("TemplateLoader", "template.json not found in " + dir);
            baseDir = dir;
        }
    }

    /**
     * For example, baseDir /t/a with cover "c.jpg" gives "file:/t/a/c.jpg"; null in gives null
     * out.
     */
    public String resolvePathURL(String cover) {
        File file = resolveFile(cover);
        return (file == null) ? null : file.toURI().toString();
    }
}
