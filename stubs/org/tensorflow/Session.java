/**
 * Stand-in for the on-device training fork of TensorFlow's Session: its native training engine is
 * not here, so a training session can't be made (createTrainSession answers 0, the fork's "load
 * failed"), and the calls on a session answer failure (-1).
 */
package org.tensorflow;

public final class Session {
    /** A training session over the graph file and the checkpoint (null for none); 0 when it can't be made. */
    public static long createTrainSession(String graphPath, String checkpointPath) {
        return 0;
    }

    /** Trains on the inputs and fills outputTensorHandles; 0 on success. */
    public static int trainWithOutput(long sessionHandle, String[] inputNames, long[] inputTensorHandles,
                                      String[] outputNames, String[] outputTypes, int[] outputLengths,
                                      long[] outputTensorHandles) {
        return -1;
    }

    /** Saves the session's variables as a checkpoint; 0 on success. */
    public static long saveCheckpoint(long sessionHandle, String graphPath, String savePath) {
        return -1;
    }

    public static void close(long sessionHandle, String modelName) {
    }
}
