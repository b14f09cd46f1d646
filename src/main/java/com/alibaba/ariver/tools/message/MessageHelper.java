/*
 * Reads the "messageType" field of a JSON message, given already parsed or as raw text, and
 * converts it with MessageType.stringToMessageType.
 */
package com.alibaba.ariver.tools.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MessageHelper {
    public static MessageType parseMessageType(JSONObject json) {
        return MessageType.stringToMessageType(json.getString("messageType"));
    }
    
    public static MessageType parseMessageTypeFromString(String message) {
        // The raw text is parsed in full only to read the single type field.
        JSONObject json = JSON.parseObject(message);
        
        return parseMessageType(json);
    }
}
