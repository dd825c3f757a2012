package unnamed;

import org.dom4j.ElementPath;

/**
 * Called while a document is read: a when an element is complete, b when it starts.
 */
public interface ElementHandler extends org.dom4j.ElementHandler {

    void a(ElementEvent event);

    void b(ElementEvent event);

    @Override
    default void onStart(ElementPath elementPath) {
        b(new ElementEvent(elementPath));
    }

    @Override
    default void onEnd(ElementPath elementPath) {
        a(new ElementEvent(elementPath));
    }
}
