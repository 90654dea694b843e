package com.syrizo.tang.ccztsalet.webserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Makes SOAP 1.1 calls on a background thread and reports each outcome to its listener on the
 * main thread.
 */
public class SoapClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeout = 10000;
    private boolean dotNet = true;

    public SoapClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setTimeout(int ms) {
        timeout = ms;
    }

    public void setDotNet(boolean isDotNet) {
        dotNet = isDotNet;
    }

    /** Calls method soapAction of the service at url; the SOAPAction header is namespace + soapAction. */
    public void call(final String url, final String namespace, final String soapAction,
                     SoapParams params, final SoapListener listener) {
        final SoapObject request = new SoapObject(namespace, soapAction);
        if (params != null) {
            for (Map.Entry<String, String> p : params.getParams().entrySet()) {
                request.addProperty(p.getKey(), p.getValue());
            }
        }
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = dotNet;
        envelope.setOutputSoapObject(request);
        final int ms = timeout;
        new Thread(() -> {
            try {
                new HttpTransportSE(url, ms).call(namespace + soapAction, envelope);
                SoapObject body = (SoapObject) envelope.bodyIn;
                handler.post(() -> listener.onSuccess(SoapHttpStatus.SUCCESS_CODE, body));
            } catch (SoapFault fault) {
                handler.post(() -> listener.onFailure(SoapHttpStatus.SERVER_FAILURE_CODE, fault));
            } catch (Exception e) {
                int code = SoapHttpStatus.UNTREATED_CODE;
                if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    code = SoapHttpStatus.CONNECT_FAILURE_CODE;
                } else if (e instanceof SocketTimeoutException) {
                    String m = String.valueOf(e.getMessage()).toLowerCase();
                    code = m.contains("connect") ? SoapHttpStatus.CONNECT_TIMEOUT_CODE
                            : SoapHttpStatus.RESPONSE_TIMEOUT_CODE;
                }
                final int status = code;
                handler.post(() -> listener.onFailure(status, String.valueOf(e.getMessage()), e));
            }
        }, "soap-" + soapAction).start();
    }
}
