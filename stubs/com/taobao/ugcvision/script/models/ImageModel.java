package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's ImageModel: an image of a decoration, parsed from the script's JSON. */
public class ImageModel extends BaseModel implements Serializable {
}
