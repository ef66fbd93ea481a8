package com.torderel.openmerchantsdk.network;

/**
 * Envelope of every SDK response: {returnCode, returnMsg, data}. returnCode "PN-0000" means
 * success; data is null when the server sends none.
 */
public class ApiResponse<T> {

    public String returnCode;
    public String returnMsg;
    public T data;
}
