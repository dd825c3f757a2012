package unnamed;

/**
 * A loaded part of the media.
 */
public class MediaChunk {
}
