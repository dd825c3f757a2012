package unnamed;

/**
 * Goes over the chunks that could be loaded next.
 */
public interface MediaChunkIterator {
}
