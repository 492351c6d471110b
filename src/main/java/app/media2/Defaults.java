/*
 * Exposes TopInsetApplier.INSTANCE as a constant to every implementing type.
 */
package app.media2;

public interface Defaults {

	TopInsetApplier DEFAULT_HOLDER = TopInsetApplier.INSTANCE;

}
