/*
 * Declares a runtime-retained, documented annotation for types, carrying a required array of tag
 * ints and an objectTypeIndication that is -1 when omitted.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CodecDescriptorTag {
    int[] tags();

    int objectTypeIndication() default -1;
}
