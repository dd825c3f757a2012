/*
 * A container box typed "minf". getSampleTableBox scans its child boxes in order and returns the
 * first SampleTableBox, or null when there is none.
 */
package unnamed;

/**
 * The "minf" box inside a media box.
 */
public class MediaInformationBox extends ContainerBox {
    public MediaInformationBox() {
        super("minf");
    }

    public SampleTableBox getSampleTableBox() {
        for (Box box : getBoxes()) {
            if (box instanceof SampleTableBox) {
                return (SampleTableBox) box;
            }
        }
        return null;
    }
}
