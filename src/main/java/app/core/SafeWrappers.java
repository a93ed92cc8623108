package app.core;

public abstract class SafeWrappers {
    public static final PlaceholderLambda defaultMapper = PlaceholderLambda.INSTANCE;

    public static final EqualityFunction defaultEquivalence = EqualityFunction.INSTANCE;

    /**
     * Returns LoginStateFlow, or a ScanFlow already using both defaults, unchanged so wrapping
     * twice adds no layer.
     */
    public static final Flow2 wrap(Flow2 flow) {
        if (flow instanceof LoginStateFlow) {
            return flow;
        }
        if ((flow instanceof ScanFlow) && ((ScanFlow) flow).mapper == defaultMapper && ((ScanFlow) flow).reducer == defaultEquivalence) {
            return flow;
        }
        return new ScanFlow(flow, defaultMapper, defaultEquivalence);
    }
}
