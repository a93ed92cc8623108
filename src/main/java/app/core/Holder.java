/*
 * Static holder for a shared DefaultFlags default and a volatile instance slot.
 */
package app.core;

public final class Holder {
    public static final DefaultFlags DEFAULT_INSTANCE = new DefaultFlags((byte)8);

    public static volatile Holder instance;
}
