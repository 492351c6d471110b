/*
 * Stand-in for the jalvator ad SDK's check whether its event reports may go out now (named
 * checks.ReportCheck in the sources), asked by app.events.EventReporter and RegisterEventTask.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The SDK's own limits are not rebuilt: reports may always go (an upload that fails is kept).
 */
package checks;

public final class ReportCheck {
    public static boolean isReportAllowed() {
        return true;
    }
}
