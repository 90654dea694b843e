// A small stand-in for ksoap2, written for this project, with only the members the app calls.
package org.ksoap2;

import java.io.IOException;

/** A soap:Fault answered by the server. */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
