/** Stand-in for the fastjson library's @JSONField: renames a property (name, alternateNames) or leaves it out of writing/reading. */
package com.alibaba.fastjson.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface JSONField {
    int ordinal() default 0;

    String name() default "";

    String[] alternateNames() default {};

    boolean serialize() default true;

    boolean deserialize() default true;
}
