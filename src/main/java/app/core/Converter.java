package app.core;

/**
 * Declares a single conversion from one value to another that may throw IOException.
 */
public interface Converter {
    Object convert(Object value) throws java.io.IOException;
}
