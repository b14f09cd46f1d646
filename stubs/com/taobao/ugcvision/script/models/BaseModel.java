package com.taobao.ugcvision.script.models;

import java.io.Serializable;

/** Stand-in for the visual-script SDK's BaseModel: the base of every script model, parsed from the script's JSON. */
public class BaseModel implements Serializable {
}
