/*
 * Top of a script: name, version, shared definitions and the stage.
 */
package com.taobao.ugcvision.script.models;

import java.io.Serializable;

public class ScriptModel implements Serializable {

    public String name;

    public String version;

    public DefsModel defs;

    public StageModel stage;
}
