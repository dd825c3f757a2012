package unnamed;

import java.util.function.Function;

/**
 * Helpers for track selection factories.
 */
public final class TrackSelectionUtil {
    private TrackSelectionUtil() {
    }

    /** Makes a selection for each definition that is set; a missing definition gets none. */
    public static TrackSelection[] createTrackSelectionsForDefinitions(
            TrackSelection.Definition[] definitions, Function<TrackSelection.Definition, TrackSelection> factory) {
        TrackSelection[] selections = new TrackSelection[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            if (definitions[i] != null) {
                selections[i] = factory.apply(definitions[i]);
            }
        }
        return selections;
    }
}
