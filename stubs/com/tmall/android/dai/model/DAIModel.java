/** Stand-in for the on-device AI SDK's DAIModel: one model as the config describes it (name, file URL and MD5, local path, resources, checkpoint for trainable models, inputs and outputs, how long a loaded model is kept after a run). */
package com.tmall.android.dai.model;

public class DAIModel {
    private String name;
    private String fileUrl;
    private String fileMd5;
    private String filePath;
    private boolean trainModel;
    private DAIModelResource resource;
    private DAIModelResource checkpointResource;
    private String checkpointName;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getFileUrl() { return fileUrl; }

    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }

    public String getFileMd5() { return fileMd5; }

    public void setFileMd5(String fileMd5) { this.fileMd5 = fileMd5; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public boolean isTrainModel() { return trainModel; }

    public void setTrainModel(boolean trainModel) { this.trainModel = trainModel; }

    public DAIModelResource getResource() { return resource; }

    public void setResource(DAIModelResource resource) { this.resource = resource; }

    public DAIModelResource getCheckpointResource() { return checkpointResource; }

    public void setCheckpointResource(DAIModelResource checkpointResource) { this.checkpointResource = checkpointResource; }

    public String getCheckpointName() { return checkpointName; }

    public void setCheckpointName(String checkpointName) { this.checkpointName = checkpointName; }

    private java.util.List<DAIModelInput> inputs;
    private java.util.List<DAIModelOutput> outputs;
    private int aliveInSecond;

    public java.util.List<DAIModelInput> getInputs() { return inputs; }

    public void setInputs(java.util.List<DAIModelInput> inputs) { this.inputs = inputs; }

    public java.util.List<DAIModelOutput> getOutputs() { return outputs; }

    public void setOutputs(java.util.List<DAIModelOutput> outputs) { this.outputs = outputs; }

    /** The outputs' names, in order; null without outputs. */
    public String[] getOutputNames() {
        if (outputs == null) {
            return null;
        }
        String[] names = new String[outputs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = outputs.get(i) == null ? null : outputs.get(i).getName();
        }
        return names;
    }

    public int getAliveInSecond() { return aliveInSecond; }

    public void setAliveInSecond(int aliveInSecond) { this.aliveInSecond = aliveInSecond; }

    private java.util.List<DAIModelOutput> ckOutput;

    /** The values read from a trainable model after each training run. */
    public java.util.List<DAIModelOutput> getCkOutput() { return ckOutput; }

    public void setCkOutput(java.util.List<DAIModelOutput> ckOutput) { this.ckOutput = ckOutput; }

    /** How the model is triggered (for example "delayTime"). */
    private String type;

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }
}
