/*
 * A "trak" container box that finds its media and track-header children by scanning its child list
 * in order and returning the first match. The sample table is reached through media box, then
 * media information box, then sample table, and is cached after it is found. Replacing the
 * children clears that cache.
 */
package unnamed;

import java.util.List;

public class TrackBox extends ContainerBox {
    public static final String TYPE = "trak";

    public TrackBox() {
        super(TYPE);
    }

    private SampleTableBox sampleTableCache;

    @Override
    public void setBoxes(List<Box> children) {
        super.setBoxes(children);
        // Without this reset, getSampleTable would keep returning the table from the old child
        // list.
        sampleTableCache = null;
    }

    public MediaBox getMediaBox() {
        for (Box box : getBoxes()){
            if (box instanceof MediaBox)
            {
                return (MediaBox)box;
            }
        }
        return null;
    }

    public SampleTableBox getSampleTable(){
        // Only a found table is cached. If any step along the path yields null, the lookup is
        // redone on the next call.
        if (sampleTableCache != null)
            return sampleTableCache;
        MediaBox mdia = getMediaBox();
        if (mdia != null) {
            MediaInformationBox minf = mdia.getMediaInformationBox();
            if (minf != null){
                return sampleTableCache = minf.getSampleTableBox();

            }
        }
        return null;
    }

    public TrackHeaderBox getTrackHeaderBox(){
        for (Box box : getBoxes()){
            if (box instanceof TrackHeaderBox)
            {
                return (TrackHeaderBox)box;
            }
        }
        return null;
    }
}
