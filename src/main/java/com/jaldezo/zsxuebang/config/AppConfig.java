package com.jaldezo.zsxuebang.config;

/**
 * Addresses and keys of the app's services. The backend's address is a setting (system property
 * "zsxuebang.baseUrl"); its default is the stand-in server on this machine.
 */
public class AppConfig {

    public static final String baseUrl = System.getProperty("zsxuebang.baseUrl", "http://127.0.0.1:18080/");
    public static final String userAgreementUrl = baseUrl + "agreement.html";
    public static final String privacyPolicyUrl = baseUrl + "privacy.html";
    /**
     * The classroom's websocket channel on the same host.
     */
    public static final String socketUrl = System.getProperty("zsxuebang.socketUrl", "ws://127.0.0.1:18081/");
    public static final int imSdkAppId = 1400000001;
    public static final String cloudRegion = "ap-guangzhou";
    public static final String cloudAppId = "1250000000";
    /**
     * Where the storage bucket's objects are read: this address plus the object key.
     */
    public static final String cloudStorageUrl = baseUrl + "cos/zsxuebang-" + cloudAppId + "/";
}
