/** Stand-in for the xmlwise library's Plist: reads an XML property list (dict, array, string, integer, real, true/false, date, data) into maps, lists and values. */
package xmlwise;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class Plist {

    /** The top dict of the property list, key by key. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> fromXml(String xml) throws XmlParseException {
        Object root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            factory.setNamespaceAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) ->
                    new org.xml.sax.InputSource(new java.io.StringReader("")));
            Document document = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            Element plist = document.getDocumentElement();
            Element first = firstElement(plist);
            if (first == null) {
                throw new XmlParseException("Empty property list");
            }
            root = value(first);
        } catch (XmlParseException e) {
            throw e;
        } catch (Exception e) {
            throw new XmlParseException("Unreadable property list", e);
        }
        if (!(root instanceof Map)) {
            throw new XmlParseException("The property list's top element is not a dict");
        }
        return (Map<String, Object>) root;
    }

    private static Element firstElement(Node parent) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                return (Element) children.item(i);
            }
        }
        return null;
    }

    private static Object value(Element e) throws XmlParseException {
        String tag = e.getTagName();
        switch (tag) {
            case "dict": {
                Map<String, Object> map = new HashMap<>();
                String key = null;
                NodeList children = e.getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    if (!(children.item(i) instanceof Element)) {
                        continue;
                    }
                    Element child = (Element) children.item(i);
                    if ("key".equals(child.getTagName())) {
                        key = child.getTextContent();
                    } else if (key != null) {
                        map.put(key, value(child));
                        key = null;
                    }
                }
                return map;
            }
            case "array": {
                List<Object> list = new ArrayList<>();
                NodeList children = e.getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    if (children.item(i) instanceof Element) {
                        list.add(value((Element) children.item(i)));
                    }
                }
                return list;
            }
            // Date and data elements come back here as their raw text, unlike xmlwise, which turns
            // a date into a java.util.Date and base64-decodes data into a byte array, so code run
            // against this stub gets strings where the library gives those types.
            case "string":
            case "date":
            case "data":
                return e.getTextContent();
            case "integer":
                return Long.parseLong(e.getTextContent().trim());
            case "real":
                return Double.parseDouble(e.getTextContent().trim());
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            default:
                throw new XmlParseException("Unknown property list element <" + tag + ">");
        }
    }
}
