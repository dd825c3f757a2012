package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type that code shrinking must keep. */
@Retention(RetentionPolicy.CLASS)
public @interface KeepMarker {
}
