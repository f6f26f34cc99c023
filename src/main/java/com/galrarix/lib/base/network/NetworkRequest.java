/*
 * Holds everything needed to send one request: the typed request object, the target URL, a string
 * parameter map, an integer method code and the callback to notify, all set and read through plain
 * accessors with no validation or defaults beyond Java's null and zero.
 */
package com.galrarix.lib.base.network;

import java.util.Map;

/**
 * The type parameter ties the stored bean to a subtype of ApiRequest, so getBean returns that
 * subtype without a cast.
 */
public class NetworkRequest<NetworkBean extends ApiRequest> {

    private NetworkBean bean;
    private String url;

    private Map<String, String> params;
    private int method;
    private ApiCallback listener;

    public NetworkBean getBean() {
        return bean;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setListener(ApiCallback listener) {
        this.listener = listener;
    }

    public void setBean(NetworkBean bean) {
        this.bean = bean;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getMethod() {
        return method;
    }

    public ApiCallback getListener() {
        return listener;
    }
}
