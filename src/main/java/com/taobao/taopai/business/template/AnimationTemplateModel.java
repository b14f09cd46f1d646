/*
 * Wraps an animation template together with an ordered array of typed parameters, which the
 * constructor builds once from the template's name, type and default maps. newInstance turns
 * positional arguments into a key-to-text map, substitutes them into the template content, then
 * parses, validates and compiles the result into a drawing document. createParameterSet instead
 * fills a parameter set by key, falling back to each parameter's default. Both methods rely on the
 * array keeping the insertion order of the name map, so index i refers to the same parameter
 * everywhere.
 */
package com.taobao.taopai.business.template;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.template.animation.AnimationParameter;
import com.taobao.taopai.business.template.animation.AnimationTemplate;
import com.taobao.taopai.business.template.apache.text.StrSubstitutor;
import com.taobao.taopai.scene.drawing.Drawing;
import com.taobao.taopai.scene.drawing.fastjson.DrawingParser;
import com.taobao.taopai.scene.drawing.fastjson.DrawingValidator;
import com.taobao.taopai.scene.drawing.impl.DrawingCompiler;
import com.taobao.taopai.scene.drawing.impl.DrawingDocument;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnimationTemplateModel {
    /**
     * Shared zero-length array, so callers can return "no animations" without allocating a new
     * one.
     */
    public static final AnimationTemplateModel[] EMPTY_ARRAY = new AnimationTemplateModel[0];

    private final String id;
    private final AnimationTemplate template;
    /**
     * Never null, because reshape returns a zero-length array when the template lists no names.
     */
    @NonNull
    private final AnimationParameter[] parameters;

    public AnimationTemplateModel(
            @NonNull String id,
            @NonNull AnimationTemplate template) {
        this.id = id;
        this.template = template;

        this.parameters = reshape(
                template.paramsName,
                template.paramsTypes,
                template.defaultParams);
    }

    @Nullable
    public AnimationParameter getParameter(int i) {
        // An index at or past the end gives null instead of throwing; a negative index still
        // throws.
        return (parameters.length <= i) ? null : parameters[i];
    }

    public DrawingDocument newInstance(Object[] args) throws Exception {
        // Arguments are positional, so the count must match exactly; for example, 2 parameters
        // with 3 arguments fails here before any substitution.
        if (parameters.length != args.length)
            throw new IllegalArgumentException("parameter count mismatch");

        HashMap<String, String> argv = new HashMap<>();
        for (int i = 0; i < parameters.length; ++i) {
            // Each argument is turned into text by its parameter's type and stored under that
            // parameter's key for substitution.
            String value = parameters[i].type.sanitize(args[i]);
            argv.put(parameters[i].key, value);
        }

        // Placeholders are filled from argv, and the text is then parsed, validated and compiled
        // in that order; any failure in these steps propagates as an exception.
        String content = StrSubstitutor.replace(template.content, argv);
        Drawing[] elements = new DrawingParser().readDrawing(content);
        new DrawingValidator().validate(elements);
        return new DrawingCompiler().compile(elements);
    }

    public AnimationParameterSet createParameterSet(@Nullable Map<String, Object> args) {
        // The set carries this template's id and is sized to the parameter count, so slot i lines
        // up with parameters[i].
        AnimationParameterSet ps = new AnimationParameterSet(id, parameters.length);
        for (int i = 0; i < parameters.length; ++i) {
            AnimationParameter p = parameters[i];
            // A null map, a missing key or a null entry all fall back to the default computed in
            // reshape; the chosen value is then parsed by the parameter's type.
            Object o = (args != null) ? args.get(p.key) : null;
            if (o == null)
                o = p.defaultValue;
            ps.parameterList[i] = p.type.parseValue(o);
        }
        return ps;
    }

    private static AnimationParameter[] reshape(
            LinkedHashMap<String, String> paramsName,
            LinkedHashMap<String, AnimationParameter.Type> types,
            LinkedHashMap<String, String> defaultParams) {
        final AnimationParameter[] parameters;
        // With no name map there are no parameters, even if types or defaults are present.
        if (paramsName == null) {
            parameters = new AnimationParameter[0];
        } else {
            int size = paramsName.size();
            parameters = new AnimationParameter[size];
            int i = 0;
            for (Map.Entry<String, String> nameEntry : paramsName.entrySet()) {
                String key = nameEntry.getKey();
                String desc = nameEntry.getValue();

                // A key with no listed type is treated as String, and its default is parsed by
                // that type; parseValue receives null when no default is listed.
                AnimationParameter.Type type = (types != null) ? types.get(key) : null;
                if (type == null)
                    type = AnimationParameter.Type.String;
                Object value = type.parseValue((defaultParams != null) ? defaultParams.get(key) : null);
                // Order follows the LinkedHashMap insertion order of paramsName; keys that appear
                // only in types or defaultParams are ignored.
                parameters[i++] = new AnimationParameter(key, type, value, desc);
            }
        }
        return parameters;
    }
}
