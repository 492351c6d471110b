/*
 * Abstract base for a failure result; subclasses supply the Throwable behind it.
 */
package app.failure;

public abstract class ErrorResult {

    public abstract Throwable getThrowable();

}
