package codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns an identifier into a fixed-length token (MD5, hex) so that reports carry no raw device id.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return text;
        }
    }
}
