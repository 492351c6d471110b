/*
 * Immutable context whose owner is always Placement.STANDALONE and which is always enabled.
 */
package app.media;

public final class AdSessionContext {

    public final boolean isEnabled;

    public final Placement owner;

    public AdSessionContext() {
        this.owner = Placement.STANDALONE;
        this.isEnabled = true;
    }
}
