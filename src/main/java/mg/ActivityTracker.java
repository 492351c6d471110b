package mg;

import app.lifecycle.ActivityTools;

/** The ad code's activity tracker under the name the rule manager uses; the one in ActivityTools. */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static final class ActivityTrackerHolder {
        public static final ActivityTools INSTANCE = ActivityTools.ActivityTrackerHolder.INSTANCE;
    }
}
