/*
 * Runs a model's inference through a lazily created TensorFlow wrapper and controls how long that
 * wrapper stays loaded. runCompute cancels any pending release, creates the wrapper if needed and
 * runs it. It then either schedules destoryTensorFlowRunnable after the model's alive time or
 * releases the wrapper at once. Failures also release the wrapper and rethrow. The tensorFlow
 * field is shared between compute calls and the background release task, and both guard it with
 * this instance's lock.
 */
package com.tmall.android.dai.internal.compute;

import com.tmall.android.dai.internal.util.JsonUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.TaskExecutor;
import com.tmall.android.dai.model.DAIModel;

import java.util.Map;

/**
 * Description: 运算工具类，调用run执行运算
 */
public class Computer {
    /**
     * Created on demand by createTensorFlowIfNotExist and reset to null by destory, so the next
     * compute reloads the model.
     */
    public TensorFlow tensorFlow;
    public DAIModel model;


    public Computer(DAIModel model) {
        this.model = model;
    }

    public DAIModel getModel() {
        return model;
    }

    /**
     * Takes the same lock as the synchronized runCompute, so a background release cannot close the
     * wrapper while a computation is using it.
     */
    public void destory() {
        synchronized (Computer.this) {
            if (this.tensorFlow != null) {
                this.tensorFlow.destory();
                this.tensorFlow = null;
            }
        }

    }

    public synchronized Map<String, Object> runCompute(Map<String, Object> inputData) throws Exception {
        // Cancels any release posted by an earlier call under the same key 100. That earlier
        // deadline then cannot cut short this call's fresh alive window, which is scheduled after
        // the run.
        TaskExecutor.removeBackgroundCallbacks(100);

        TensorFlow tf = createTensorFlowIfNotExist();
        if (LogUtil.isLogDebugEnable()) {
            LogUtil.logD("Computer", "TensorFlow Input: modelName=" + model.getName()
                    + ", inputs=" + JsonUtil.toJson(model.getInputs())
                    + ", inputData=" + JsonUtil.toJson(inputData));
        }

        try {
            Map<String, Object> outputData =  tf.run(inputData);
            if (LogUtil.isLogDebugEnable()) {
                LogUtil.logD("Computer", "TensorFlow Output: modelName=" + model.getName()
                        + ", outputs=" + JsonUtil.toJson(model.getOutputs())
                        + ", outputData=" + JsonUtil.toJson(outputData));
            }

            // Example: an alive time of 30 schedules the release 30000 ms later. A new call inside
            // that window cancels it and reuses the loaded model.
            if (this.model.getAliveInSecond() > 0) {
                /**
                 * 延迟释放TensorFlow实例，存活期内再次计算时无需重新加载模型
                 */
                TaskExecutor.executeBackgroundDelayed(100, destoryTensorFlowRunnable,
                        this.model.getAliveInSecond() * 1000);
            } else {
                this.destory();
            }

            return outputData;
        } catch (Throwable e) {
            // Catches Throwable so that any failure drops the wrapper before being rethrown, and
            // the next call starts from a fresh load.
            LogUtil.logE("Computer", e.getMessage(), e);
            this.destory();
            throw e;
        }
    }

    /**
     * Double-checked creation: the outer check skips the lock when the wrapper already exists.
     */
    public final TensorFlow createTensorFlowIfNotExist() {
        if (this.tensorFlow == null) {
            synchronized (Computer.this) {
                if (this.tensorFlow == null) {
                    this.tensorFlow = new TensorFlow(model);
                }
            }
        }
        return tensorFlow;
    }


    /**
     * Posted to the background executor with a delay and runs outside runCompute, which is why
     * destory synchronizes on its own.
     */
    public Runnable destoryTensorFlowRunnable = new Runnable() {
        @Override
        public void run() {
            Computer.this.destory();
        }
    };


}
