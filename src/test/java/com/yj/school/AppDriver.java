package com.yj.school;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ty.mykomatsu.widget.okhttp.OkHttpUtils;
import com.yj.school.stubserver.StubServer;
import com.yj.school.views.login.LoginActivity;
import com.yj.school.views.main.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Test helper: the stand-in server on apiaddr, letting background requests answer, following the screens the app
 * starts, and signing in as a person does through the login screen.
 */
public final class AppDriver {

    public static final String API = "http://127.0.0.1:8686";

    private AppDriver() {
    }

    /** Starts the stand-in server, waiting while another run on this machine still holds its port. */
    public static StubServer startServer() throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + 300000;
        while (true) {
            try {
                return StubServer.start(8686);
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    /** The stand-in server for the length of one test. */
    public static class Server extends ExternalResource {
        private StubServer server;

        public StubServer get() {
            return server;
        }

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper until the background requests (okhttp calls, AsyncTasks) have answered and nothing more is due. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            main.idle();
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            boolean busy = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty() || !main.isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that from started last, with the intent it was started with. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs form fields to the stand-in server, as a second device would, and returns its JSON reply. */
    public static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(API + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Registers an account on the server (an SMS code for the phone, then the registration with it) and returns
     * the account as its login answers it (userid, token, ...). */
    public static JsonObject register(String phone, String password) throws IOException {
        String code = post("/api/user/regsmscode", "mobile", phone).getAsJsonObject("data").get("code").getAsString();
        post("/api/user/regiter", "mobile", phone, "pwd", password, "smscode", code, "sharecode", "", "schoolname", "");
        return post("/api/user/loginIn", "actname", phone, "password", password);
    }

    /** Signs in through the login screen (account tab, agreement ticked) and returns the main screen it opens. */
    public static MainActivity signIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((RadioButton) login.findViewById(R.id.login_fu_rb)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_txt_accountid)).setText(phone);
        ((EditText) login.findViewById(R.id.login_txt_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        settle();
        return (MainActivity) follow(login);
    }
}
