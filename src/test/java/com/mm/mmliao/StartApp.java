package com.mm.mmliao;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, or the one that
 * -Dstart=<class> names with the string extras given as -Dextra.<name>=<value>. It lets the main
 * looper run, follows each activity that a screen starts, and for each screen prints its visible
 * texts and writes target/screens/<n>-<Activity>.png. A screen that opens nothing by itself gets
 * a tap on each view that -Dtap=<id name>[,<id name>...] names and it has, until one opens a
 * screen; after a tap that opens none, the screen is shown again. The backend starts with what
 * start-seed.txt sets up.
 *   mvn test -Dtest=StartApp [-Dstart=...] [-Dextra.key=value]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        seed(backend.Backend.start());
        Intent intent;
        String start = System.getProperty("start", "");
        if (start.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        } else {
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), start));
        }
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            String key = e.getKey().toString();
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), e.getValue().toString());
        }
        for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            show(screen, activity);
            intent = shadowOf(activity).getNextStartedActivity();
            for (String name : System.getProperty("tap", "").split(",")) {
                View tap = findView(activity, name);
                if (intent != null || tap == null) continue;
                System.out.println("-- tap " + name);
                tap.performClick();
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) show(screen, activity);
            }
        }
    }

    /** The view whose id is named, when the screen has it. */
    private static View findView(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    /**
     * Posts each line of start-seed.txt ("/<store>/<op> <form fields>") to the backend: what its
     * operator has set up before the app starts, such as the consent text.
     */
    private static void seed(String backend) throws Exception {
        OkHttpClient client = new OkHttpClient();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StartApp.class.getResourceAsStream("/start-seed.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isEmpty()) continue;
                String[] parts = line.split(" ", 2);
                RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), parts[1]);
                client.newCall(new Request.Builder().url(backend + parts[0]).post(form).build()).execute().close();
            }
        }
    }

    /** Runs the main looper for a while, so that answers from the backend come in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(int screen, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + name);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        File dir = new File("target/screens");
        dir.mkdirs();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
            try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + name + "-dialog.png"))) {
                snapshot(dialog.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        File png = new File(dir, screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            snapshot(root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-- screenshot " + png.getPath());
    }

    private static Bitmap snapshot(View root) {
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
