/*
 * Trains a model on the device through native TensorFlow sessions and keeps the learned weights as
 * numbered checkpoint files. runCompute finds the latest checkpoint index and opens a training
 * session from the graph file plus that checkpoint. It then calls train to feed the inputs and
 * collect outputs, has save write the next-numbered checkpoint, prunes older files, and lets
 * runCkOutput add extra outputs to the same result map. The native session handle is passed
 * through these methods and closed in a finally block, and each Tensor made or wrapped is closed
 * after use. Output types travel as type strings that newReturnTypeArray and wirteToWrap turn into
 * Java arrays.
 */
package com.tmall.android.dai.internal.compute;

import com.tmall.android.dai.internal.Constants$BasicConstants;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.TaskExecutor;
import com.tmall.android.dai.model.DAIModel;
import com.tmall.android.dai.model.DAIModelDataType;
import com.tmall.android.dai.model.DAIModelInput;
import com.tmall.android.dai.model.DAIModelOutput;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.DataType;
import org.tensorflow.Session;
import org.tensorflow.Tensor;

/**
 * @decription 模型训练的计算类
 */
public class TrainComputer extends Computer {

    public TrainComputer(DAIModel model) {
        super(model);
    }

    /**
     * 使用入参训练模型
     *
     * @param modelInput
     * @return　训练及ckpt输出的结果
     * @throws Exception
     */
    @Override
    public Map<String, Object> runCompute(Map<String, Object> modelInput) throws Exception {
        // Cancels the same delayed release as the parent class. Training itself opens a new native
        // session on each call instead of using the inherited tensorFlow field.
        TaskExecutor.removeBackgroundCallbacks(100);
        // Holds the save status and stays -1 when training never reaches save.
        int sign = -1;
        Map<String, Object> resultMap = new HashMap<String, Object>();

        // Zero means no session exists, and the finally block closes only a non-zero handle.
        long sessionHandle = 0;
        try {
            File checkPintFolder = FileSystem.getModelCheckpointFileDir(model.getName(),
                    model.getCheckpointName());
            if (!checkPintFolder.exists()) {
                // The mkdirs result is only logged; the run continues whether or not the directory
                // was created.
                boolean result = checkPintFolder.mkdirs();
                LogUtil.logDAndReport("TrainComputer", "开始训练,建立checkpoint目录:" + result);
            }
            //每次生成新checkpoint文件
            String graph = model.getFilePath();
            String checkpoint = null;
            // Returns -1 when no checkpoint exists yet. checkpoint then stays null and the session
            // is created from the graph alone.
            int index = FileSystem.getLatestCheckpointFileIndex(model.getName(),
                    model.getCheckpointName());
            // Example: a latest index of 4 loads ckpt_4 from the model's checkpoint directory.
            if (index != -1) {
                checkpoint = FileSystem.getModelCheckpointFileDir(model.getName(),
                        model.getCheckpointName()).getAbsolutePath() + File.separator + "ckpt_" + index;
            }
            LogUtil.logDAndReport("TrainComputer", "加载训练,graph:" + graph + ", checkpoint:" + checkpoint);

            //创建训练session，返回0表示加载失败
            sessionHandle = Session.createTrainSession(graph, checkpoint);
            if (sessionHandle != 0) {
                // train returns 0 only when the native training call succeeded and its outputs
                // have been extracted into resultMap.
                if (train(sessionHandle, model, modelInput, resultMap) == 0) {
                    LogUtil.logDAndReport("TrainComputer", "训练成功");
                    // save writes ckpt_(index+1). For example, index 4 writes ckpt_5, and index
                    // -1, when no checkpoint existed, writes ckpt_0.
                    sign = save(sessionHandle, model, index);
                    if (sign == 0) {
                        // After a successful save, index is moved to the new file's number before
                        // pruning, so deleteOldCheckpointFile gets the checkpoint just written (4
                        // becomes 5).
                        index = index + 1;
                        FileSystem.deleteOldCheckpointFile(checkPintFolder, index);
                    }
                    LogUtil.logDAndReport("TrainComputer", "保存ckpt文件？" + sign);
                    // Runs even when saving failed, so the result map can still collect the
                    // checkpoint output values.
                    runCkOutput(sessionHandle, model, resultMap);
                } else {
                    //训练不成功，删除退化的文件
                    FileSystem.delFailedCheckPoint(checkPintFolder, index);
                    LogUtil.logDAndReport("TrainComputer", "训练失败");
                }
            } else {
                //loadModel 失败
                FileSystem.delFailedCheckPoint(checkPintFolder, index);
                LogUtil.logDAndReport("TrainComputer", "训练加载失败");
            }

        } catch (Throwable e) {
            // Any failure is logged, the inherited inference wrapper is released, and the error is
            // rethrown. The finally block still closes the session.
            LogUtil.logE("TrainComputer", e.getMessage(), e);
            destory();
            throw e;
        } finally {
            //关闭释放session
            if (sessionHandle != 0) {
                close(sessionHandle, model.getName());
            }
        }

        // Holds the training outputs plus the checkpoint outputs, and stays empty when session
        // creation or training fails.
        return resultMap;
    }

    /**
     * 训练模型
     *
     * @return 0 成功 -1 失败
     */
    public final int train(long sessionHandle, DAIModel modelInput, Map<String, Object> inputData,
                      Map<String, Object> results) {
        // Builds parallel arrays (name, Tensor, native handle) with one slot per declared input,
        // in list order.
        List<DAIModelInput> inputs = modelInput.getInputs();
        String[] inputNames = null;
        long[] inputTensorHandles = null;
        Tensor[] inputTensors = null;
        if (inputs != null) {
            inputNames = new String[inputs.size()];
            inputTensorHandles = new long[inputs.size()];
            inputTensors = new Tensor[inputs.size()];
            int cx = 0;
            for (DAIModelInput daiModelInput : inputs) {
                //转成Tensor

                inputNames[cx] = daiModelInput.name;
                // The map value for this input must be an array whose Java type matches dataType,
                // shaped by the input's dimensions.
                Tensor tensor1 = crateTensor(daiModelInput.dimensions, daiModelInput.dataType,
                        inputData.get(inputNames[cx]));
                inputTensors[cx] = tensor1;
                inputTensorHandles[cx] = tensor1.getNativeHandle();
                cx++;
            }
        }

        // The output arrays stay null when no outputs are declared. outputTensorHandles starts
        // zeroed and is handed to the native call, and the extraction step later skips any slot
        // that is still zero.
        List<DAIModelOutput> outputs = modelInput.getOutputs();
        String[] outputNames = null;
        String[] outputTypes = null;
        int[] outputLengths = null;
        long[] outputTensorHandles = null;
        if (outputs != null && outputs.size() > 0) {
            outputNames = new String[outputs.size()];
            outputTypes = new String[outputs.size()];
            outputLengths = new int[outputs.size()];
            outputTensorHandles = new long[outputs.size()];

            int cx = 0;
            for (DAIModelOutput output : modelInput.getOutputs()) {
                outputNames[cx] = output.getName();
                outputLengths[cx] = output.getDataLength();
                // The type string chooses the array kind in newReturnTypeArray and wirteToWrap, so
                // it must match one of their case labels or it falls back to int.
                outputTypes[cx] = output.getDataType().toStringVaule();
                cx++;
            }
        }

        //训练
        int sign = Session.trainWithOutput(sessionHandle, inputNames, inputTensorHandles, outputNames,
                outputTypes, outputLengths, outputTensorHandles);
        // Input tensors are closed right after the native call, whether or not it succeeded.
        if (inputTensors != null) {
            for (Tensor t : inputTensors) {
                if (t != null) {
                    t.close();
                }
            }
        }

        //提取结果
        if (sign == 0) {
            extractResultFromTensorHandle(outputNames, outputTypes, outputLengths,
                    outputTensorHandles, results);
        } else {
            LogUtil.logDAndReport("TrainComputer",
                    "train failed ,train model: modelName=" + getModel().getName()
                            + ", errorCode=" + sign);
            return -1;
        }

        return 0;
    }

    /**
     * 运行ckOutput并提取结果
     */
    public final int runCkOutput(long sessionHandle, DAIModel modelInput, Map<String, Object> results) {

        // Fills the same kind of parallel output arrays as train, from the checkpoint output list
        // instead.
        List<DAIModelOutput> ckOutputs = modelInput.getCkOutput();
        String[] outputNames = null;
        String[] outputTypes = null;
        int[] outputLengths = null;
        long[] outputTensorHandles = null;
        // With no checkpoint outputs configured, no native call is made and results are unchanged.
        if (ckOutputs != null) {
            outputNames = new String[ckOutputs.size()];
            outputTypes = new String[ckOutputs.size()];
            outputLengths = new int[ckOutputs.size()];
            outputTensorHandles = new long[ckOutputs.size()];
            for (int i = 0; i < outputNames.length; i++) {
                outputNames[i] = ckOutputs.get(i).getName();
                outputTypes[i] = ckOutputs.get(i).getDataType().toStringVaule();
                outputLengths[i] = ckOutputs.get(i).getDataLength();
            }

            // Null input names and handles mean nothing is fed; the session only computes the
            // requested outputs.
            int sign = Session.trainWithOutput(sessionHandle, null, null, outputNames, outputTypes,
                    outputLengths, outputTensorHandles);
            // A failure here is only logged, so the training results already in the map are kept.
            if (sign == 0) {
                extractResultFromTensorHandle(outputNames, outputTypes, outputLengths,
                        outputTensorHandles, results);
            } else {
                LogUtil.logD("TrainComputer",
                        "extract train result failed, train model: modelName=" + getModel().getName()
                                + ", errorCode=" + sign);
            }
        }

        return -1;
    }

    /**
     * 保存ckpt文件
     */
    public final int save(long sessionHandle, DAIModel modelInput, int index) {
        //生成新的checkpoint
        String savePath = FileSystem.getModelCheckpointFileDir(modelInput.getName(),
                modelInput.getCheckpointName()).getAbsolutePath() + File.separator + "ckpt_" + (index + 1);
        // Passes the graph file path along with the target path. A non-zero native status is
        // logged and narrowed to int, so runCompute treats any non-zero value as a failed save.
        long sign = Session.saveCheckpoint(sessionHandle, modelInput.getFilePath(), savePath);
        if (sign == 0) {
            return 0;
        } else {
            LogUtil.logD("TrainComputer",
                    "save train model: modelName=" + getModel().getName() + " failed, errorCode=" + sign);
            return (int) sign;
        }
    }

    /**
     * 关闭session
     */
    public final void close(long sessionHandle, String modelName) {
        Session.close(sessionHandle, modelName);

    }

    /**
     * 提取Tensor 值
     */
    public final void extractResultFromTensorHandle(String[] outputNames, String[] outputTypes,
                                               int[] outputLengths, long[] outputTensorHandles,
                                               Map<String, Object> results) {
        // This is null when train found no declared outputs.
        if (outputTensorHandles == null) {
            return;
        }
        // Index i links the parallel arrays, so the name, type, length and handle at i all
        // describe the same output.
        for (int i = 0; i < outputTensorHandles.length; i++) {
            long h = outputTensorHandles[i];
            if (h != 0) {
                Tensor outputTensor = null;
                try {
                    // Wraps the native handle in a Tensor to copy its values; the finally block
                    // closes it once the copy is done or has failed.
                    outputTensor = Tensor.fromHandle(h);
                    // Example: type "float" with length 10 yields a float[10] that wirteToWrap
                    // fills.
                    Object wrap = newReturnTypeArray(outputTypes[i], outputLengths[i]);
                    wirteToWrap(outputTensor, outputTypes[i], wrap);
                    String name = outputNames[i];
                    // String outputs arrive as byte arrays and are decoded with the SDK's default
                    // charset, with null entries kept as null.
                    if ("string".equalsIgnoreCase(outputTypes[i])) {
                        byte[][] bytes = (byte[][]) wrap;
                        String[] value = new String[bytes.length];
                        for (int j = 0; j < bytes.length; j++) {
                            if (bytes[j] == null) {
                                value[j] = null;
                            } else {
                                value[j] = new String(bytes[j], Constants$BasicConstants.DEFAULT_CHARSET);
                            }
                        }
                        results.put(name, value);
                    } else {
                        results.put(name, wrap);
                    }
                } catch (Throwable throwable) {
                    // 发生异常不影响其他结果
                    throwable.printStackTrace();
                } finally {
                    if (outputTensor != null) {
                        outputTensor.close();
                    }
                }
            } else {
                // A zero handle means no tensor came back for this output, so the output is logged
                // and left out of results.
                LogUtil.logD("TrainComputer", "输出结果失败 name:" + outputNames[i]);
            }
        }
    }

    /**
     * 将output tensor值填入　返回的wrap 里边
     */
    public final void wirteToWrap(Tensor outputTensor, String outputType, Object wrap) {
        // outputType must be the same string that was given to newReturnTypeArray, because each
        // case casts wrap to that array kind.
        switch (outputType) {
            case "double": {
                outputTensor.writeTo(DoubleBuffer.wrap((double[]) wrap));
                break;
            }
            case "float": {
                outputTensor.writeTo(FloatBuffer.wrap((float[]) wrap));
                break;
            }
            case "int": {
                outputTensor.writeTo(IntBuffer.wrap((int[]) wrap));
                break;
            }
            case "int64": {
                outputTensor.writeTo(LongBuffer.wrap((long[]) wrap));
                break;
            }
            case "byte": {
                outputTensor.writeTo(ByteBuffer.wrap((byte[]) wrap));
                break;
            }
            case "string": {
                // String tensors are copied with copyTo into the preallocated byte[][] rather than
                // through a primitive buffer.
                outputTensor.copyTo(wrap);
                break;
            }
            default: {
                // Unrecognized types are written as int, matching the int[] fallback in
                // newReturnTypeArray.
                outputTensor.writeTo(IntBuffer.wrap((int[]) wrap));
            }
        }
    }

    /**
     * Maps a type string to an empty array of outputLength elements. "string" gives outputLength
     * byte arrays of 2048 bytes each, and any unrecognized type falls back to int[].
     */
    public final Object newReturnTypeArray(String results, int outputLength) {
        switch (results) {
            case "double": {
                return new double[outputLength];
            }
            case "float": {
                return new float[outputLength];
            }
            case "int": {
                return new int[outputLength];
            }
            case "int64": {
                return new long[outputLength];
            }
            case "byte": {
                return new byte[outputLength];
            }
            case "string": {
                return new byte[outputLength][2048];
            }
            default: {
                return new int[outputLength];
            }
        }
    }

    /**
     * 创建Tensor
     */
    public final Tensor crateTensor(long[] shapes, DAIModelDataType dataType, Object value) {
        Tensor tensor = null;
        // Numeric types wrap the given primitive array in a buffer and use the declared shape.
        if (dataType == DAIModelDataType.Double) {
            tensor = Tensor.create(shapes, DoubleBuffer.wrap((double[]) value));
        } else if (dataType == DAIModelDataType.Float) {
            tensor = Tensor.create(shapes, FloatBuffer.wrap((float[]) value));
        } else if (dataType == DAIModelDataType.Int) {
            tensor = Tensor.create(shapes, IntBuffer.wrap((int[]) value));
        } else if (dataType == DAIModelDataType.Int64) {
            tensor = Tensor.create(shapes, LongBuffer.wrap((long[]) value));
        } else if (dataType == DAIModelDataType.Byte) {
            // Byte inputs name their tensor type explicitly as UINT8.
            tensor = Tensor.create(DataType.UINT8, shapes, ByteBuffer.wrap((byte[]) value));
        } else if (dataType == DAIModelDataType.String) {
            String[] strings = (String[]) value;

            // 字符串个数取shapes第一维，未配置时为1
            int dimenLen = 1;
            if (shapes != null && shapes.length > 0) {
                // The first shape entry is a long and is narrowed to int to size the byte array;
                // for example, shapes [2] with three strings uses only the first two.
                dimenLen = (int) shapes[0];
            }

            // Same sizing as the inference path: the first dimension sets the count, extra strings
            // are dropped, and null or missing strings become empty bytes.
            byte[][] bytes = new byte[dimenLen][];
            if (strings != null) {
                for (int i = 0; i < dimenLen; i++) {
                    if (i < strings.length && strings[i] != null) {
                        bytes[i] = strings[i].getBytes(Constants$BasicConstants.DEFAULT_CHARSET);
                    } else {
                        bytes[i] = "".getBytes();
                    }
                }
            }

            // String tensors are created from the byte arrays alone, without passing shapes.
            tensor = Tensor.create(bytes);
        }

        // This is null when dataType matches none of the six branches.
        return tensor;
    }

}
