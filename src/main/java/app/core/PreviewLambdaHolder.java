/*
 * Holds one composable lambda, created once at class initialization with a fixed key and tracking
 * turned off.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdaHolder {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1421497619, false, new ComposableLambda2((byte) 1));
}
