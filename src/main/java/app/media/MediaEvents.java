/*
 * Creates the one MediaEvents attached to a native ad session. create throws IllegalStateException
 * in each case its messages name, and otherwise stores the new object in the session's state.
 */
package app.media;

import pe.i_2;
import pe.l_2;

import v5.j_2;

public final class MediaEvents {

    public final l_2 adSession;

    public static MediaEvents create(pe.b_2 adSession) {
        l_2 adSessionImpl = (l_2) adSession;
        pe.c_2 owner = adSessionImpl.b;
        if (!(i_2.NATIVE == owner.b)) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        } else if (adSessionImpl.f) {
            throw new IllegalStateException("AdSession is started");
        } else {
            j_2.c(adSessionImpl);
            ve.a_2 state = adSessionImpl.e;
            if (state.c != null) {
                throw new IllegalStateException("MediaEvents already exists for AdSession");
            } else {
                MediaEvents mediaEvents = new MediaEvents(adSessionImpl);
                // Storing it here is what makes a later create for the same session fail the check
                // above.
                state.c = mediaEvents;
                return mediaEvents;
            }
        }
    }

    public MediaEvents(l_2 adSession) {
        this.adSession = adSession;
    }

}
