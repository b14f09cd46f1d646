package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's DefsModel: the shared definitions of a script, parsed from the script's JSON. */
public class DefsModel extends BaseModel implements Serializable {
}
