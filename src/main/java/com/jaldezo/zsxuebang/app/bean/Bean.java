package com.jaldezo.zsxuebang.app.bean;

import com.galrarix.lib.base.network.ApiRequest;
import com.jaldezo.zsxuebang.config.AppConfig;

/**
 * A request to the app's backend: the subclasses' public fields are its parameters.
 */
public class Bean extends ApiRequest {

    public Bean() {
        setBaseNetUrl(AppConfig.baseUrl);
    }
}
