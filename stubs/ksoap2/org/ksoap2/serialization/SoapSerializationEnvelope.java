// A small stand-in for ksoap2, written for this project, with only the members the app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/** dotNet: the method's parameters are written in its namespace, as ASMX services expect. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }
}
