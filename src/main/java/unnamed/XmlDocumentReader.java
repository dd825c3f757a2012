/*
 * Parses XML into dom4j Documents through one lazily created SAXReader with external general
 * entities, external parameter entities and external DTD loading switched off. Each read method
 * hands its source to that reader. Most of them turn an XmlReadException raised from a handler
 * into a DocumentException that carries the cause's message. Handlers registered by path run
 * during parsing: ObjectElementHandler passes each finished element to unmarshal on the enclosing
 * reader and forwards the result. When validating is set, both ObjectElementHandler and the
 * default DetachHandler detach finished elements from the tree.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.Charset;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 表示XML解析器的引用，它会调用DOM 4J的SAX 读取器，其方法能够读取XML文档的结构。
 */
public class XmlDocumentReader extends XmlReaderBase {
    /**
     * Created on first use by getSaxReader and then reused, so handlers, encoding and the default
     * handler persist across reads.
     */
    private SAXReader saxReader;
    /**
     * Read by ObjectElementHandler to decide whether finished elements are detached.
     */
    private boolean validating;

    public XmlDocumentReader(String baseDirectory) {
        super(baseDirectory);
    }

    public XmlDocumentReader(String baseDirectory, ClassLoader classLoader) {
        super(baseDirectory, classLoader);
    }

    /**
     * The entity settings are applied before the reader is stored, so no read can reach a reader
     * without them.
     */
    private SAXReader getSaxReader() {
        if (this.saxReader == null) {
            SAXReader reader = new SAXReader();
            disableExternalEntities(reader);
            this.saxReader = reader;
        }
        return this.saxReader;
    }

    /**
     * A parser that rejects one of these features turns the SAXException into an
     * IllegalStateException on first use of the reader.
     */
    private static void disableExternalEntities(SAXReader reader) {
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addElementHandler(String path, ElementHandler handler) {
        getSaxReader().addHandler(path, handler);
    }

    /**
     * Wraps handler so that each element ending at path is unmarshalled and passed to
     * handler.handleObject.
     */
    public void addObjectHandler(String path, ObjectHandler handler) {
        ObjectElementHandler objectHandler = new ObjectElementHandler(this, handler);

        getSaxReader().addHandler(path, objectHandler);
    }

    public boolean isValidating() {
        return this.validating;
    }

    public Document readFile(File file) throws DocumentException {
        return getSaxReader().read(file);
    }

    /**
     * Decodes the file with the given charset before parsing; a missing file becomes a
     * DocumentException.
     */
    public Document readFileWithCharset(File file, Charset charset)
            throws DocumentException {
        try {
            InputStream in = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(in, charset);
            return getSaxReader().read(reader);
        } catch (XmlReadException e) {
            // XmlReadException is unchecked and comes from ObjectElementHandler. It is unwrapped
            // so callers see the handler's real cause inside a DocumentException.
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        } catch (FileNotFoundException e) {
            throw new DocumentException(e.getMessage(), e);
        }
    }

    public Document readStream(InputStream inputStream) throws DocumentException {
        try {
            return getSaxReader().read(inputStream);
        } catch (XmlReadException e) {
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        }
    }

    /**
     * Sets the encoding on the SAX InputSource rather than on the shared reader, so it applies to
     * this call only.
     */
    public Document readStreamWithEncoding(InputStream inputStream, String encoding)
            throws DocumentException {
        try {
            InputSource source = new InputSource(inputStream);
            source.setEncoding(encoding);
            return getSaxReader().read(source);
        } catch (XmlReadException e) {
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        }
    }

    public Document readReader(Reader reader) throws DocumentException {
        try {
            return getSaxReader().read(reader);
        } catch (XmlReadException e) {
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        }
    }

    public Document readReaderWithEncoding(Reader reader, String encoding)
            throws DocumentException {
        try {
            return getSaxReader().read(reader);
        } catch (XmlReadException e) {
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        }
    }

    /**
     * Parses a string held in memory through a StringReader.
     */
    public Document readText(String xmlText) throws DocumentException {
        try {
            return getSaxReader().read(new StringReader(xmlText));
        } catch (XmlReadException e) {
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        }
    }

    public Document readUrl(URL url) throws DocumentException {
        try {
            return getSaxReader().read(url);
        } catch (XmlReadException e) {
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        }
    }

    public Document readInputSource(InputSource source) throws DocumentException {
        try {
            return getSaxReader().read(source);
        } catch (XmlReadException e) {
            Throwable cause = e.getCause();
            throw new DocumentException(cause.getMessage(), cause);
        }
    }

    public void setEncoding(String encoding) {
        getSaxReader().setEncoding(encoding);
    }

    /**
     * Makes the same call as setEncoding.
     */
    public void setEncodingName(String encoding) {
        getSaxReader().setEncoding(encoding);
    }

    public void resetHandlers() {
        getSaxReader().resetHandlers();
    }

    /**
     * true installs a new DetachHandler as the default handler; false only clears the flag and
     * leaves an installed handler in place.
     */
    public void setValidating(boolean validating) {
        this.validating = validating;

        if (validating)
            getSaxReader().setDefaultHandler(new DetachHandler());
    }

    /**
     * Bridges dom4j path callbacks to ObjectHandler. On each element end it unmarshals the element
     * through the owning reader, detaches it when validating so it does not stay in the Document,
     * and then hands the object on. Any failure is wrapped in the unchecked XmlReadException so
     * that it can leave onEnd and be rethrown by the read methods as a DocumentException.
     */
    public class ObjectElementHandler implements ElementHandler {
        private XmlDocumentReader reader;
        private ObjectHandler handler;

        public ObjectElementHandler(XmlDocumentReader reader,ObjectHandler handler) {
            this.reader = reader;
            this.handler = handler;
        }

        @Override
        public void onEnd(ElementPath path) {
            try {
                Element element = path.getCurrent();
                javax.xml.bind.Element object = reader.unmarshal(element);

                if (reader.isValidating()) {
                    element.detach();
                }

                this.handler.handleObject(object);
            } catch (Exception e) {
                throw new XmlReadException(e);
            }
        }

        @Override
        public void onStart(ElementPath path) {
        }
    }

    /**
     * Default handler for elements that no path handler claims. It detaches each one when it ends,
     * so the parsed Document does not keep them.
     */
    public class DetachHandler implements ElementHandler {
        @Override
        public void onEnd(ElementPath path) {
            Element element = path.getCurrent();
            element.detach();
        }

        @Override
        public void onStart(ElementPath path) {
        }
    }
}
