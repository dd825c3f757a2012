package unnamed;

/**
 * The "tkhd" box of a track.
 */
public class TrackHeaderBox extends Box {
    public TrackHeaderBox() {
        super("tkhd");
    }
}
