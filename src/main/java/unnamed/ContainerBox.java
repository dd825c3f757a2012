package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A box that holds other boxes, in order.
 */
public class ContainerBox extends Box {
    private List<Box> boxes = new ArrayList<>();

    public ContainerBox(String type) {
        super(type);
    }

    public List<Box> getBoxes() {
        return boxes;
    }

    public void setBoxes(List<Box> boxes) {
        this.boxes = boxes;
    }
}
