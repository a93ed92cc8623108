/*
 * Empty final subclass of BaseComponent that adds no fields or behaviour.
 */
package app.core;

public final class PlaceholderComponent extends BaseComponent {
}
