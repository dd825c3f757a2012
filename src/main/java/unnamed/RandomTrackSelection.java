/*
 * Picks a track at random from a group, drawing again on every update from the tracks not
 * currently blacklisted. The nested factory owns one Random and hands that same instance to every
 * selection it builds from the given definitions, so a seeded factory makes all their draws
 * repeatable for the same order of calls. Each selection draws its first index in the constructor
 * and a new one each time updateSelectedTrack runs.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Random;

/**
 * 随机选择轨道
 *
 */

public final class RandomTrackSelection extends BaseTrackSelection {

    /**
     * 一个随机轨道选择的工厂。
     */
    public static final class RandomTrackSelectionFactory implements TrackSelection.Factory {

        private final Random random;

        public RandomTrackSelectionFactory() {
            this.random = new Random();
        }

        public RandomTrackSelectionFactory(int seed) {
            this.random = new Random(seed);
        }

        @Override
        public TrackSelection[] createTrackSelections(TrackSelection.Definition[] definitions, BandwidthMeter bandwidthMeter,
                                                      MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            return TrackSelectionUtil.createTrackSelectionsForDefinitions(definitions, this::createTrackSelection);
        }

        private TrackSelection createTrackSelection(TrackSelection.Definition definition) {
            return new RandomTrackSelection(definition.group, definition.tracks, definition.type, random);
        }
    }

    private final Random random;
    private int selectedIndex;

    public RandomTrackSelection(TrackGroup group, int[] tracks, int type, Random random) {
        super(group, tracks, type);
        this.random = random;
        // The first pick ignores blacklisting, so any index from 0 to length - 1 can come out.
        this.selectedIndex = random.nextInt(length);
    }

    @Override
    public int getSelectionReason() {
        return 3;
    }

    @Override
    @Nullable
    public Object getSelectionData() {
        return null;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                                    List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        long nowMs = SystemClock.elapsedRealtime();
        // Count the number of non-blacklisted formats.
        int nonBlacklistedFormatCount = 0;
        for (int i = 0; i < length; i++) {
            if (!isBlacklisted(i, nowMs)) {
                nonBlacklistedFormatCount++;
            }
        }
        // At least one track must be non-blacklisted here, because Random.nextInt throws for a
        // bound of zero. When no track is blacklisted, this draw is already the final track index.
        selectedIndex = random.nextInt(nonBlacklistedFormatCount);
        if (nonBlacklistedFormatCount != length) {
            // Adjust the format index to account for blacklisted formats.
            nonBlacklistedFormatCount = 0;
            // Maps the n-th allowed track back to its real index. With length 4, track 1
            // blacklisted and a draw of 2: track 0 counts as 0, track 1 is skipped, track 2 counts
            // as 1, and track 3 counts as 2 and matches, so selectedIndex becomes 3.
            for (int i = 0; i < length; i++) {
                if (!isBlacklisted(i, nowMs)) {
                    if (selectedIndex == nonBlacklistedFormatCount++) {
                        selectedIndex = i;
                        return;
                    }
                }
            }
        }
    }
}
