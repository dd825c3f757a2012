/*
 * A container box typed "mdia". getMediaInformationBox scans its child boxes in order and returns
 * the first MediaInformationBox, or null when it holds none.
 */
package unnamed;

/**
 * The "mdia" box of a track.
 */
public class MediaBox extends ContainerBox {
    public MediaBox() {
        super("mdia");
    }

    public MediaInformationBox getMediaInformationBox() {
        for (Box box : getBoxes()) {
            if (box instanceof MediaInformationBox) {
                return (MediaInformationBox) box;
            }
        }
        return null;
    }
}
