package com.belvevio.xingye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.utils.RxBus;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Base of the screen tests: the app under Robolectric against the stand-in server that the test run starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /** Seed accounts of stubs/server/seed.json, both of grade 0 (no paid membership): a teacher and a student. */
    protected static final String TEACHER = "13800000001", STUDENT = "13800000002", PASSWORD = "123456";
    /** A picture of the repository, for the album, the camera and the crop to hand back. */
    protected static final File PICTURE = new File("src/main/res/drawable/guide_1.png");
    private static int accounts;
    protected static final String CROP = "com.android.camera.action.CROP";

    /** The support FileProvider caches its roots statically, from the first test's temporary folders: forget them. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Earlier tests' screens never end, and their RxBus subscriptions would act in this test: forget them. */
    @Before
    public void forgetEarlierScreensEvents() throws Exception {
        Field subjects = RxBus.class.getDeclaredField("subjects");
        subjects.setAccessible(true);
        ((Map<?, ?>) subjects.get(RxBus.getDefault())).clear();
    }

    /** Logs in on the login screen as a user would, and returns the main screen that opens. */
    protected static MainActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etAccount, mobile);
        type(login, R.id.etPassword, password);
        click(login, R.id.ivBox);
        click(login, R.id.btnLogin);
        return follow(MainActivity.class);
    }

    /** Registers a new account (grade 0) on the stand-in server, as the register screens do; returns its mobile. */
    protected static String newAccount() {
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000 + ++accounts) % 100000000);
        post("User.getToken", "mobile", mobile);
        post("User.register", "mobile", mobile, "token", smsCode(mobile), "password",
                com.belvevio.xingye.utils.EncryptUtils.md5(PASSWORD), "nickname", "新同学" + accounts, "sex", "男",
                "referee", "T9001", "title", "学员", "longitude", "116.4", "latitude", "39.9");
        return mobile;
    }

    /**
     * Makes the account a paid member of that grade, which here only test code does: it changes the user that the
     * stand-in server of this JVM holds. Returns the mobile.
     */
    protected static String member(String mobile, int grade) {
        try {
            for (Object user : ((Map<?, ?>) server("ApiServer", "users")).values()) {
                if (mobile.equals(user.getClass().getMethod("optString", String.class).invoke(user, "mobile"))) {
                    user.getClass().getMethod("put", String.class, Object.class).invoke(user, "grade", String.valueOf(grade));
                    return mobile;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no account " + mobile);
    }

    /** The code that the stand-in server last sent to the mobile by SMS. */
    public static String smsCode(String mobile) {
        return (String) ((Map<?, ?>) server("UserServices", "codes")).get(mobile);
    }

    /** A static field of the stand-in server in this JVM (it runs outside Robolectric's sandbox: its own class loader). */
    static Object server(String type, String field) {
        try {
            Field f = ClassLoader.getSystemClassLoader().loadClass("com.belvevio.xingye.server." + type).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The scheme ("http" or "https") that the app last called the service over. */
    protected static String scheme(String service) {
        return (String) ((Map<?, ?>) server("ApiServer", "schemes")).get(service);
    }

    /** Takes the stand-in server off the network (requests fail as on a dropped connection), or brings it back. */
    protected static void network(boolean up) {
        try {
            Class<?> server = ClassLoader.getSystemClassLoader().loadClass("com.belvevio.xingye.server.ApiServer");
            if (up) server.getMethod("start", int.class, int.class, String.class).invoke(null, 80, 443, System.getProperty("test.server.keystore"));
            else server.getMethod("stop").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A form post to the stand-in server, for setting up what a test needs and for checking what a job stored. */
    protected static JSONObject post(String service, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder("service=").append(service);
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/v1_1/").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            if (answer.getInt("ret") != 200) throw new AssertionError(service + ": " + answer);
            return answer;
        } catch (Exception e) {
            throw new AssertionError(service, e);
        }
    }

    /** The phone: its user allows what the app asks for, an album, a camera and a crop app answer it, and it has a location fix. */
    public static void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ComponentName camera = new ComponentName("com.android.camera", "Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        for (String action : new String[] {Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE, CROP}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (action.equals(CROP)) filter.addDataType("image/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Answers what the screen started for a result as the other app does: a pick gets the file's uri, a camera capture
     * or a crop gets the file written to the request's output uri.
     */
    public static void answer(Activity screen, Intent request, File file) throws Exception {
        Intent result = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) result.setData(Uri.fromFile(file));
        else try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            Files.copy(file.toPath(), out);
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** A tap, then the looper runs (ButterKnife takes one click per frame). */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(20);
    }

    /** A tap on a view, then the looper runs (ButterKnife lets the next click through only after that). */
    protected static void tap(View view) {
        view.performClick();
        idle(20);
    }

    /** Taps the view under root that shows the text, or the nearest one around it that listens for clicks. */
    protected static void tap(View root, String text) {
        idle(20);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** The first view under root, depth first, that shows the text. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root, depth first, of that type. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list to its end with the server off the network (the next page fails to come), then, back on, again. */
    protected static void scrollOfflineThenAgain(RecyclerView list) {
        network(false);
        try {
            list.scrollBy(0, 100000);
            for (int i = 0; i < 20; i++) idle(50);
        } finally {
            network(true);
        }
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
    }

    /** A pull to refresh: the spinner shows and the layout's listener runs, as when the pull's animation ends (it needs drawing). */
    protected static void pull(SwipeRefreshLayout refresh) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper (its clock and real time) until the condition holds, or fails after 60 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(Math.min(millis, 50));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started, waiting for it. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the screen the app started next, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = nextStarted();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
