package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's TransitionModel: the transition into a scene, parsed from the script's JSON. */
public class TransitionModel extends BaseModel implements Serializable {
}
