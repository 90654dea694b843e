package com.syrizo.tang.ccztsalet.webserver;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

/** Outcome of a SoapClient call; every method runs on the main thread. */
public interface SoapListener {

    /** object is the response body; its property 0 is the method's result. */
    void onSuccess(int statusCode, SoapObject object);

    /** The server answered with a soap:Fault. */
    void onFailure(int statusCode, SoapFault fault);

    /** The call failed without a fault (no connection, timeout, bad reply). */
    void onFailure(int statusCode, String content, Throwable error);
}
