/*
 * Splits a style reference such as "${ns.g.s}" or "${ns.g.s.color}" into its parts. The
 * constructor always keeps the raw string, but it fills the parts only when isValidExpression
 * accepts the string, so an invalid reference leaves namespace, group, style and attribute null.
 * Validation strips "${" and "}", trims, and needs three or four non-blank parts separated by
 * dots.
 */
package com.taobao.android.community.visualhub.expression;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A reference to a registered style, written "${namespace.group.style}" for the whole style or
 * "${namespace.group.style.attribute}" for one of its values.
 */
public class VisualExpression implements Serializable {

    private static final String PREFIX = "${";
    private static final String SUFFIX = "}";

    public String expression;
    public String namespace;
    public String group;
    public String style;
    public String attribute;

    public VisualExpression(String expression) {
        this.expression = expression;
        if (!isValidExpression(expression)) {
            return;
        }
        // Indexes 0 to 2 exist here because validation passed; "${ns.g.s.color}" gives ns, g, s
        // and color.
        String[] parts = expression.substring(PREFIX.length(), expression.length() - SUFFIX.length()).trim().split("\\.");
        namespace = parts[0];
        group = parts[1];
        style = parts[2];
        attribute = parts.length > 3 ? parts[3] : null;
    }

    /**
     * True for "${a.b.c}" and "${a.b.c.d}" with no empty part.
     */
    public static boolean isValidExpression(String value) {
        if (TextUtils.isEmpty(value) || !value.startsWith(PREFIX) || !value.endsWith(SUFFIX)) {
            return false;
        }
        String body = value.substring(PREFIX.length(), value.length() - SUFFIX.length()).trim();
        // The -1 limit keeps trailing empty parts, so "${a.b.c.}" splits into four parts with an
        // empty last one and is rejected.
        String[] parts = body.split("\\.", -1);
        if (parts.length < 3 || parts.length > 4) {
            return false;
        }
        for (String part : parts) {
            if (part.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
