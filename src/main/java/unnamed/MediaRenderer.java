package unnamed;

/** A renderer of one kind of media (audio, video or text) that a RendererFactory builds. */
public interface MediaRenderer {
}
