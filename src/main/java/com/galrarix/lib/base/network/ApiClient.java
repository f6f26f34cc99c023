/*
 * Turns a request bean into a NetworkRequest and sends it on one shared OkHttp client: request
 * picks the URL and parameters, execute adds the token header and form body and enqueues the call,
 * and deliver moves every outcome to the main thread. Success is decided by the JSON body's "code"
 * field rather than the HTTP status. A failure is shown as a centered toast, when a context is
 * given, before onFailure runs.
 */
package com.galrarix.lib.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrarix.lib.base.store.LoginState;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request bean to its base URL plus its action name: method 1 posts the bean's fields as
 * a form, any other method gets the URL that RequestSigner builds. A refusal's message is shown
 * to the user before the callback hears of it.
 */
public class ApiClient {

    private static final String TAG = "RC网络请求";
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp calls back on its own threads, so results are posted through this main-looper
     * handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T extends ApiRequest> void request(Context context, T bean, int method, ApiCallback callback) {
        RequestSigner<T> signer = new RequestSigner<>();
        NetworkRequest<T> networkRequest = new NetworkRequest<>();
        networkRequest.setBean(bean);
        networkRequest.setMethod(method);
        networkRequest.setListener(callback);
        // The parameter map is built for every method but sent, as a form body, only when method
        // is 1.
        networkRequest.setParams(signer.toParamMap(bean));
        networkRequest.setUrl(join(bean.getBaseNetUrl(), method == 1 ? bean.getActionName() : signer.buildUrl(bean)));
        execute(context, networkRequest);
    }

    private static String join(String base, String action) {
        if (base.endsWith("/") && action.startsWith("/")) {
            return base + action.substring(1);
        }
        return base.endsWith("/") || action.startsWith("/") ? base + action : base + "/" + action;
    }

    private static void execute(final Context context, NetworkRequest<? extends ApiRequest> networkRequest) {
        ApiRequest bean = networkRequest.getBean();
        Request.Builder builder = new Request.Builder().url(networkRequest.getUrl());
        // A set authorization is used as given, so "" sends none; null falls back to the saved
        // login token when the bean checks tokens, else none.
        String token = bean.getAuthorization() != null ? bean.getAuthorization()
                : bean.isCheckToken() ? LoginState.getToken() : "";
        if (!token.equals("")) {
            builder.header("Authorization", token);
        }
        // Without a post body the builder sends a GET.
        if (networkRequest.getMethod() == 1) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : networkRequest.getParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.post(form.build());
        }
        final ApiCallback listener = networkRequest.getListener();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RCLog.e(TAG, "请求失败：" + e);
                deliver(context, listener, null, "网络连接失败", -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject body = new JSONObject(text);
                    // A body without "code" takes the HTTP status, so a JSON answer with HTTP 200
                    // and no code counts as success.
                    int code = body.optInt("code", response.code());
                    deliver(context, listener, code == 200 ? body : null, body.optString("msg"), code);
                } catch (Exception e) {
                    // A body that is not a JSON object reports the HTTP status as the code.
                    deliver(context, listener, null, "数据错误：" + response.code(), response.code());
                }
            }
        });
    }

    private static void deliver(final Context context, final ApiCallback listener, final JSONObject body, final String message, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener the outcome is dropped, toast included.
                if (listener == null) {
                    return;
                }
                if (body != null) {
                    listener.onSuccess(body);
                } else {
                    if (context != null) {
                        RCToast.Center(context, message);
                    }
                    listener.onFailure(message, code);
                }
            }
        });
    }
}
