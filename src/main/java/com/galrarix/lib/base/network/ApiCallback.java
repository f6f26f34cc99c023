package com.galrarix.lib.base.network;

import org.json.JSONObject;

/**
 * Answers of ApiClient, always on the main thread.
 */
public interface ApiCallback {

    /**
     * The whole body of an answer whose "code" is 200.
     */
    void onSuccess(JSONObject response);

    /**
     * The server's "msg" and "code", or the transport error with code -1.
     */
    void onFailure(String message, int code);
}
