package com.jaldezo.zsxuebang.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.login.LoginActivity;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.support.AppInitializer;
import com.jaldezo.zsxuebang.support.ToastUtil;
import com.tencent.imsdk.v2.IMServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared test set-up: the stand-in backend on the app's configured port, a fresh app state, waiting.
 */
public final class AppTestSupport {

    private static BackendServer backend;

    private AppTestSupport() {
    }

    /**
     * The stand-in backend, started once per JVM on the ports AppConfig points at.
     */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                System.setProperty("zsxuebang.cosRoot", java.nio.file.Files.createTempDirectory("zsxuebang-cos").toString());
                BackendServer server = new BackendServer(URI.create(AppConfig.baseUrl).getPort(), URI.create(AppConfig.socketUrl).getPort());
                server.start();
                backend = server;
            } catch (BindException e) {
                throw new IllegalStateException("the port of " + AppConfig.baseUrl + " is taken", e);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * A new device: app initialised, permissions granted, a new IM cloud, the backend up.
     */
    public static Application freshApp() {
        backend();
        IMServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        AppInitializer.init(app);
        // the app keeps one custom toast for the process; a new test has a new process's app
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        return app;
    }

    /**
     * Runs the main looper, 50 ms of app time a step, until the condition holds (network answers
     * arrive on other threads).
     */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, Duration.ofSeconds(25));
    }

    /**
     * The same, giving up after the limit of main-looper time.
     */
    public static void waitUntil(BooleanSupplier condition, Duration limit) {
        for (long i = 0; i < limit.toMillis() / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Measures and lays a view out on a 1080 x 1920 screen, so a list binds its rows.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * A plain HTTP client of a backend: POSTs the form pairs to action, with the token if any.
     */
    public static JSONObject post(String baseUrl, String action, String token, String... pairs) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + action.replaceFirst("^/", "")).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /**
     * Logs in on the login screen, as a user does.
     */
    public static void loginAs(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_et_passward)).setText(password);
        login.findViewById(R.id.activity_login_click).performClick();
        nextStarted();
    }

    /**
     * The text of the latest toast, plain or with the app's own layout.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.toastContent);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The next activity the app started, waiting for it.
     */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }
}
