/*
 * Contract for a Surface-backed frame sink with capacity, end-of-stream and flush.
 */
package app.media2;

import android.view.Surface;

public interface VideoSink  {

	public Surface getSurface();

	public boolean isEnded();

	public int getCapacity();

	public void signalEndOfStream();

	public void flush();

	interface Listener {}
}
