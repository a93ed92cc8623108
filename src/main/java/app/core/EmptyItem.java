/*
 * EMPTY is a single shared RequiresVip instance that has no state of its own.
 */
package app.core;

public final class EmptyItem extends AccessBlock.RequiresVip {
    public static final EmptyItem EMPTY = new EmptyItem();
}
