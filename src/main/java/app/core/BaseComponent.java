package app.core;

// Base of PlaceholderComponent. The copy inherits everything and nothing else of it is used, so
// it declares nothing.
public abstract class BaseComponent {
}
