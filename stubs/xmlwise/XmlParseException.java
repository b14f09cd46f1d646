/** Stand-in for the xmlwise library's XmlParseException: the XML could not be read as a property list. */
package xmlwise;

public class XmlParseException extends Exception {

    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
