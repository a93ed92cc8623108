/*
 * Holds four ComposableLambda instances that are created once when the class loads. Each one wraps
 * a lambda object chosen by its byte kind. The integer keys go unchanged to
 * composableLambdaInstance, and false marks each lambda as untracked. Because the fields are
 * static and final, every reader shares these instances.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-419550295, false, new ButtonLabelLambda((byte)6));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(44501, false, new DialogContentLambdaFactory((byte)25));
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1764595085, false, new DialogContentLambdaFactory((byte)26));
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(2045426962, false, new DialogContentLambdaFactory((byte)27));
}
