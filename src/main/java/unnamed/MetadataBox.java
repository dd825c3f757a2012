package unnamed;

/**
 * An item of a file's metadata list, such as the tempo.
 */
public class MetadataBox extends Box {
    public MetadataBox(String type) {
        super(type);
    }
}
