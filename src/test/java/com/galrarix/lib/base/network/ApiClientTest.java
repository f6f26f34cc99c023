/*
 * Robolectric tests of ApiClient and RequestSigner against a local HTTP server. The server answers
 * every path with a code-200 JSON body and remembers the last Authorization header it received.
 * Each test opens the saved values and starts the server on a free port. It then sends beans
 * through send, which clears both results and waits for either callback while draining the main
 * looper.
 */
package com.galrarix.lib.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaldezo.zsxuebang.app.bean.BeanPostRegister;
import com.jaldezo.zsxuebang.app.bean.BeanPostUserLoginPhone;
import com.jaldezo.zsxuebang.user.BaseInfoPrefs;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private String lastAuthorization;
    private String base;

    private JSONObject success;
    private String failure;
    private int failureCode;

    @Before
    public void setUp() throws Exception {
        // BaseInfoPrefs.init also initialises LoginState, where setAccessToken keeps the token the
        // first test expects to see as the header.
        BaseInfoPrefs.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, and base is built from the port it picked.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] out = "{\"code\":200,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void send(ApiRequest bean) throws InterruptedException {
        success = null;
        failure = null;
        ApiClient.request(RuntimeEnvironment.getApplication(), bean, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                success = response;
            }

            @Override
            public void onFailure(String message, int code) {
                failure = message;
                failureCode = code;
            }
        });
        // Polls up to 500 times at 10 ms, about five seconds in all, and idles the main looper
        // each time so callbacks posted there can run; it stops early once either field is set.
        for (int i = 0; i < 500 && success == null && failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private BeanPostUserLoginPhone login() {
        BeanPostUserLoginPhone bean = new BeanPostUserLoginPhone();
        bean.setBaseNetUrl(base);
        bean.setActionName("account/login");
        bean.setUsername("13800000000");
        bean.setPassword("right");
        return bean;
    }

    @Test
    public void theSavedTokenGoesOnlyWithARequestThatChecksIt() throws Exception {
        BaseInfoPrefs.setAccessToken("saved");
        send(login());
        // A bean with default settings checks the token, so the saved value arrives as the header
        // with no prefix added.
        assertEquals("saved", lastAuthorization);
        BeanPostUserLoginPhone bean = login();
        // With the check off, the header is left out entirely, so the handler records null rather
        // than an empty string.
        bean.setCheckToken(false);
        send(bean);
        assertNull(lastAuthorization);
    }

    @Test
    public void anUnreachableServerIsAFailure() throws Exception {
        server.stop(0);
        send(login());
        assertNull(success);
        // With the server stopped the connection fails, and the failure callback gets code -1.
        assertEquals(-1, failureCode);
    }

    @Test
    public void emptyFieldsAreLeftOutAndNullMarkerSendsAnEmptyValue() {
        BeanPostRegister bean = new BeanPostRegister();
        bean.setPhone("13800000000");
        bean.setSms_code("");
        // An empty value drops the field from the parameters, while the literal "@null" sends the
        // field with an empty value.
        bean.setPassword("@null");
        RequestSigner<BeanPostRegister> signer = new RequestSigner<>();
        Map<String, String> params = signer.toParamMap(bean);
        assertEquals(Map.of("phone", "13800000000", "password", ""), params);
        bean.setActionName("/account/signup");
        assertEquals("/account/signup?phone=13800000000&password=", signer.buildUrl(bean));
        bean.setPhone("a b&c=d");
        // Values are percent-encoded: a space becomes %20, not +, and & and = are escaped so they
        // can't split the query.
        assertEquals("/account/signup?phone=a%20b%26c%3Dd&password=", signer.buildUrl(bean));
    }
}
