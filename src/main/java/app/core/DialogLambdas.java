/*
 * Creates three untracked composable lambda singletons when the class loads, each under its own
 * fixed key; DonateButtonLambda is the label content of the kind 2 button in
 * ComposeContentLambda3.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas
{
    public static final ComposableLambda DonateButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1530052361, false, new DialogContentLambdaFactory((byte) 14));
    public static final ComposableLambda DonateTitleLambda = ComposableLambdaKt.composableLambdaInstance(1002776419, false, new ButtonLabelLambda((byte) 4));
    public static final ComposableLambda DonateMessageLambda = ComposableLambdaKt.composableLambdaInstance(-143764094, false, new ButtonLabelLambda((byte) 5));
}
