package unnamed;

/**
 * Receives each object that XmlDocumentReader unmarshals from a matched element.
 */
public interface ObjectHandler {
    void handleObject(javax.xml.bind.Element object) throws Exception;
}
