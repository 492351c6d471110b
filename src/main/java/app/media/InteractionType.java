/*
 * Two interaction kinds whose toString gives their label, e.g. INVITATION_ACCEPTED prints as
 * "invitationAccept".
 */
package app.media;

public enum InteractionType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public String label;

    InteractionType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }

}
