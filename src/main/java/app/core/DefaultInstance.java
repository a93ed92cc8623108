/*
 * Holds the single shared DefaultInstance, an InstallStep with no state of its own.
 */
package app.core;

public final class DefaultInstance extends InstallStep {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
