/*
 * Creates three composable lambda instances once, at class initialization. Each has its own fixed
 * key, tracking turned off, and a block chosen by a byte variant.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1375921010, false, new ComposableSingletons2((byte) 21));
    public static final ComposableLambda previewLambdaAlt = ComposableLambdaKt.composableLambdaInstance(-764333425, false, new ComposableSingletons2((byte) 22));
    public static final ComposableLambda previewLambdaLast = ComposableLambdaKt.composableLambdaInstance(775404853, false, new ComposableLambda2((byte) 28));
}
