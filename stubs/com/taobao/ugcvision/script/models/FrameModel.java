package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's FrameModel: the frame drawn around a visual element, parsed from the script's JSON. */
public class FrameModel extends BaseModel implements Serializable {
}
