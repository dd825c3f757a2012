package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Picks one track of a group at a time while media plays.
 */
public interface TrackSelection {

    /** The tracks of a group that a selection may pick from, and the kind of selection. */
    final class Definition {
        public final TrackGroup group;
        public final int[] tracks;
        public final int type;

        public Definition(TrackGroup group, int[] tracks, int type) {
            this.group = group;
            this.tracks = tracks;
            this.type = type;
        }
    }

    /** Makes a selection for each definition. */
    interface Factory {
        TrackSelection[] createTrackSelections(Definition[] definitions, BandwidthMeter bandwidthMeter,
                                               MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline);
    }

    /** The index of the selected track among the selection's tracks. */
    int getSelectedIndex();

    int getSelectionReason();

    @Nullable
    Object getSelectionData();

    /** Picks the track to play next. */
    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                             List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators);
}
