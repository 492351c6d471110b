/*
 * Builds one video track entry per format of a track group, marking each with whether its pixel
 * count fits a limit derived from the maximum video size in the parameters. The limit is the
 * smallest pixel count among formats that nearly fill the maximum box after aspect-ratio scaling.
 * The entries are collected in a growable array and returned as an immutable list. The kind field
 * also lets the object act as a listener event that calls one of two view callbacks.
 */
package app.dispatch2;

import android.graphics.Point;

import app.media2.MediaFormat;
import app.media2.MediaTrackGroup;
import app.playback.ExoPlayerConstants;
import app.playback.ListenerGroup;
import app.trackselection.VideoTrackSelector;
import app.util.StringUtils;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.z0_2;

import java.util.Arrays;
import java.util.List;

public final class TrackSelectionFactory implements ListenerGroup.Event,
        VideoTrackSelector.TrackInfo.Factory {
    public final int kind;
    public final Object params;
    public final Object widths;
    @Override
    public final void invoke(Object o) {
        // Kind 0 calls onTrackSelected; any other kind calls onTrackUpdated.
        switch (kind) {
            case 0:
                ((ViewCallbacks) o).onTrackSelected();
                break;
            default:
                ((ViewCallbacks) o).onTrackUpdated();
        }
    }

    @Override
    public final List createTrackSelections(int children,
                                  MediaTrackGroup group,
                                  int[] mixedMimeTypeAdaptationSupport) {
        VideoTrackSelector.Parameters params = (VideoTrackSelector.Parameters) this.params;
        int[] widths = (int[]) this.widths;
        z0_2<Integer> formatOrder =
                VideoTrackSelector.FORMAT_ORDER;
        // children indexes the widths array and is also the first argument of every VideoTrack, so
        // widths must have an entry at that position.
        int viewportWidth = widths[children];
        int maxVideoWidth = params.maxVideoWidth;
        int maxVideoHeight = params.maxVideoHeight;
        boolean viewportOrientationMayChange = params.viewportOrientationMayChange;
        int maxVideoPixelsToRetainForViewport;
        // An unbounded width or height keeps the limit at MAX_VALUE, so every format counts as
        // within constraints in the second loop.
        if (maxVideoWidth == Integer.MAX_VALUE || maxVideoHeight == Integer.MAX_VALUE) {
            maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
        } else {
            maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
            // Formats with a non-positive width or height are skipped and cannot lower the limit;
            // if no format qualifies, the limit stays MAX_VALUE.
            for (int i = 0; i < group.length; ++i) {
                MediaFormat fmt = group.formats[i];
                if (fmt.width > 0 && fmt.height > 0) {
                    int maxVideoWidth2;
                    int maxVideoHeight2;
                    // When orientation may change and the format's landscape or portrait sense
                    // differs from the box, the box is swapped, so a 1080x1920 format is checked
                    // against 1080x1920 rather than 1920x1080.
                    if (viewportOrientationMayChange
                            && (fmt.width > fmt.height
                            != maxVideoWidth > maxVideoHeight)) {
                        maxVideoWidth2 = maxVideoHeight;
                        maxVideoHeight2 = maxVideoWidth;
                    } else {
                        maxVideoWidth2 = maxVideoWidth;
                        maxVideoHeight2 = maxVideoHeight;
                    }

                    Point maxSize;
                    int videoArea;
                    // Cross-multiplying compares aspect ratios without division. A relatively
                    // wider format pins the width to the box and scales the height with ceiling
                    // division; otherwise the height is pinned. For 1280x720 in a 1920x1080 box
                    // the products are equal, so the size is 1920 by (720*1920+1279)/1280 = 1080.
                    if (fmt.width * maxVideoHeight2 >= fmt.height * maxVideoWidth2) {
                        videoArea = ExoPlayerConstants.SDK_LEVEL;
                        maxSize = new Point(maxVideoWidth2,
                                (fmt.height * maxVideoWidth2 + fmt.width - 1) / fmt.width);
                    } else {
                        videoArea = ExoPlayerConstants.SDK_LEVEL;
                        maxSize = new Point((fmt.width * maxVideoHeight2 + fmt.height - 1) / fmt.height,
                                maxVideoHeight2);
                    }

                    int maxVideoPixelsToRetainForViewport2 = fmt.width * fmt.height;
                    // A format qualifies only if both sides reach 98% of the scaled size,
                    // truncated; against 1920x1080 that means width at least 1881 and height at
                    // least 1058. Among qualifying formats the smallest area becomes the limit.
                    if (fmt.width >= (int) (maxSize.x * 0.98F)
                            && fmt.height >= (int) (maxSize.y * 0.98F)
                            && maxVideoPixelsToRetainForViewport2 < maxVideoPixelsToRetainForViewport) {
                        maxVideoPixelsToRetainForViewport = maxVideoPixelsToRetainForViewport2;
                    }
                }
            }
        }

        // The output array starts with four slots and grows through expandedCapacity when full, so
        // a group longer than four is copied into larger arrays.
        StringUtils.checkNonNegative(4, "initialCapacity");
        Object[] objectsList = new Object[4];
        int count = 0;
        int s = group.length;
        for (int i = 0; i < s; ++i) {
            int bitrate = group.formats[i].getPixelCount();
            // A pixel count of -1 fails any finite limit but passes when the limit is MAX_VALUE.
            boolean isWithinMaxConstraints = maxVideoPixelsToRetainForViewport == Integer.MAX_VALUE
                    || (bitrate != -1 && bitrate <= maxVideoPixelsToRetainForViewport);
            // The support array is indexed by format position, so it needs at least group.length
            // entries.
            int capabilities = mixedMimeTypeAdaptationSupport[i];
            VideoTrackSelector.VideoTrack track = new VideoTrackSelector.VideoTrack(children, group, i,
                    params,
                    capabilities,
                    viewportWidth,
                    isWithinMaxConstraints);
            if (objectsList.length < count + 1) {
                objectsList = Arrays.copyOf(objectsList,
                        ImmutableCollection.Builder.expandedCapacity(objectsList.length, count + 1));
            }

            objectsList[count++] = track;
        }

        // Only the first count slots become list elements; any unused capacity is left out.
        return ImmutableList.asImmutableList(objectsList, count);
    }

    /**
     * The argument order is params, widths, kind; createTrackSelections needs params to be a
     * Parameters and widths an int array.
     */
    public TrackSelectionFactory(Object params, Object widths, int kind) {
        this.kind = kind;
        this.params = params;
        this.widths = widths;
    }
}
