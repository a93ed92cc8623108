/*
 * Marker interface joining the StateFlow and MutableSharedFlow contracts into one type, adding no
 * members.
 */
package app.core;

public interface CombinedSource extends kotlinx.coroutines.flow.StateFlow, kotlinx.coroutines.flow.MutableSharedFlow {
}
