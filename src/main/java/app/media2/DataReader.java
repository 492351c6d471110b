/*
 * Declares one method that reads bytes into a caller's array and may throw IOException.
 */
package app.media2;

import java.io.IOException;

public interface DataReader {
	int read(byte[] buffer, int offset, int readLength) throws IOException;
}
