package com.syrizo.tang.ccztsalet.webserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of one SOAP call, sent in the order they were put. */
public class SoapParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String name, String value) {
        params.put(name, value);
    }

    Map<String, String> getParams() {
        return params;
    }
}
