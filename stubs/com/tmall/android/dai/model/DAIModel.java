/** Stand-in for the on-device AI SDK's DAIModel: one model as the config describes it (name, file URL and MD5, local path, resources, checkpoint for trainable models). */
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
}
