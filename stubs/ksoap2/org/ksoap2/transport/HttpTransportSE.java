// A small stand-in for ksoap2, written for this project, with only the members the app calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** SOAP 1.1 over HTTP POST: writes envelope.bodyOut, reads the reply into envelope.bodyIn. */
public class HttpTransportSE {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapObject out = (SoapObject) envelope.bodyOut;
        boolean dotNet = envelope instanceof SoapSerializationEnvelope
                && ((SoapSerializationEnvelope) envelope).dotNet;
        String tag = dotNet ? out.getName() : "n0:" + out.getName();
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><" + tag
                + (dotNet ? " xmlns=\"" : " xmlns:n0=\"") + escape(out.getNamespace()) + "\">");
        for (int i = 0; i < out.getPropertyCount(); i++) {
            String n = out.getPropertyName(i);
            b.append('<').append(n).append('>').append(escape(out.getPropertyAsString(i)))
                    .append("</").append(n).append('>');
        }
        byte[] data = b.append("</").append(tag).append("></soap:Body></soap:Envelope>")
                .toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        Document doc;
        int code;
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(data.length);
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            OutputStream os = c.getOutputStream();
            os.write(data);
            os.close();
            code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code);
            }
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                doc = f.newDocumentBuilder().parse(in);
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("HTTP " + code + ": bad SOAP reply: " + e.getMessage(), e);
            } finally {
                in.close();
            }
        } finally {
            c.disconnect();
        }

        Node body = doc.getElementsByTagNameNS(ENV, "Body").item(0);
        Element first = body == null ? null : firstElement(body.getFirstChild());
        if (first == null) {
            throw new IOException("HTTP " + code + ": no SOAP body");
        }
        if (ENV.equals(first.getNamespaceURI()) && "Fault".equals(first.getLocalName())) {
            throw new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"));
        }
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
        }
        SoapObject in = new SoapObject(first.getNamespaceURI(), first.getLocalName());
        // Nested elements inside the response are not kept as a structure in this stub: each
        // direct child becomes one string property holding all of its text, so a child with
        // children of its own arrives as their texts run together. The real ksoap2 parser instead
        // turns such a child into a nested SoapObject and a simple value into a SoapPrimitive.
        for (Element e = firstElement(first.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
            in.addProperty(e.getLocalName(), e.getTextContent());
        }
        envelope.bodyIn = in;
    }

    private static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String childText(Element parent, String localName) {
        for (Element e = firstElement(parent.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
            if (localName.equals(e.getLocalName())) {
                return e.getTextContent();
            }
        }
        return null;
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\r", "&#13;");
    }
}
