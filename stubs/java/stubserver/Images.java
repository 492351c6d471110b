// Stand-in for the app's server (which cannot be had here): the images its data names under /img/
// (crime-type icons, news covers, media and user pictures), each a plain placeholder PNG of one solid
// shape in a colour of its own name: a disc for a .png (icons, pictures), a filled frame for a .jpg (covers).
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

final class Images {
    private Images() {
    }

    /** The placeholder PNG for the image file name. */
    static byte[] placeholder(String name) {
        boolean cover = name.endsWith(".jpg");
        BufferedImage image = new BufferedImage(cover ? 320 : 96, cover ? 180 : 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.7f, 0.85f));
        if (cover) g.fillRect(0, 0, 320, 180);
        else g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
