package unnamed;

/**
 * Counts of a decoder's work: buffers decoded, skipped and dropped.
 */
public final class DecoderCounters {
}
