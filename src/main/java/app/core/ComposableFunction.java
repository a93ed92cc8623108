package app.core;

/**
 * Adds no members of its own; everything comes from Job.
 */
public interface ComposableFunction extends Job {
}
