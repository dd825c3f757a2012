package unnamed;

/**
 * An MP4 box, named by its four-character type code.
 */
public class Box {
    private final String type;

    public Box(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
