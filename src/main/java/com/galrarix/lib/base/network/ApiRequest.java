package com.galrarix.lib.base.network;

/**
 * Base of every request bean. Its own settings are private, so RequestSigner, which reads public
 * fields only, sends just the bean's public fields as parameters.
 */
public class ApiRequest {

    private String actionName = "";
    private String baseNetUrl = "";
    private NetworkMethod networkMethod = NetworkMethod.NORMAL;
    private boolean checkToken = true;
    /**
     * null sends the saved access token; "" sends none.
     */
    private String authorization;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getBaseNetUrl() {
        return baseNetUrl;
    }

    public void setBaseNetUrl(String baseNetUrl) {
        this.baseNetUrl = baseNetUrl;
    }

    public NetworkMethod getNetworkMethod() {
        return networkMethod;
    }

    public boolean isCheckToken() {
        return checkToken;
    }

    public void setCheckToken(boolean checkToken) {
        this.checkToken = checkToken;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
