/*
 * Tests the shared layer under Robolectric: the request sign built by SignUtil, objects and plain
 * values kept by SharedPreferencesUtil, requests sent by Api to a local HttpServer, and rows
 * stored through LitePal. The request test points the static NetWorkConfig.ADDRESS at its own
 * server and puts the old value back in finally, since the field is shared by every test. Answers
 * come back on other threads, so each test waits with TestSupport.waitFor. That helper polls every
 * 10 ms, at most 500 times, and idles the main looper between polls so callbacks posted to it can
 * run.
 */
package com.nortetia.jianyanyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.nortetia.jianyanyuan.TestSupport.waitFor;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.nortetia.jianyanyuan.bean.ELEMeasure;
import com.nortetia.jianyanyuan.bean.User;
import com.nortetia.jianyanyuan.bean.VibratingBean;
import com.nortetia.jianyanyuan.net.ActionExt;
import com.nortetia.jianyanyuan.net.Api;
import com.nortetia.jianyanyuan.net.NetWorkConfig;
import com.nortetia.jianyanyuan.util.MD5;
import com.nortetia.jianyanyuan.util.SharedPreferencesUtil;
import com.nortetia.jianyanyuan.util.SignUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The shared layer as the screens use it: sign, stored user, a request through Api, local records. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    /**
     * The Robolectric application context, which both the preference helpers and the request code
     * take.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void signSortsKeysAndSkipsSignAndNullValues() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", "wang");
        params.put("secretKey", "k");
        params.put("sign", "old");
        params.put("image", null);
        // Sorted keys joined as key=value with "&" put secretKey before userName; "sign" and the
        // null-valued "image" are left out of the hashed string.
        assertEquals(MD5.MD5("secretKey=k&userName=wang"), SignUtil.getSignStr(params));
        params.put("timestamp", "1");
        // Any other non-null key joins the string, so adding timestamp=1 gives a different hash.
        assertNotEquals(MD5.MD5("secretKey=k&userName=wang"), SignUtil.getSignStr(params));
    }

    @Test
    public void storedUserSurvivesAndIsRemoved() {
        // The JSON has unquoted names and single quotes, which Gson's fromJson accepts here.
        User user = new Gson().fromJson("{code:200,data:{checkId:7,userName:'wang',sex:1}}", User.class);
        // Only the inner data bean is stored, under "user"; the cast below shows getObject hands
        // back that same type.
        SharedPreferencesUtil.saveObject(context, "user", user.getData());
        User.DataBean stored = (User.DataBean) SharedPreferencesUtil.getObject(context, "user");
        assertEquals(7, stored.getCheckId());
        assertEquals("wang", stored.getUserName());
        SharedPreferencesUtil.remove(context, "user");
        // After remove the key reads back as null, not as an empty bean.
        assertNull(SharedPreferencesUtil.getObject(context, "user"));
        SharedPreferencesUtil.put(context, "project_id", 12);
        // An int stored with put comes back as an int when the default passed is an int; get
        // returns an Object, so it is unboxed here.
        assertEquals(12, (int) SharedPreferencesUtil.get(context, "project_id", 0));
        // A key that was never stored yields the default given, here "".
        assertEquals("", SharedPreferencesUtil.get(context, "module", ""));
    }

    @Test
    public void loginRequestIsPostedAndItsJsonConverted() throws Exception {
        // Holds the path plus "?" plus the body of the latest request; it is set on the server's
        // thread and read on the test thread.
        AtomicReference<String> sent = new AtomicReference<>();
        // Port 0 takes any free port, and a backlog of 0 leaves the queue length to the system.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            sent.set(exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Paths starting with /userLogin or /portal/ get status 200 and any other path gets
            // 500; only /portal/ paths get the HTML page, all the rest get the login JSON.
            boolean known = sent.get().startsWith("/userLogin");
            boolean page = sent.get().startsWith("/portal/");   // a sign-in page of the network, not the server
            byte[] body = (page ? "<html><body>请先登录网络</body></html>"
                    : "{\"code\":200,\"reason\":\"ok\",\"data\":{\"checkId\":3,\"userName\":\"li\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known || page ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Saved so the shared static address can be put back however the test ends.
        String address = NetWorkConfig.ADDRESS;
        try {
            NetWorkConfig.ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Map<String, String> params = new HashMap<>();
            params.put("userName", "li");
            // A null value must not reach the form body: the exact check below expects only
            // userName=li.
            params.put("email", null);
            AtomicReference<User> user = new AtomicReference<>();
            Api.getInstance().userLogin(params, new ActionExt<Response<User>>() {
                @Override
                public void onSuccess(Response<User> response) {
                    user.set(response.body());
                }
            });
            // Returns after about five seconds at most even if the callback never runs, so the
            // assertion below then fails on a null user.
            waitFor(() -> user.get() != null);
            assertEquals(3, user.get().getData().getCheckId());
            // The exact match shows the request was posted to /userLogin with a form body, and
            // that nothing else, such as a sign or a timestamp, was added to it.
            assertEquals("/userLogin?userName=li", sent.get());

            // Every request now goes under /missing/, which the handler answers with status 500,
            // so the callback's onFailed runs.
            NetWorkConfig.ADDRESS += "missing/";
            AtomicReference<Throwable> failure = new AtomicReference<>();
            Api.getInstance().getSmsCode(params, new ActionExt<Response<com.nortetia.jianyanyuan.bean.BaseBean>>() {
                @Override
                public void onFailed(Throwable e, Object... objects) {
                    failure.set(e);
                }
            });
            waitFor(() -> failure.get() != null);
            // A 500 status reaches onFailed as an OkGo HttpException, not as a body that could not
            // be parsed.
            assertTrue(failure.get() instanceof HttpException);

            // a page that is no JSON fails the request rather than succeeding with nothing
            NetWorkConfig.ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/portal/";
            // Cleared so the earlier HttpException cannot satisfy the next wait.
            failure.set(null);
            // Posts to /portal/userLogin, which gets the HTML page with status 200; turning that
            // into a User throws JsonSyntaxException.
            Api.getInstance().userLogin(params, new ActionExt<Response<User>>() {
                @Override
                public void onFailed(Throwable e, Object... objects) {
                    failure.set(e);
                }
            });
            waitFor(() -> failure.get() != null);
            assertTrue(failure.get() instanceof JsonSyntaxException);
        } finally {
            // Stops the server with no delay once the address is back to its old value.
            NetWorkConfig.ADDRESS = address;
            server.stop(0);
        }
    }

    @Test
    public void localRecordsAreSavedFoundUpdatedAndDeleted() {
        ELEMeasure measure = new ELEMeasure();
        measure.setTime("2026-12-17 10:00");
        measure.setValue("12.0,14.5");
        // The double array is only set on the object; the check below shows it is not kept in the
        // table.
        measure.setData(new double[]{12.0, 14.5});
        assertTrue(measure.save());
        List<ELEMeasure> all = LitePal.findAll(ELEMeasure.class);
        // Expects the table to hold only this one row, so it must be empty when the test starts.
        assertEquals(1, all.size());
        assertEquals("12.0,14.5", all.get(0).getValue());
        // Only the string form of the values is kept; the array comes back as null.
        assertNull(all.get(0).getData());
        all.get(0).delete();
        assertTrue(LitePal.findAll(ELEMeasure.class).isEmpty());

        VibratingBean bean = new VibratingBean();
        bean.setTime("30");
        bean.setDataNum(4);
        assertTrue(bean.save());
        // save gave the bean its id, and looking up by that id gets the same row back.
        VibratingBean found = LitePal.find(VibratingBean.class, bean.getId());
        found.setStatus(1);
        // Saving a row that was already stored updates it rather than adding a new one, so a
        // single row remains.
        found.save();
        List<VibratingBean> rows = LitePal.findAll(VibratingBean.class);
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getStatus());
        // The update keeps fields that were not touched.
        assertEquals(4, rows.get(0).getDataNum());
        // No row has the next id, so find returns null.
        assertFalse(LitePal.find(VibratingBean.class, bean.getId() + 1) != null);
    }
}
