package unnamed;

/**
 * Carries a failure out of an element handler while a document is read.
 */
public class XmlReadException extends RuntimeException {
    public XmlReadException(Throwable cause) {
        super(cause);
    }
}
