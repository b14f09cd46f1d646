/**
 * Stand-in for TensorFlow's Android inference interface: the graph engine is not here. It opens
 * the model file (an asset path, else a file path) and fails as the library does when there is
 * none; feed keeps the inputs, run runs no graph, and fetch leaves the output arrays as they are
 * (zeros).
 */
package org.tensorflow.contrib.android;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TensorFlowInferenceInterface {
    private final Map<String, Object> fed = new HashMap<>();
    private boolean closed;

    public TensorFlowInferenceInterface(AssetManager assets, String modelFilename) {
        boolean found = false;
        if (modelFilename != null) {
            if (assets != null) {
                String asset = modelFilename.startsWith("file:///android_asset/")
                        ? modelFilename.substring("file:///android_asset/".length()) : modelFilename;
                try (InputStream in = assets.open(asset)) {
                    found = true;
                } catch (IOException e) {
                    // not an asset: looked for as a file below
                }
            }
            found = found || new File(modelFilename).isFile();
        }
        if (!found) {
            throw new RuntimeException("Failed to load model from '" + modelFilename + "'");
        }
    }

    private void keep(String inputName, Object value) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        fed.put(inputName, value);
    }

    public void feed(String inputName, double[] src, long... dims) { keep(inputName, src); }

    public void feed(String inputName, float[] src, long... dims) { keep(inputName, src); }

    public void feed(String inputName, int[] src, long... dims) { keep(inputName, src); }

    public void feed(String inputName, long[] src, long... dims) { keep(inputName, src); }

    public void feed(String inputName, byte[] src, long... dims) { keep(inputName, src); }

    public void feed(String inputName, byte[][] src) { keep(inputName, src); }

    public void run(String[] outputNames) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        fed.clear();
    }

    public void fetch(String outputName, double[] dst) { }

    public void fetch(String outputName, float[] dst) { }

    public void fetch(String outputName, int[] dst) { }

    public void fetch(String outputName, long[] dst) { }

    public void fetch(String outputName, byte[] dst) { }

    public void fetch(String outputName, byte[][] dst) { }

    public void close() {
        closed = true;
        fed.clear();
    }
}
