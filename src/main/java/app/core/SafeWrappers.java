/*
 * Wraps a flow in a ScanFlow with the default key mapper and equivalence, returning it unchanged
 * if it is a StateFlow or already such a ScanFlow.
 */
package app.core;

public abstract class SafeWrappers {
    public static final PlaceholderLambda defaultMapper = PlaceholderLambda.Companion.getIdentity();

    public static final EqualityFunction defaultEquivalence = EqualityFunction.INSTANCE;

    public static final kotlinx.coroutines.flow.Flow wrap(kotlinx.coroutines.flow.Flow flow) {
        if (flow instanceof kotlinx.coroutines.flow.StateFlow) {
            return flow;
        }
        // Both checks compare by reference, so a ScanFlow built with other mapper or equivalence
        // objects is wrapped again.
        if ((flow instanceof ScanFlow) && ((ScanFlow) flow).keySelector == defaultMapper && ((ScanFlow) flow).areEquivalent == defaultEquivalence) {
            return flow;
        }
        return new ScanFlow(flow, defaultMapper, defaultEquivalence);
    }
}
