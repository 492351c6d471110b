/*
 * Contract for processing frames into a VideoSink, with end-of-input signaling and release.
 */
package app.media2;

import androidx.media3.common.VideoFrameProcessingException;

public interface VideoFrameProcessor {

	interface Listener {
	}

	VideoSink getSink();

	int processFrame() throws VideoFrameProcessingException;

	void signalEndOfInput();

	void release() ;

}
