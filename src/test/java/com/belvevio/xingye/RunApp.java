package com.belvevio.xingye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: mvn -q test -Dtest=RunApp [-Dstart=CLASS] [-Dsteps="type:etAccount=13800000002;click:btnLogin;wait:3"]
 * Launches the manifest's launcher activity (or the given one, as the host can start any registered screen by its
 * intent), follows each screen the app starts, runs the optional steps (type:ID=TEXT, click:ID, tap:ID, swipe:ID,
 * sms:ID=MOBILE, pick:FILE, back, wait:SECONDS; README) on the screen in front, then prints the views on screen
 * (class, #id, text) and writes target/screen.png. Not matched by surefire's includes, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private Activity front;
    /** The last intent the app started that no screen of its own answers (album, camera, crop): for pick:FILE. */
    private Intent waiting;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTest.device();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String other = System.getProperty("start", "");
        start(other.isEmpty() ? launch : new Intent().setClassName(app, other));
        settle(4);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("--- " + step);
            String[] kv = step.split(":", 2);
            if (kv[0].equals("back")) front.onBackPressed();
            else if (kv[0].equals("wait")) { settle(Integer.parseInt(kv[1])); continue; }
            else if (kv[0].equals("click")) find(kv[1]).performClick();
            else if (kv[0].equals("type")) ((TextView) find(kv[1].split("=", 2)[0])).setText(kv[1].split("=", 2)[1]);
            else if (kv[0].equals("pick")) AppTest.answer(front, waiting, new File(kv[1]));
            else if (kv[0].equals("sms")) ((TextView) find(kv[1].split("=", 2)[0])).setText(AppTest.smsCode(kv[1].split("=", 2)[1]));
            else if (kv[0].equals("tap")) tap(view(kv[1]));
            else if (kv[0].equals("swipe")) swipe((ViewPager) first(view(kv[1]), v -> v instanceof ViewPager));
            settle(2);
        }
        System.out.println("=== " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            dump(dialog.getWindow().getDecorView(), "");
        }
        Bitmap bmp = draw();
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("=== screenshot " + png.getAbsolutePath());
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the screen " + intent.getComponent().getClassName() + " is not built yet");
        }
        System.out.println("=== start " + cls.getName());
        front = Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the app run for about that many seconds of its own clock and real time, following started screens. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            draw();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            else if (next != null) waiting = next;
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) startService(service);
        }
    }

    /** A finger put down at the view's centre and lifted: reaches whatever is on top there, as on a screen. */
    private void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = front.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A swipe to the left: the pager shows its next page, as it has once a finger's swipe settles. */
    private static void swipe(ViewPager pager) {
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    }

    /** Draws the screen in front, as the display does each frame: scrolls that go on while it draws move on. */
    private Bitmap draw() {
        View root = front.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        return bmp;
    }

    /** Runs a service the app started (FileDownloader's download service), as the host does. */
    private static void startService(Intent intent) throws Exception {
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    /** The view with that id name, else the clickable view around a shown text. */
    private View find(String idName) {
        View v = view(idName);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** The view with that id name, else the shown view with that text. */
    private View view(String idName) {
        int id = front.getResources().getIdentifier(idName, "id", front.getPackageName());
        View v = id == 0 ? first(front.getWindow().getDecorView(),
                t -> t instanceof TextView && idName.contentEquals(((TextView) t).getText())) : front.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view #" + idName + " on " + front.getClass().getName());
        return v;
    }

    /** The first view on screen, depth first, that matches. */
    private static View first(View v, Predicate<View> match) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    private static void dump(View v, String indent) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.isSelected()) line.append(" [selected]");
        System.out.println(line);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
