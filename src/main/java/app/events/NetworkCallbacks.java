/*
 * Declares a nested Listener with no methods, which EventReporter implements.
 */
package app.events;

public interface NetworkCallbacks {
    interface Listener {}
}
