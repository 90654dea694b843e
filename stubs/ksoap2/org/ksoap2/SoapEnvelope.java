// A small stand-in for ksoap2, written for this project, with only the members the app calls.
package org.ksoap2;

/** The request body (bodyOut) and the response body (bodyIn) of one SOAP call. */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public int version;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
