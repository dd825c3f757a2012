package unnamed;

import org.dom4j.Element;
import org.dom4j.io.DocumentSource;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Turns dom4j elements into the objects of a JAXB context, named by its context path (the
 * packages of the generated classes, separated by colons).
 */
public abstract class XmlReaderBase {
    private final String contextPath;
    private final ClassLoader classLoader;

    public XmlReaderBase(String contextPath) {
        this(contextPath, XmlReaderBase.class.getClassLoader());
    }

    public XmlReaderBase(String contextPath, ClassLoader classLoader) {
        this.contextPath = contextPath;
        this.classLoader = classLoader;
    }

    protected javax.xml.bind.Element unmarshal(Element element) throws JAXBException {
        return (javax.xml.bind.Element) JAXBContext.newInstance(contextPath, classLoader).createUnmarshaller()
                .unmarshal(new DocumentSource(element));
    }
}
