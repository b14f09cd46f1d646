package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's PostProcessModel: a post-processing step of the stage, parsed from the script's JSON. */
public class PostProcessModel extends BaseModel implements Serializable {
}
