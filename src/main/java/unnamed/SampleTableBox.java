package unnamed;

/**
 * The "stbl" box that holds a track's sample tables.
 */
public class SampleTableBox extends ContainerBox {
    public SampleTableBox() {
        super("stbl");
    }
}
