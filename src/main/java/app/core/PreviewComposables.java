/*
 * Holds nine ComposableLambda instances that are built once when the class loads, each wrapping a
 * ComposableSingletons2 object chosen by its byte kind. The integer keys go unchanged to
 * composableLambdaInstance, and false marks each lambda as untracked. Because the fields are
 * static and final, every reader shares these instances, and none is rebuilt per use.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    /**
     * The kinds run from 4 to 12 with no gaps, one for each field in declaration order.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1426184003, false, new ComposableSingletons2((byte)4));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-141121474, false, new ComposableSingletons2((byte)5));
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(1514388774, false, new ComposableSingletons2((byte)6));
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(-491102105, false, new ComposableSingletons2((byte)7));
    public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(1099061957, false, new ComposableSingletons2((byte)8));
    public static final ComposableLambda sixthLambda = ComposableLambdaKt.composableLambdaInstance(-906428922, false, new ComposableSingletons2((byte)9));
    public static final ComposableLambda seventhLambda = ComposableLambdaKt.composableLambdaInstance(683735140, false, new ComposableSingletons2((byte)10));
    public static final ComposableLambda eighthLambda = ComposableLambdaKt.composableLambdaInstance(-1321755739, false, new ComposableSingletons2((byte)11));
    public static final ComposableLambda ninthLambda = ComposableLambdaKt.composableLambdaInstance(-216603403, false, new ComposableSingletons2((byte)12));
}
