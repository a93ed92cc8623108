/*
 * Declares an annotation that carries one string value and is kept at runtime for reflection.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedTag {
    String value();
}
