/*
 * An Error that passes its message and cause straight to java.lang.Error.
 */
package app.core;

public final class InitializationError extends Error
{
    public InitializationError(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
