package unnamed;

import org.dom4j.Element;
import org.dom4j.ElementPath;

/**
 * The element that an ElementHandler is called for.
 */
public final class ElementEvent {
    private final ElementPath path;

    public ElementEvent(ElementPath path) {
        this.path = path;
    }

    public Element getElement() {
        return path.getCurrent();
    }
}
