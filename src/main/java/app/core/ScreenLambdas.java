/*
 * Creates two untracked composable lambda singletons when the class loads, each under its own
 * fixed key.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas
{
    public static final ComposableLambda ScreenTitleLambda = ComposableLambdaKt.composableLambdaInstance(-347956743, false, new ScreenLambda());
    public static final ComposableLambda ScreenActionLambda = ComposableLambdaKt.composableLambdaInstance(-1901039895, false, new ComposableSingletons2((byte) 2));
}
