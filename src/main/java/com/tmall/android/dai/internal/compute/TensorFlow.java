/*
 * Feeds a model's declared inputs into a TensorFlow inference interface, runs the graph, and
 * copies the named outputs into typed Java arrays keyed by output name. The interface is built
 * from the app's assets on the first run and kept in inferenceInterface, so later runs on the same
 * instance skip loading; destory closes it. Input and output handling both branch on each entry's
 * declared data type. The caller must therefore pass arrays whose Java type matches the model
 * configuration, and output array sizes come from the configured data lengths.
 */
package com.tmall.android.dai.internal.compute;

import android.text.TextUtils;

import com.tmall.android.dai.DAIError;
import com.tmall.android.dai.internal.Constants$BasicConstants;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.model.DAIModel;
import com.tmall.android.dai.model.DAIModelDataType;
import com.tmall.android.dai.model.DAIModelInput;
import com.tmall.android.dai.model.DAIModelOutput;

import java.util.HashMap;
import java.util.Map;

import org.tensorflow.contrib.android.TensorFlowInferenceInterface;

/**
 * Description: TensorFlow运算框架
 */

public class TensorFlow {

    /**
     * Null until loadModel succeeds. Every feed, run and fetch in run goes through this one
     * interface.
     */
    public TensorFlowInferenceInterface inferenceInterface;
    public DAIModel model;

    public TensorFlow(DAIModel model) {
        this.model = model;
    }

    /**
     * 加载模型
     */
    public void loadModel() throws DAIError {
        // Repeat calls return early, so only the first run on an instance pays the cost of loading
        // the model file.
        if (inferenceInterface != null) {
            return;
        }

        try {
            inferenceInterface = new TensorFlowInferenceInterface(
                    SdkContext.getInstance().getContext().getAssets(), model.getFilePath());
        } catch (Throwable t) {
            LogUtil.logE("TensorFlow", t.getMessage(), t);
            // Any load failure, including Errors as well as exceptions, becomes DAIError 4010 with
            // the model file path added to the message.
            throw new DAIError(4010,
                    "loadModel failure, " + t.getMessage() + ", filePath=" + model.getFilePath());
        }
    }

    /**
     * 销毁资源
     */
    public void destory() {
        if (inferenceInterface != null) {
            inferenceInterface.close();
        }
    }

    /**
     * 执行运算
     *
     * @param inputs 所有输入数据
     * @return 输出值
     */

    public Map<String, Object> run(Map<String, Object> inputs) throws Exception {
        this.loadModel();
        if (model.getInputs() != null && model.getInputs().size() > 0) {
            // The input map must have exactly as many entries as there are declared inputs. For
            // example, two declared inputs with a three-entry map fail with 3004, even when both
            // required names are present.
            if (inputs == null || inputs.size() != model.getInputs().size()) {
                throw new DAIError(3004);
            }

            for (DAIModelInput input : model.getInputs()) {
                // A declared input whose map value is null is not fed at all.
                if (input != null && inputs.get(input.name) != null) {
                    if (input.dataType == DAIModelDataType.Double) {
                        // Each numeric branch casts the map value to the matching primitive array,
                        // so a value of another array type throws ClassCastException out of run.
                        inferenceInterface.feed(input.name, (double[]) inputs.get(input.name),
                                input.dimensions);
                    } else if (input.dataType == DAIModelDataType.Float) {
                        inferenceInterface.feed(input.name, (float[]) inputs.get(input.name),
                                input.dimensions);
                    } else if (input.dataType == DAIModelDataType.Int) {
                        inferenceInterface.feed(input.name, (int[]) inputs.get(input.name),
                                input.dimensions);
                    } else if (input.dataType == DAIModelDataType.Int64) {
                        inferenceInterface.feed(input.name, (long[]) inputs.get(input.name),
                                input.dimensions);
                    } else if (input.dataType == DAIModelDataType.Byte) {
                        inferenceInterface.feed(input.name, (byte[]) inputs.get(input.name),
                                input.dimensions);
                    } else if (input.dataType == DAIModelDataType.String) {
                        String[] strings = (String[]) inputs.get(input.name);

                        // 字符串个数取dimensions第一维，未配置时为1
                        int dimenLen = 1;
                        if (input.dimensions != null && input.dimensions.length > 0) {
                            // The first dimension is a long and is narrowed to int to size the
                            // byte array.
                            dimenLen = (int) input.dimensions[0];
                        }

                        // The array length is fixed by the first dimension. Extra strings are
                        // dropped and missing ones are fed as empty byte arrays; dimensions [3]
                        // with 2 strings leaves entry 2 empty.
                        byte[][] bytes = new byte[dimenLen][];
                        if (strings != null) {
                            for (int i = 0; i < dimenLen; i++) {
                                if (i < strings.length && strings[i] != null) {
                                    bytes[i] = strings[i].getBytes(Constants$BasicConstants.DEFAULT_CHARSET);
                                } else {
                                    // A null or missing string is fed as an empty byte array.
                                    bytes[i] = "".getBytes();
                                }
                            }
                        }

                        // Unlike the numeric branches, this feed passes no dimensions, only the
                        // byte arrays built above.
                        inferenceInterface.feed(input.name, bytes);
                    }
                }
            }
        }

        Map<String, Object> results = new HashMap<String, Object>();
        // Outputs are fetched only when output names are configured. Otherwise the graph is still
        // run with an empty target list and the results map stays empty.
        if (model.getOutputNames() != null && model.getOutputNames().length > 0) {
            inferenceInterface.run(model.getOutputNames());
            // Each fetch buffer has the output's configured data length. An output whose data type
            // matches none of the branches adds nothing to results.
            for (DAIModelOutput output : model.getOutputs()) {
                if (output != null && !TextUtils.isEmpty(output.getName())) {
                    if (output.getDataType() == DAIModelDataType.Double) {
                        double[] data = new double[output.getDataLength()];
                        inferenceInterface.fetch(output.getName(), data);
                        results.put(output.getName(), data);
                    } else if (output.getDataType() == DAIModelDataType.Float) {
                        float[] data = new float[output.getDataLength()];
                        inferenceInterface.fetch(output.getName(), data);
                        results.put(output.getName(), data);
                    } else if (output.getDataType() == DAIModelDataType.Int) {
                        int[] data = new int[output.getDataLength()];
                        inferenceInterface.fetch(output.getName(), data);
                        results.put(output.getName(), data);
                    } else if (output.getDataType() == DAIModelDataType.Int64) {
                        long[] data = new long[output.getDataLength()];
                        inferenceInterface.fetch(output.getName(), data);
                        results.put(output.getName(), data);
                    } else if (output.getDataType() == DAIModelDataType.Byte) {
                        byte[] data = new byte[output.getDataLength()];
                        inferenceInterface.fetch(output.getName(), data);
                        results.put(output.getName(), data);
                    } else if (output.getDataType() == DAIModelDataType.String) {
                        // Each string slot is preallocated with 2048 bytes before the fetch fills
                        // the array.
                        byte[][] bytes = new byte[output.getDataLength()][2048];
                        inferenceInterface.fetch(output.getName(), bytes);
                        String[] value = new String[bytes.length];
                        for (int i = 0; i < bytes.length; i++) {
                            if (bytes[i] == null) {
                                value[i] = null;
                            } else {
                                // Each fetched byte array is decoded with the SDK's default
                                // charset, and null entries stay null.
                                value[i] = new String(bytes[i], Constants$BasicConstants.DEFAULT_CHARSET);
                            }
                        }
                        results.put(output.getName(), value);
                    }
                } else {
                    // An output that is null or has an empty name ends the loop and returns what
                    // has been collected so far, without reaching the count check below.
                    return results;
                }
            }
        } else {
            inferenceInterface.run(new String[]{});
        }

        // The result count must equal the configured output count. For example, three outputs
        // where two share a name, or where one has an unrecognized type, leave two entries and
        // raise DAIError 4000.
        if (model.getOutputs() != null && model.getOutputs().size() > 0
                && results.size() != model.getOutputs().size()) {
            throw new DAIError(4000, "输出结果错误。配置"
                    + model.getOutputs().size() + "个输出值，实际获得" + results.size() + "个。");
        }

        return results;
    }

}
