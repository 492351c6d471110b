/*
 * Holds immutable media metadata built from a mutable Builder, whose public fields the constructor
 * copies one by one. During that copy, playability, folder type and media type are filled in from
 * one another, so the stored values can differ from what the builder held. toBuilder copies every
 * field back out, letting callers change a few fields and build again; values derived on the first
 * build are carried over and kept. Equality compares every field except recordingYearLegacy, with
 * artwork bytes compared by content and extras only by presence, and hashCode uses the same
 * inputs.
 */
package app.media2;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.common.ExoPlayerConstants;

import java.util.Arrays;

public final class MediaMetadata2 {

	@Nullable
	public final CharSequence title;
	@Nullable
	public final CharSequence artist;
	@Nullable
	public final CharSequence albumTitle;
	@Nullable
	public final CharSequence albumArtist;
	@Nullable
	public final CharSequence displayTitle;
	@Nullable
	public final CharSequence subtitle;
	@Nullable
	public final CharSequence description;
	/**
	 * Stored as the reference given by the builder; only Builder.setArtworkData makes a copy.
	 */
	@Nullable
	public final byte[] artworkData;
	/**
	 * Picture type of the stored artwork, set together with artworkData by setArtworkData, where
	 * PICTURE_TYPE_FRONT_COVER (3) takes priority.
	 */
	@Nullable
	public final Integer artworkDataType;
	@Nullable
	public final Uri artworkUri;
	@Nullable
	public final Integer trackNumber;
	@Nullable
	public final Integer totalTrackCount;
	/**
	 * After construction this is -1 whenever isPlayable is false. When isPlayable is true and the
	 * builder held null or -1, it is derived from mediaType instead.
	 */
	@Deprecated
	@Nullable
	public final Integer folderType;
	@Nullable
	public final Boolean isPlayable;
	@Nullable
	public final Boolean isBrowsable;
	/**
	 * Always holds the same value as recordingYear, and equals and hashCode ignore it.
	 */
	@Deprecated
	@Nullable
	public final Integer recordingYearLegacy;
	@Nullable
	public final Integer recordingYear;
	@Nullable
	public final Integer recordingMonth;
	@Nullable
	public final Integer recordingDay;
	@Nullable
	public final Integer releaseYear;
	@Nullable
	public final Integer releaseMonth;
	@Nullable
	public final Integer releaseDay;
	@Nullable
	public final CharSequence writer;
	@Nullable
	public final CharSequence composer;
	@Nullable
	public final CharSequence conductor;
	@Nullable
	public final Integer discNumber;
	@Nullable
	public final Integer totalDiscCount;
	@Nullable
	public final CharSequence genre;
	@Nullable
	public final CharSequence compilation;
	@Nullable
	public final CharSequence station;
	@Nullable
	public final Integer mediaType;
	@Nullable
	public final Bundle extras;

	/**
	 * Built from an empty builder, so isPlayable and folderType are both null and every field
	 * stays null.
	 */
	public static final MediaMetadata2 EMPTY = new Builder().build();

	private static final int FOLDER_TYPE_TITLES = 1;

	private static final int FOLDER_TYPE_ALBUMS = 2;

	private static final int FOLDER_TYPE_ARTISTS = 3;

	private static final int FOLDER_TYPE_GENRES = 4;

	private static final int FOLDER_TYPE_PLAYLISTS = 5;

	private static final int FOLDER_TYPE_YEARS = 6;

	/**
	 * Artwork of this type wins over any other in Builder.setArtworkData.
	 */
	private static final int PICTURE_TYPE_FRONT_COVER = 3;

	static {
		ExoPlayerConstants.key(0);
		ExoPlayerConstants.key(1);
		ExoPlayerConstants.key(2);
		ExoPlayerConstants.key(3);
		ExoPlayerConstants.key(4);
		ExoPlayerConstants.key(5);
		ExoPlayerConstants.key(6);
		ExoPlayerConstants.key(8);
		ExoPlayerConstants.key(9);
		ExoPlayerConstants.key(10);
		ExoPlayerConstants.key(11);
		ExoPlayerConstants.key(12);
		ExoPlayerConstants.key(13);
		ExoPlayerConstants.key(14);
		ExoPlayerConstants.key(15);
		ExoPlayerConstants.key(16);
		ExoPlayerConstants.key(17);
		ExoPlayerConstants.key(18);
		ExoPlayerConstants.key(19);
		ExoPlayerConstants.key(20);
		ExoPlayerConstants.key(21);
		ExoPlayerConstants.key(22);
		ExoPlayerConstants.key(23);
		ExoPlayerConstants.key(24);
		ExoPlayerConstants.key(25);
		ExoPlayerConstants.key(26);
		ExoPlayerConstants.key(27);
		ExoPlayerConstants.key(28);
		ExoPlayerConstants.key(29);
		ExoPlayerConstants.key(30);
		ExoPlayerConstants.key(31);
		ExoPlayerConstants.key(32);
		ExoPlayerConstants.key(1000);
	}

	/**
	 * Only folderType, isPlayable and mediaType are resolved; every other field is copied by
	 * reference, so the new object shares the builder's artwork array and extras Bundle.
	 */
	public MediaMetadata2(Builder builder) {
		Integer resolvedMediaType = builder.mediaType;
		Integer resolvedFolderType;
		Boolean resolvedIsPlayable;
		// Playability, folder type and media type fill in each other where one is missing.
		if (builder.isPlayable != null) {
			// When playable, a missing or -1 folder type is derived from mediaType: for example,
			// mediaType 22 gives FOLDER_TYPE_ARTISTS (3) and a null mediaType gives 0. mediaType
			// itself is left as given.
			if (builder.isPlayable) {
				if (builder.folderType == null || builder.folderType == -1) {
					resolvedFolderType = getFolderTypeFromMediaType(builder.mediaType);
					resolvedIsPlayable = builder.isPlayable;
				} else {
					resolvedFolderType = builder.folderType;
					resolvedIsPlayable = builder.isPlayable;
				}
			} else {
				// Not playable forces folder type -1, whatever the builder held.
				resolvedFolderType = -1;
				resolvedIsPlayable = builder.isPlayable;
			}
		} else if (builder.folderType != null) {
			// Playability is read from the folder type: -1 means not playable and any other value
			// means playable. Only in the playable case is a null mediaType filled in; for
			// example, folder type 2 gives media type 21.
			resolvedFolderType = builder.folderType;
			resolvedIsPlayable = resolvedFolderType == -1 ? Boolean.FALSE : Boolean.TRUE;
			if (resolvedIsPlayable && builder.mediaType == null) {
				resolvedMediaType = getMediaTypeFromFolderType(resolvedFolderType);
			}
		} else {
			// Both are null here, so both stay null and mediaType is kept as given.
			resolvedFolderType = builder.folderType;
			resolvedIsPlayable = builder.isPlayable;
		}

		title = builder.title;
		artist = builder.artist;
		albumTitle = builder.albumTitle;
		albumArtist = builder.albumArtist;
		displayTitle = builder.displayTitle;
		subtitle = builder.subtitle;
		description = builder.description;
		artworkData = builder.artworkData;
		artworkDataType = builder.artworkDataType;
		artworkUri = builder.artworkUri;
		trackNumber = builder.trackNumber;
		totalTrackCount = builder.totalTrackCount;
		folderType = resolvedFolderType;
		isPlayable = resolvedIsPlayable;
		isBrowsable = builder.isBrowsable;
		recordingYearLegacy = builder.recordingYear;
		recordingYear = builder.recordingYear;
		recordingMonth = builder.recordingMonth;
		recordingDay = builder.recordingDay;
		releaseYear = builder.releaseYear;
		releaseMonth = builder.releaseMonth;
		releaseDay = builder.releaseDay;
		writer = builder.writer;
		composer = builder.composer;
		conductor = builder.conductor;
		discNumber = builder.discNumber;
		totalDiscCount = builder.totalDiscCount;
		genre = builder.genre;
		compilation = builder.compilation;
		station = builder.station;
		mediaType = resolvedMediaType;
		extras = builder.extras;
	}

	/**
	 * Maps media types 1 to 19 and 31 to 35 to FOLDER_TYPE_TITLES, and 21 to 25 to the other five
	 * folder constants in order. Null and every other value, including 20 and 26 to 30, give 0.
	 */
	private static int getFolderTypeFromMediaType(@Nullable Integer mediaType) {
		int folderType;
		if (mediaType == null) {
			folderType = 0;
		} else {
			folderType = switch (mediaType) {
				case 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
						31, 32, 33, 34, 35 -> FOLDER_TYPE_TITLES;
				case 21 -> FOLDER_TYPE_ALBUMS;
				case 22 -> FOLDER_TYPE_ARTISTS;
				case 23 -> FOLDER_TYPE_GENRES;
				case 24 -> FOLDER_TYPE_PLAYLISTS;
				case 25 -> FOLDER_TYPE_YEARS;
				default -> 0;
			};
		}
		return folderType;
	}

	/**
	 * This is not the inverse of getFolderTypeFromMediaType for titles: FOLDER_TYPE_TITLES maps to
	 * 0, and unknown values such as 0 map to 20. Folder types 2 to 6 do round-trip; for example, 2
	 * gives 21 and 21 maps back to 2.
	 */
	private static int getMediaTypeFromFolderType(int folderType) {
		return switch (folderType) {
			case FOLDER_TYPE_TITLES -> 0;
			case FOLDER_TYPE_ALBUMS -> 21;
			case FOLDER_TYPE_ARTISTS -> 22;
			case FOLDER_TYPE_GENRES -> 23;
			case FOLDER_TYPE_PLAYLISTS -> 24;
			case FOLDER_TYPE_YEARS -> 25;
			default -> 20;
		};
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires exactly this class, so null and other types return false before any field is
		// read.
		if (obj == null || MediaMetadata2.class != obj.getClass()) {
			return false;
		}
		MediaMetadata2 other = (MediaMetadata2) obj;
		// Extras only count by whether they are present.
		return !(!ExoPlayerConstants.equal(title, other.title)
				|| !ExoPlayerConstants.equal(artist, other.artist)
				|| !ExoPlayerConstants.equal(albumTitle, other.albumTitle)
				|| !ExoPlayerConstants.equal(albumArtist, other.albumArtist)
				|| !ExoPlayerConstants.equal(displayTitle, other.displayTitle)
				|| !ExoPlayerConstants.equal(subtitle, other.subtitle)
				|| !ExoPlayerConstants.equal(description, other.description)
				|| !ExoPlayerConstants.equal(null, null)
				|| !ExoPlayerConstants.equal(null, null)
				|| !Arrays.equals(artworkData, other.artworkData)
				|| !ExoPlayerConstants.equal(artworkDataType, other.artworkDataType)
				|| !ExoPlayerConstants.equal(artworkUri, other.artworkUri)
				|| !ExoPlayerConstants.equal(trackNumber, other.trackNumber)
				|| !ExoPlayerConstants.equal(totalTrackCount, other.totalTrackCount)
				|| !ExoPlayerConstants.equal(folderType, other.folderType)
				|| !ExoPlayerConstants.equal(isPlayable, other.isPlayable)
				|| !ExoPlayerConstants.equal(isBrowsable, other.isBrowsable)
				|| !ExoPlayerConstants.equal(recordingYear, other.recordingYear)
				|| !ExoPlayerConstants.equal(recordingMonth, other.recordingMonth)
				|| !ExoPlayerConstants.equal(recordingDay, other.recordingDay)
				|| !ExoPlayerConstants.equal(releaseYear, other.releaseYear)
				|| !ExoPlayerConstants.equal(releaseMonth, other.releaseMonth)
				|| !ExoPlayerConstants.equal(releaseDay, other.releaseDay)
				|| !ExoPlayerConstants.equal(writer, other.writer)
				|| !ExoPlayerConstants.equal(composer, other.composer)
				|| !ExoPlayerConstants.equal(conductor, other.conductor)
				|| !ExoPlayerConstants.equal(discNumber, other.discNumber)
				|| !ExoPlayerConstants.equal(totalDiscCount, other.totalDiscCount)
				|| !ExoPlayerConstants.equal(genre, other.genre)
				|| !ExoPlayerConstants.equal(compilation, other.compilation)
				|| !ExoPlayerConstants.equal(station, other.station)
				|| !ExoPlayerConstants.equal(mediaType, other.mediaType)
				|| (extras == null) != (other.extras == null));
	}

	@Override
	public int hashCode() {
		// Mirrors equals: artwork is hashed by content and extras only as a null flag, so two
		// objects that differ only in Bundle contents share a hash, as equals requires.
		return Arrays.hashCode(new Object[]{title, artist, albumTitle, albumArtist,
				displayTitle, subtitle, description, null, null,
				Arrays.hashCode(artworkData), artworkDataType, artworkUri, trackNumber,
				totalTrackCount, folderType, isPlayable, isBrowsable, recordingYear,
				recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay,
				writer, composer, conductor, discNumber, totalDiscCount, genre,
				compilation, station, mediaType, extras == null});
	}

	/**
	 * The copy includes the resolved folderType, isPlayable and mediaType, so rebuilding keeps
	 * them. For example, a first build with only folder type 2 yields isPlayable true and media
	 * type 21, and toBuilder().build() then takes the playable branch and keeps folder type 2.
	 */
	public Builder toBuilder() {
		return new Builder(this);
	}

	/**
	 * Mutable holder whose public fields can be set directly before build. It does no validation,
	 * and each build resolves the linked fields anew.
	 */
	public static final class Builder {

		@Nullable
		public CharSequence title;
		@Nullable
		public CharSequence artist;
		@Nullable
		public CharSequence albumTitle;
		@Nullable
		public CharSequence albumArtist;
		@Nullable
		public CharSequence displayTitle;
		@Nullable
		public CharSequence subtitle;
		@Nullable
		public CharSequence description;
		@Nullable
		public byte[] artworkData;
		@Nullable
		public Integer artworkDataType;
		@Nullable
		public Uri artworkUri;
		@Nullable
		public Integer trackNumber;
		@Nullable
		public Integer totalTrackCount;
		@Nullable
		public Integer folderType;
		@Nullable
		public Boolean isPlayable;
		@Nullable
		public Boolean isBrowsable;
		@Nullable
		public Integer recordingYear;
		@Nullable
		public Integer recordingMonth;
		@Nullable
		public Integer recordingDay;
		@Nullable
		public Integer releaseYear;
		@Nullable
		public Integer releaseMonth;
		@Nullable
		public Integer releaseDay;
		@Nullable
		public CharSequence writer;
		@Nullable
		public CharSequence composer;
		@Nullable
		public CharSequence conductor;
		@Nullable
		public Integer discNumber;
		@Nullable
		public Integer totalDiscCount;
		@Nullable
		public CharSequence genre;
		@Nullable
		public CharSequence compilation;
		@Nullable
		public CharSequence station;
		@Nullable
		public Integer mediaType;

		public Builder() {
		}

		/**
		 * Copies references, not contents, so the builder and its source share the artwork array
		 * and extras Bundle until a field is reassigned.
		 */
		public Builder(MediaMetadata2 mediaMetadata2) {
			title = mediaMetadata2.title;
			artist = mediaMetadata2.artist;
			albumTitle = mediaMetadata2.albumTitle;
			albumArtist = mediaMetadata2.albumArtist;
			displayTitle = mediaMetadata2.displayTitle;
			subtitle = mediaMetadata2.subtitle;
			description = mediaMetadata2.description;
			artworkData = mediaMetadata2.artworkData;
			artworkDataType = mediaMetadata2.artworkDataType;
			artworkUri = mediaMetadata2.artworkUri;
			trackNumber = mediaMetadata2.trackNumber;
			totalTrackCount = mediaMetadata2.totalTrackCount;
			folderType = mediaMetadata2.folderType;
			isPlayable = mediaMetadata2.isPlayable;
			isBrowsable = mediaMetadata2.isBrowsable;
			recordingYear = mediaMetadata2.recordingYear;
			recordingMonth = mediaMetadata2.recordingMonth;
			recordingDay = mediaMetadata2.recordingDay;
			releaseYear = mediaMetadata2.releaseYear;
			releaseMonth = mediaMetadata2.releaseMonth;
			releaseDay = mediaMetadata2.releaseDay;
			writer = mediaMetadata2.writer;
			composer = mediaMetadata2.composer;
			conductor = mediaMetadata2.conductor;
			discNumber = mediaMetadata2.discNumber;
			totalDiscCount = mediaMetadata2.totalDiscCount;
			genre = mediaMetadata2.genre;
			compilation = mediaMetadata2.compilation;
			station = mediaMetadata2.station;
			mediaType = mediaMetadata2.mediaType;
			extras = mediaMetadata2.extras;
		}

		@Nullable
		public Bundle extras;

		/**
		 * Each call builds a new object from the current fields, so one builder can produce
		 * several instances.
		 */
		public MediaMetadata2 build() {
			return new MediaMetadata2(this);
		}

		// A front cover always replaces the artwork; other pictures only replace artwork that is not a front cover.
		public Builder setArtworkData(byte[] artworkData, int pictureType) {
			// With no artwork stored, any picture is taken. With stored type 3, a new type 4
			// picture is ignored; with stored type 4, a type 6 picture replaces it. The new bytes
			// are cloned, so later changes to the caller's array do not reach the builder, and a
			// null array throws NullPointerException on clone.
			if (this.artworkData == null
					|| ExoPlayerConstants.equal(pictureType, MediaMetadata2.PICTURE_TYPE_FRONT_COVER)
					|| !ExoPlayerConstants.equal(this.artworkDataType, 3)) {
				this.artworkData = artworkData.clone();
				this.artworkDataType = pictureType;
			}
			return this;
		}
	}
}
