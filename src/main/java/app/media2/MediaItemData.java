/*
 * Holds an immutable description of a media item: an id plus local, live, clipping, metadata and
 * request parts, each a nested value type with field-by-field equals and hashCode. Most nested
 * types take their values from fixed constants rather than from caller input, so many of their
 * fields always hold the same value. Static initializers across the nested types build throwaway
 * default instances and call fieldKey with discarded results. Some of them also load classes
 * elsewhere in the package, so loading one class here can trigger others.
 */
package app.media2;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.common.collect.v_2;
import com.google.common.collect.x_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MediaItemData {
    /**
     * Always 0; it is assigned in the static block below.
     */
    public static final int DEFAULT_FLAGS;

    public final String mediaId;
    @Nullable
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata2 mediaMetadata;
    public final DeprecatedClippingConfiguration clippingConfiguration;
    public final EmptyRequestMetadata requestMetadata;

    // Touches shared defaults so that the classes behind them get initialized.
    static {
        DEFAULT_FLAGS = 0;
        ClippingConfiguration.ClippingConfigurationBuilder clippingBuilder = new ClippingConfiguration.ClippingConfigurationBuilder();
        x_2.b_2 emptyIterator = x_2.u;
        com.google.common.collect.a1_2 emptyInstance = com.google.common.collect.a1_2.x;
        Collections.emptyList();
        com.google.common.collect.a1_2 emptyInstance2 = com.google.common.collect.a1_2.x;
        LiveConfiguration.LiveConfigurationBuilder liveBuilder = new LiveConfiguration.LiveConfigurationBuilder();
        EmptyRequestMetadata emptyRequestMetadata = EmptyRequestMetadata.EMPTY;
        // The instances built here and on the next line are discarded; only their construction
        // runs.
        new DeprecatedClippingConfiguration(clippingBuilder);
        liveBuilder.build();
        MediaMetadata2 emptyMetadata = MediaMetadata2.EMPTY;
        mediautil.ExoPlayerConstants.fieldKey(0);
        mediautil.ExoPlayerConstants.fieldKey(1);
        mediautil.ExoPlayerConstants.fieldKey(2);
        mediautil.ExoPlayerConstants.fieldKey(3);
        mediautil.ExoPlayerConstants.fieldKey(4);
        mediautil.ExoPlayerConstants.fieldKey(5);
        MediaItemCreator creator = MediaItemCreator.INSTANCE;
    }

    /**
     * Takes clippingConfiguration second, ahead of localConfiguration, unlike the field order. All
     * six arguments are stored as given, with no null checks.
     */
    public MediaItemData(String mediaId, DeprecatedClippingConfiguration clippingConfiguration, @Nullable LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration, MediaMetadata2 mediaMetadata, EmptyRequestMetadata emptyRequestMetadata) {
        this.mediaId = mediaId;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.clippingConfiguration = clippingConfiguration;
        this.requestMetadata = emptyRequestMetadata;
    }
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MediaItemData)) {
            return false;
        } else {
            MediaItemData mediaItem = (MediaItemData)o;
            // All six parts must match. clippingConfiguration is dereferenced directly, so it must
            // be non-null on this side, while the other parts go through areEqual.
            return mediautil.ExoPlayerConstants.areEqual(this.mediaId, mediaItem.mediaId) && this.clippingConfiguration.equals(mediaItem.clippingConfiguration) && mediautil.ExoPlayerConstants.areEqual(this.localConfiguration, mediaItem.localConfiguration) && mediautil.ExoPlayerConstants.areEqual(this.liveConfiguration, mediaItem.liveConfiguration) && mediautil.ExoPlayerConstants.areEqual(this.mediaMetadata, mediaItem.mediaMetadata) && mediautil.ExoPlayerConstants.areEqual(this.requestMetadata, mediaItem.requestMetadata);
        }
    }
    public final int hashCode() {
        // mediaId, liveConfiguration, clippingConfiguration and mediaMetadata must be non-null
        // here. Only localConfiguration may be null, in which case it contributes 0.
        int i = this.mediaId.hashCode() * 31;
        LocalConfiguration localConfiguration = this.localConfiguration;
        int i1 = (i + (localConfiguration != null ? localConfiguration.hashCode() : 0)) * 31;
        int i2 = (this.liveConfiguration.hashCode() + i1) * 31;
        int i3 = (this.clippingConfiguration.hashCode() + i2) * 31;
        int i4 = (this.mediaMetadata.hashCode() + i3) * 31;
        // requestMetadata adds nothing to the hash but must still be non-null, or this throws
        // NullPointerException. Adding 0 matches EmptyRequestMetadata.hashCode, which is always 0,
        // so equal items still hash equally.
        Objects.requireNonNull(this.requestMetadata);
        return i4 + 0;
    }

    /**
     * Describes where the item's media lives. The uri, stream keys, subtitles and duration come
     * from the caller, while mimeType, drmConfiguration, customCacheKey and tag are set by the
     * constructor alone.
     */
    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable
        public final String mimeType;
        @Nullable
        public final DrmConfiguration drmConfiguration;
        public final List<StreamKey> streamKeys;
        @Nullable
        public final String customCacheKey;
        public final x_2<SubtitleConfiguration> subtitleConfigurations;
        @Nullable
        public final Object tag;
        public final long durationMs;

        static {
            mediautil.ExoPlayerConstants.fieldKey(0);
            mediautil.ExoPlayerConstants.fieldKey(1);
            mediautil.ExoPlayerConstants.fieldKey(2);
            mediautil.ExoPlayerConstants.fieldKey(3);
            mediautil.ExoPlayerConstants.fieldKey(4);
            mediautil.ExoPlayerConstants.fieldKey(5);
            mediautil.ExoPlayerConstants.fieldKey(6);
            mediautil.ExoPlayerConstants.fieldKey(7);
        }

        /**
         * Takes raw List and x_2 types, so element types are not checked at compile time.
         * subtitles must hold SubtitleConfiguration items, or the cast in the loop throws
         * ClassCastException.
         */
        public LocalConfiguration(Uri uri, List streamKeys, x_2 subtitles, long durationMs) {
            this.uri = uri;
            // mimeType is whatever normalize returns for null, never a caller value.
            this.mimeType = MimeTypeUtil.normalize(null);
            this.drmConfiguration = null;
            this.streamKeys = streamKeys;
            this.customCacheKey = null;
            this.subtitleConfigurations = subtitles;
            x_2.b_2 emptyIterator = x_2.u;
            // Checks the fixed starting capacity of 4 that sizes objs below.
            checks.StringUtils.checkNonNegative(4, "initialCapacity");
            Object[] objs = new Object[4];
            int i4 = 0;
            int i5 = 0;

            // Builds deprecated copies of the subtitles; the resulting list is not kept.
            while(i4 < subtitles.size()) {
                SubtitleConfiguration source = (SubtitleConfiguration)subtitles.get(i4);
                SubtitleConfiguration.SubtitleConfigurationBuilder builder2 = new SubtitleConfiguration.SubtitleConfigurationBuilder(source);
                DeprecatedSubtitleConfiguration configuration = new DeprecatedSubtitleConfiguration(builder2);
                int i = i5 + 1;
                // Grows the array only when the next slot would overflow. With 4 slots, the fifth
                // subtitle triggers a copy to the size v_2.b_2.b returns for (4, 5).
                if (objs.length < i) {
                    objs = Arrays.copyOf(objs, v_2.b_2.b(objs.length, i));
                }

                // i5 counts the filled slots, so after the loop it equals subtitles.size().
                objs[i5] = configuration;
                ++i4;
                i5 = i;
            }

            // Only the first i5 slots are passed, so spare capacity left by growth is excluded.
            x_2.n(objs, i5);
            this.tag = null;
            this.durationMs = durationMs;
        }
        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof LocalConfiguration)) {
                return false;
            } else {
                LocalConfiguration localConfiguration = (LocalConfiguration)o;
                // Compares every field in declaration order, plus one slot that compares null with
                // null and depends on no field. uri, streamKeys and subtitleConfigurations are
                // dereferenced directly, so they must be non-null on this side.
                return this.uri.equals(localConfiguration.uri) && mediautil.ExoPlayerConstants.areEqual(this.mimeType, localConfiguration.mimeType) && mediautil.ExoPlayerConstants.areEqual(this.drmConfiguration, localConfiguration.drmConfiguration) && mediautil.ExoPlayerConstants.areEqual(null, null) && this.streamKeys.equals(localConfiguration.streamKeys) && mediautil.ExoPlayerConstants.areEqual(this.customCacheKey, localConfiguration.customCacheKey) && this.subtitleConfigurations.equals(localConfiguration.subtitleConfigurations) && mediautil.ExoPlayerConstants.areEqual(this.tag, localConfiguration.tag) && mediautil.ExoPlayerConstants.areEqual(this.durationMs, localConfiguration.durationMs);
            }
        }

        public final int hashCode() {
            int i10 = 0;
            int i = this.uri.hashCode() * 31;
            String mimeType = this.mimeType;
            int hashCode = (i + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
            DrmConfiguration drmConfiguration = this.drmConfiguration;
            // The constructor always sets drmConfiguration to null, so instances built by it
            // always take the else branch.
            if (drmConfiguration != null) {
                Objects.requireNonNull(drmConfiguration);
                throw null;
            } else {
                // Mixes in fixed zero terms between mimeType and streamKeys where no field
                // contributes.
                int hashCode2 = (this.streamKeys.hashCode() + (((hashCode + 0) * 31) + 0) * 31) * 31;
                String str = this.customCacheKey;
                int hashCode3 = (this.subtitleConfigurations.hashCode() + ((hashCode2 + (str == null ? 0 : str.hashCode())) * 31)) * 31;
                Object obj = this.tag;
                int i9 = hashCode3 + (obj == null ? i10 : obj.hashCode());
                long j = this.durationMs;
                // Widens to long before adding durationMs, then casts to int, which keeps only the
                // low 32 bits. For example, i9 = 1 and durationMs = 5 give 36.
                return (int) (i9 * 31L + j);
            }
        }
    }

    /**
     * Has no fields; LocalConfiguration only ever stores null for it.
     */
    public static final class DrmConfiguration {
    }

    /**
     * Holds live playback offsets and speed bounds. Only targetOffsetMs and both speeds come from
     * the builder; the min and max offsets are fixed.
     */
    public static final class LiveConfiguration {
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        static {
            // Builds a default instance and discards it. The block also loads MultiBundleCreator's
            // constants.
            new LiveConfigurationBuilder().build();
            mediautil.ExoPlayerConstants.fieldKey(0);
            mediautil.ExoPlayerConstants.fieldKey(1);
            mediautil.ExoPlayerConstants.fieldKey(2);
            mediautil.ExoPlayerConstants.fieldKey(3);
            mediautil.ExoPlayerConstants.fieldKey(4);
            MultiBundleCreator creator = MultiBundleCreator.CREATOR_0;
        }

        public static final class LiveConfigurationBuilder {
            /**
             * The defaults equal Long.MIN_VALUE + 1 and -Float.MAX_VALUE. build copies them
             * unchanged, since nothing here validates them.
             */
            public long targetOffsetMs = -9_223_372_036_854_775_807L;
            public float minPlaybackSpeed = -3.4028235E38F;
            public float maxPlaybackSpeed = -3.4028235E38F;

            public final LiveConfiguration build() {
                return new LiveConfiguration(this);
            }
        }

        public LiveConfiguration(LiveConfigurationBuilder builder) {
            long targetLiveOffsetMs = builder.targetOffsetMs;
            float minPlaybackSpeed = builder.minPlaybackSpeed;
            float maxPlaybackSpeed = builder.maxPlaybackSpeed;
            this.targetOffsetMs = targetLiveOffsetMs;
            // Both offset bounds ignore the builder and always take Long.MIN_VALUE + 1.
            this.minOffsetMs = -9_223_372_036_854_775_807L;
            this.maxOffsetMs = -9_223_372_036_854_775_807L;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }

        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof LiveConfiguration)) {
                return false;
            } else {
                LiveConfiguration that = (LiveConfiguration)o;
                // Speeds compare with ==, so 0.0f and -0.0f count as equal.
                return this.targetOffsetMs == that.targetOffsetMs && this.minOffsetMs == that.minOffsetMs && this.maxOffsetMs == that.maxOffsetMs && this.minPlaybackSpeed == that.minPlaybackSpeed && this.maxPlaybackSpeed == that.maxPlaybackSpeed;
            }
        }

        public final int hashCode() {
            long targetOffset = this.targetOffsetMs;
            long minOffset = this.minOffsetMs;
            long maxOffset = this.maxOffsetMs;
            float minPlaybackSpeed = this.minPlaybackSpeed;
            // Folds each long as (int)(v ^ v >>> 32) and each speed as its float bits. Any speed
            // equal to 0.0f, including -0.0f, maps to 0, so hashing agrees with the == test in
            // equals.
            int i = ((((int) (targetOffset ^ targetOffset >>> 32) * 31 + (int) (minOffset ^ minOffset >>> 32)) * 31 + (int) (maxOffset >>> 32 ^ maxOffset)) * 31
                    + (minPlaybackSpeed != 0.0F ? Float.floatToIntBits(minPlaybackSpeed) : 0)) * 31;
            float maxPlaybackSpeed = this.maxPlaybackSpeed;
            return i + (maxPlaybackSpeed != 0.0F ? Float.floatToIntBits(maxPlaybackSpeed) : 0);
        }
    }

    /**
     * Carries no data: every instance equals every other and hashes to 0, so EMPTY can stand for
     * all of them.
     */
    public static final class EmptyRequestMetadata {
        public static final EmptyRequestMetadata EMPTY;

        static {
            EmptyRequestMetadataBuilder builder = new EmptyRequestMetadataBuilder();
            EMPTY = new EmptyRequestMetadata(builder);
            mediautil.ExoPlayerConstants.fieldKey(0);
            mediautil.ExoPlayerConstants.fieldKey(1);
            mediautil.ExoPlayerConstants.fieldKey(2);
        }

        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof EmptyRequestMetadata)) {
                return false;
            } else {
                EmptyRequestMetadata other = (EmptyRequestMetadata)o;
                // o is already non-null after the instanceof test, so this check never throws.
                Objects.requireNonNull(other);
                return mediautil.ExoPlayerConstants.areEqual(null, null) && mediautil.ExoPlayerConstants.areEqual(null, null);
            }
        }

        public final int hashCode() {
            return 0;
        }

        public static final class EmptyRequestMetadataBuilder {
            public EmptyRequestMetadataBuilder() {
            }
        }

        public EmptyRequestMetadata(EmptyRequestMetadataBuilder builder) {
        }
    }

    /**
     * Holds a clip's start position. The constructor always sets it to Long.MIN_VALUE whatever the
     * builder holds, so all instances compare equal.
     */
    public static class ClippingConfiguration {
        public final long startPositionUs;

        static {
            ClippingConfigurationBuilder builder = new ClippingConfigurationBuilder();
            new ClippingConfiguration(builder);
            mediautil.ExoPlayerConstants.fieldKey(0);
            mediautil.ExoPlayerConstants.fieldKey(1);
            mediautil.ExoPlayerConstants.fieldKey(2);
            mediautil.ExoPlayerConstants.fieldKey(3);
            mediautil.ExoPlayerConstants.fieldKey(4);
            mediautil.ExoPlayerConstants.fieldKey(5);
            mediautil.ExoPlayerConstants.fieldKey(6);
            // Also loads MultiExtractorFactory, whose constants are created during this
            // initialization.
            MultiExtractorFactory factory = MultiExtractorFactory.FACTORY_0;
        }

        public static final class ClippingConfigurationBuilder {
            public ClippingConfigurationBuilder() {
            }
        }

        public ClippingConfiguration(ClippingConfigurationBuilder builder) {
            // The results of both conversions are discarded, and the builder argument is never
            // read.
            mediautil.ExoPlayerConstants.msToUs(0L);

            mediautil.ExoPlayerConstants.msToUs(Long.MIN_VALUE);

            this.startPositionUs = Long.MIN_VALUE;
        }

        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ClippingConfiguration)) {
                return false;
            } else {
                ClippingConfiguration other = (ClippingConfiguration)o;
                Objects.requireNonNull(other);
                // Only startPositionUs is compared. Because the test uses instanceof, a
                // DeprecatedClippingConfiguration can equal a plain one.
                return this.startPositionUs == other.startPositionUs && true && true;
            }
        }

        public final int hashCode() {
            long j8 = this.startPositionUs;
            // With startPositionUs = Long.MIN_VALUE, the fold gives Integer.MIN_VALUE. Multiplying
            // that by 31 leaves it unchanged modulo 2^32, so every instance hashes to -2147483648.
            return ((((((((int) (0 ^ 0 >>> 32) * 31) + (int) (j8 ^ j8 >>> 32)) * 31) + 0) * 31) + 0) * 31) + 0;
        }

    }

    /**
     * Adds nothing to its parent, so its equals and hashCode match those of a plain
     * ClippingConfiguration.
     */
    @Deprecated
    public static final class DeprecatedClippingConfiguration extends ClippingConfiguration {
        static {
            ClippingConfigurationBuilder builder = new ClippingConfigurationBuilder();
            // The instance is discarded. Constructing it here runs the parent's static block
            // first.
            new DeprecatedClippingConfiguration(builder);
        }

        public DeprecatedClippingConfiguration(ClippingConfigurationBuilder builder) {
            super(builder);
        }
    }

    /**
     * Describes one subtitle track. Instances are immutable and built only from a
     * SubtitleConfigurationBuilder.
     */
    public static class SubtitleConfiguration {
        public final Uri uri;
        @Nullable
        public final String mimeType;
        @Nullable
        public final String language;
        public final int selectionFlags;
        public final int roleFlags;
        @Nullable
        public final String label;
        @Nullable
        public final String id;

        static {
            mediautil.ExoPlayerConstants.fieldKey(0);
            mediautil.ExoPlayerConstants.fieldKey(1);
            mediautil.ExoPlayerConstants.fieldKey(2);
            mediautil.ExoPlayerConstants.fieldKey(3);
            mediautil.ExoPlayerConstants.fieldKey(4);
            mediautil.ExoPlayerConstants.fieldKey(5);
            mediautil.ExoPlayerConstants.fieldKey(6);
        }

        public SubtitleConfiguration(SubtitleConfigurationBuilder builder) {
            // Copies all seven fields straight from the builder without checks. uri must be
            // non-null for equals and hashCode to work.
            this.uri = builder.uri;
            this.mimeType = builder.mimeType;
            this.language = builder.language;
            this.selectionFlags = builder.selectionFlags;
            this.roleFlags = builder.roleFlags;
            this.label = builder.label;
            this.id = builder.id;
        }

        public static final class SubtitleConfigurationBuilder {
            public Uri uri;
            @Nullable
            public String mimeType;
            @Nullable
            public String language;
            public int selectionFlags;
            public int roleFlags;
            @Nullable
            public String label;
            @Nullable
            public String id;

            /**
             * Copies every field from an existing configuration, so new SubtitleConfiguration(new
             * SubtitleConfigurationBuilder(c)) equals c.
             */
            public SubtitleConfigurationBuilder(SubtitleConfiguration configuration) {
                this.uri = configuration.uri;
                this.mimeType = configuration.mimeType;
                this.language = configuration.language;
                this.selectionFlags = configuration.selectionFlags;
                this.roleFlags = configuration.roleFlags;
                this.label = configuration.label;
                this.id = configuration.id;
            }
        }

        public final boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof SubtitleConfiguration)) {
                return false;
            } else {
                SubtitleConfiguration that = (SubtitleConfiguration)o;
                // Because the test uses instanceof, a DeprecatedSubtitleConfiguration can equal a
                // base one with the same fields.
                return this.uri.equals(that.uri) && mediautil.ExoPlayerConstants.areEqual(this.mimeType, that.mimeType) && mediautil.ExoPlayerConstants.areEqual(this.language, that.language) && this.selectionFlags == that.selectionFlags && this.roleFlags == that.roleFlags && mediautil.ExoPlayerConstants.areEqual(this.label, that.label) && mediautil.ExoPlayerConstants.areEqual(this.id, that.id);
            }
        }

        public final int hashCode() {
            int i2 = this.uri.hashCode();
            String mimeType = this.mimeType;
            int hashCode = (i2 * 31) + (mimeType == null ? 0 : mimeType.hashCode());
            String str = this.language;
            // Null strings contribute 0, and ints are added directly; for example, selectionFlags
            // 1 adds 1 before the next multiply by 31.
            int i = ((((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31) + this.selectionFlags) * 31 + this.roleFlags;
            String str2 = this.label;
            int hashCode2 = (i * 31) + (str2 == null ? 0 : str2.hashCode());

            String str3 = this.id;
            return (hashCode2 * 31) + (str3 == null ? 0 : str3.hashCode());
        }
    }

    /**
     * Adds no fields or overrides. LocalConfiguration's constructor uses it to build its
     * per-subtitle copies.
     */
    @Deprecated
    public static final class DeprecatedSubtitleConfiguration extends SubtitleConfiguration {
        public DeprecatedSubtitleConfiguration(SubtitleConfigurationBuilder builder) {
            super(builder);
        }
    }
}
