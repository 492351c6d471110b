/*
 * Hook that BaseEvent.sendReport notifies when an event's body is first built, before it is
 * posted.
 */
package analytics;

public interface ReportListener {

    void onReportStart(BaseEvent event);

    void onReportEnd();
}
