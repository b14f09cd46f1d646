package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's VideoModel: a video clip of a scene, parsed from the script's JSON. */
public class VideoModel extends BaseModel implements Serializable {
}
