package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's AnimatorModel: one animation of a visual element, parsed from the script's JSON. */
public class AnimatorModel extends BaseModel implements Serializable {
}
