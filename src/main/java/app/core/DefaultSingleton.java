package app.core;

/**
 * One shared instance; callers use INSTANCE rather than constructing new ones.
 */
public final class DefaultSingleton extends AccessBlock.Vip {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
