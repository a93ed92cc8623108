/*
 * Declares a subtype of the coroutine Job interface that adds no members.
 */
package app.core;

import kotlinx.coroutines.Job;

public interface ComposableFunction extends Job {
}
