/*
 * A debug screen that lists each model returned by DAI.getRegisteredModels as an inflated row
 * followed by a thin divider, with buttons to run the model or delete its downloaded files.
 * Running a model fills every declared input of a handled type with random values, sized by the
 * product of the input's dimensions, then calls DAI.runCompute. The elapsed time and each declared
 * output, formatted by its data type, are shown in a result dialog. setupData adds rows into
 * rootLayout, which setupViews assigns, so setupViews must run first.
 */
package com.tmall.android.dai.internal.test;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tmall.android.dai.DAI;
import com.tmall.android.dai.DAICallback;
import com.tmall.android.dai.DAIError;
import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.Util;
import com.tmall.android.dai.model.DAIModel;
import com.tmall.android.dai.model.DAIModelDataType;
import com.tmall.android.dai.model.DAIModelInput;
import com.tmall.android.dai.model.DAIModelOutput;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 模型测试
 *
 */
public class ModelTestActivity extends BaseTestActivity {
    /**
     * Container that receives one row and one divider per model; it stays null until setupViews
     * finds it in the inflated layout.
     */
    public LinearLayout rootLayout;

    @Override
    public int getLayoutResID() {
        return R.layout.dai_activity_test_model;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        this.rootLayout = (LinearLayout) findViewById(R.id.model_root);
    }

    @Override
    public void setupData() {
        super.setupData();
        // Rows are built once from the models' state at this moment; the download status labels
        // are not updated when the delete buttons below are used.
        List<DAIModel> list = DAI.getRegisteredModels();
        for (DAIModel model : list) {
            View root = createModelItemView(model);
            this.rootLayout.addView(root);
            View line = new View(this);
            line.setBackgroundColor(0xffdddddd);
            // The divider is 0.5dp high and has 10dp side margins, converted to pixels for this
            // screen's density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(this, 0.5f));
            lp.leftMargin = lp.rightMargin = Util.dip2px(this, 10f);
            this.rootLayout.addView(line, lp);
        }
    }

    public final View createModelItemView(final DAIModel model) {
        // Inflating with a null parent discards the layout_* attributes on the row's root, so the
        // row takes rootLayout's default layout params when it is added.
        View view = LayoutInflater.from(this).inflate(R.layout.dai_item_model, null);
        ((TextView) view.findViewById(R.id.name)).setText(model.getName());
        ((TextView) view.findViewById(R.id.md5)).setText(model.getFileMd5());
        ((TextView) view.findViewById(R.id.model_file)).setText(TextUtils.isEmpty(model.getFilePath()) ? "未下载" : "已下载");
        // A model without a resource hides both the resource status row and its delete button, so
        // that button can only be clicked for models that have a resource.
        if (model.getResource() == null) {
            view.findViewById(R.id.resource_file_root).setVisibility(View.GONE);
            view.findViewById(R.id.delete_resource_button).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.resource_file)).setText(!FileSystem.isModelResourceFileExists(model) ? "未下载" : "已下载");
        }
        view.findViewById(R.id.run_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is dismissed in both onSuccess and onError, so every run
                // closes it once DAI calls back.
                showLoadingDialog();
                Map<String, Object> inputMap = new HashMap<String, Object>();
                // An input whose type is none of the five handled below is left out of inputMap
                // entirely, rather than sent with an empty value.
                if (model.getInputs() != null) {
                    for (final DAIModelInput input : model.getInputs()) {
                        DAIModelDataType type = input.dataType;
                        if (type == DAIModelDataType.Byte) {
                            inputMap.put(input.name, randomBytes(input.dimensions));
                        } else if (type == DAIModelDataType.Int) {
                            inputMap.put(input.name, randomInts(input.dimensions));
                        } else if (type == DAIModelDataType.Float) {
                            inputMap.put(input.name, randomFloats(input.dimensions));
                        } else if (type == DAIModelDataType.Double) {
                            inputMap.put(input.name, randomDoubles(input.dimensions));
                        } else if (type == DAIModelDataType.String) {
                            inputMap.put(input.name, randomStrings(input.dimensions));
                        }
                    }
                }
                // The start time is taken after the inputs are generated, so the reported time
                // covers only runCompute up to its callback.
                final long beginTime = System.currentTimeMillis();
                DAI.runCompute(model.getName(), inputMap, new DAICallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        long time = System.currentTimeMillis() - beginTime;
                        dismissLoadingDialog();
                        // args[0] is cast, unchecked, to a map from output name to a typed array;
                        // outputs are read by the names the model declares.
                        Map<String, Object> map = (Map<String, Object>) args[0];
                        StringBuilder sb = new StringBuilder();
                        if (model.getOutputs() != null && model.getOutputs().size() > 0) {
                            for (DAIModelOutput output : model.getOutputs()) {
                                sb.append(output.getName()).append("=");
                                // Each output's value is cast to the array type its declared data
                                // type implies. A missing entry prints as "null", because
                                // Arrays.toString returns "null" for a null array.
                                if (output.getDataType() == DAIModelDataType.Byte) {
                                    byte[] data = (byte[]) map.get(output.getName());
                                    sb.append(Arrays.toString(data));
                                    if (data != null) {
                                        // The same bytes are also decoded as text using the
                                        // platform's default charset.
                                        sb.append("\n格式化字符串：").append(new String(data, 0, data.length));
                                    }
                                } else if (output.getDataType() == DAIModelDataType.Int) {
                                    sb.append(Arrays.toString((int[]) map.get(output.getName())));
                                } else if (output.getDataType() == DAIModelDataType.Float) {
                                    sb.append(Arrays.toString((float[]) map.get(output.getName())));
                                } else if (output.getDataType() == DAIModelDataType.Double) {
                                    sb.append(Arrays.toString((double[]) map.get(output.getName())));
                                } else if (output.getDataType() == DAIModelDataType.String) {
                                    sb.append(Util.join((String[]) map.get(output.getName()), ", "));
                                }
                            }
                        } else {
                            sb.append("无输出数据");
                        }
                        showResultDialog("执行成功, 耗时："+time+"毫秒\n结果：" + sb.toString());
                    }

                    @Override
                    public void onError(DAIError error) {
                        long time = System.currentTimeMillis() - beginTime;
                        dismissLoadingDialog();
                        // The error is appended through its toString, so the dialog shows whatever
                        // text DAIError produces.
                        showResultDialog("执行失败, 耗时："+time+"毫秒\n错误信息：" + error);
                    }
                });
            }
        });
        view.findViewById(R.id.delete_model_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path means the model file is absent. After a delete, the path is set to
                // null so that later clicks take this branch.
                if (TextUtils.isEmpty(model.getFilePath())) {
                    Toast.makeText(v.getContext(), "模型文件不存在，无需删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                FileUtil.deleteFile(new File(model.getFilePath()));
                model.setFilePath(null);
                Toast.makeText(v.getContext(), "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });
        view.findViewById(R.id.delete_resource_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This deletes at the model's resource path without first checking whether the
                // file exists.
                FileUtil.deleteFile(FileSystem.getModelResourceFilePath(model.getName()));
                Toast.makeText(v.getContext(), "删除成功！", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * All five random generators share one pattern: take the length from getLength, return an
     * empty array when it is 0, and otherwise seed Random with the current time. Two calls within
     * the same millisecond therefore produce the same sequence.
     */
    public final byte[] randomBytes(long[] dims) {
        int length = getLength(dims);
        if (length == 0) {
            return new byte[0];
        }
        Random random = new Random(System.currentTimeMillis());
        byte[] buffer = new byte[length];
        random.nextBytes(buffer);
        return buffer;
    }

    public final int[] randomInts(long[] dims) {
        int length = getLength(dims);
        if (length == 0) {
            return new int[0];
        }
        Random random = new Random(System.currentTimeMillis());
        int[] buffer = new int[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = random.nextInt();
        }
        return buffer;
    }

    public final float[] randomFloats(long[] dims) {
        int length = getLength(dims);
        if (length == 0) {
            return new float[0];
        }
        Random random = new Random(System.currentTimeMillis());
        float[] buffer = new float[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = random.nextFloat();
        }
        return buffer;
    }

    public final double[] randomDoubles(long[] dims) {
        int length = getLength(dims);
        if (length == 0) {
            return new double[0];
        }
        Random random = new Random(System.currentTimeMillis());
        double[] buffer = new double[length];
        for (int i = 0; i < length; i++) {
            // The doubles come from nextFloat, so every value lies in [0, 1) with only float
            // precision.
            buffer[i] = random.nextFloat();
        }
        return buffer;
    }

    public final String[] randomStrings(long[] dims) {
        int length = getLength(dims);
        if (length == 0) {
            return new String[0];
        }
        Random random = new Random(System.currentTimeMillis());
        String[] buffer = new String[length];
        for (int i = 0; i < length; i++) {
            // Each value is a fixed text prefix followed by a random int, so the model always
            // receives non-ASCII as well as ASCII characters.
            buffer[i] = "中文abc" + random.nextInt();
        }
        return buffer;
    }

    /**
     * Returns the product of the dimensions as the element count. For example, {2, 3, 4} gives 24
     * and {5, 0} gives 0. A null or empty array yields 0, not 1, so a scalar input becomes an
     * empty array. The running product is cast to int after every multiplication.
     */
    public final int getLength(long[] dims) {
        if (dims == null || dims.length == 0) return 0;
        int length = 1;
        for (long d : dims) {
            length = (int) (length * d);
        }
        return length;
    }
}
