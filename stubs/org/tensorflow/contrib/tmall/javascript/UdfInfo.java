/** Stand-in for the edge-compute engine's UdfInfo: one user-defined JS function the engine may call (name, kind, input and output types). */
package org.tensorflow.contrib.tmall.javascript;

import java.util.ArrayList;

public class UdfInfo {
    public String func;
    public String type;
    public ArrayList<String> inputs;
    public ArrayList<String> outputs;
}
