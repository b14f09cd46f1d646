/**
 * Stand-in for the MTOP gateway SDK's MtopConvert: turns a request bean into an MtopRequest
 * (API_NAME, VERSION, NEED_ECODE, NEED_SESSION name the call; every other non-static field with a
 * value is a parameter, written as text) and a JSON answer into an output bean (fastjson).
 */
package mtopsdk.mtop.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class MtopConvert {

    public static MtopRequest inputDoToMtopRequest(Object input) {
        MtopRequest request = new MtopRequest();
        if (input == null) {
            return request;
        }
        Map<String, String> params = new HashMap<>();
        for (Class<?> c = input.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isSynthetic() || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(Modifier.isStatic(field.getModifiers()) ? null : input);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    continue;
                }
                String name = field.getName();
                if ("API_NAME".equals(name)) {
                    if (request.getApiName() == null && value != null) {
                        request.setApiName(value.toString());
                    }
                } else if ("VERSION".equals(name)) {
                    if (request.getVersion() == null && value != null) {
                        request.setVersion(value.toString());
                    }
                } else if ("NEED_ECODE".equals(name)) {
                    request.setNeedEcode(request.isNeedEcode() || Boolean.TRUE.equals(value));
                } else if ("NEED_SESSION".equals(name)) {
                    request.setNeedSession(request.isNeedSession() || Boolean.TRUE.equals(value));
                } else if (!Modifier.isStatic(field.getModifiers()) && value != null && !params.containsKey(name)) {
                    params.put(name, value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                            ? value.toString() : value instanceof Enum ? ((Enum<?>) value).name() : JSON.toJSONString(value));
                }
            }
        }
        request.dataParams = params;
        request.setData(JSON.toJSONString(params));
        return request;
    }

    public static <T extends BaseOutDo> T jsonToOutputDO(byte[] jsonData, Class<T> outClass) {
        if (jsonData == null || jsonData.length == 0 || outClass == null) {
            return null;
        }
        try {
            return JSON.parseObject(new String(jsonData, StandardCharsets.UTF_8), outClass);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static BaseOutDo convertMtopResponseToOutputDO(MtopResponse response, Class<?> outClass) {
        if (response == null || outClass == null || !BaseOutDo.class.isAssignableFrom(outClass)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends BaseOutDo> type = (Class<? extends BaseOutDo>) outClass;
        return jsonToOutputDO(response.getBytedata(), type);
    }
}
