/*
 * A generic interface whose one method returns a value of type V.
 */
package app.measurement.tasks;

public interface Supplier<V> {
    V get();
}
