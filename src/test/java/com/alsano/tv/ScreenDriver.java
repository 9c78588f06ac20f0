package com.alsano.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens as Android would under Robolectric: follows each startActivity into the
 * next screen, runs the services it starts, creates the surfaces of its video views, finishes
 * screens and hands back their results, lets real time and the main looper
 * run, and sends remote-control keys to the top screen. Videos play for eight seconds.
 */
public class ScreenDriver {

    /** One open screen and the request it was started with. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Surfaces already handed to their views. */
    private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new WeakHashMap<>());
    /** Intents the app started that no screen of it answers, such as the package installer. */
    public final List<Intent> outside = new ArrayList<>();
    private int toastsSeen;

    public ScreenDriver() {
        // A TV has no touch screen, so none of its windows is ever in touch mode, where a list
        // drops its selection and the first navigation key would only leave that mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(8000, 300);
            // A stream reports itself fully buffered once it plays.
            info.scheduleEventAtOffset(1, (player, shadow) -> {
                MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
                if (listener != null) listener.onBufferingUpdate(player, 100);
            });
            return info;
        });
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public void start(Intent intent) {
        launch(intent, -1);
        run(0);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (Exception e) {
            outside.add(intent);
            return;
        }
        Screen previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && !previous.controller.get().isFinishing()) previous.controller.pause();
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true), requestCode));
        if (previous != null && !previous.controller.get().isFinishing()) previous.controller.stop();
    }

    /** Lets ms of real time pass on the main looper, following the screens as they change. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Lets time pass until the condition holds, for at most ms; whether it holds. */
    public boolean runUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) run(100);
        return condition.getAsBoolean();
    }

    /** Lets time pass until the top screen shows the text, for at most ms. */
    public boolean runUntilShown(String text, long ms) {
        return runUntil(() -> top() != null && texts().contains(text), ms);
    }

    @SuppressWarnings("unchecked")
    private void followServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (services.containsKey(name)) {
                services.get(name).withIntent(intent).startCommand(0, 1);
                continue;
            }
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                services.put(name, Robolectric.buildService(type, intent).create().startCommand(0, 1));
            } catch (ClassNotFoundException e) {
                outside.add(intent);
            }
        }
        for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) service.destroy();
        }
    }

    /** Creates the surfaces of the shown surface views, as the window system does. */
    private void createSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown() && surfaces.add((SurfaceView) view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    private void follow() {
        followServices();
        for (View window : windows()) createSurfaces(window);
        for (boolean changed = true; changed; ) {
            changed = false;
            Activity top = top();
            ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                if (next.intent.getComponent() == null) outside.add(next.intent);
                else launch(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen screen = stack.get(i);
                Activity activity = screen.controller.get();
                if (!activity.isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) screen.controller.pause();
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
                    if (screen.requestCode >= 0) {
                        shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                                shadowOf(activity).getResultIntent());
                    }
                    below.restart().resume();
                }
                screen.controller.stop().destroy();
                changed = true;
            }
        }
    }

    /** Presses and releases a key on the top screen, e.g. "DPAD_UP" or "ENTER". */
    public void press(String key) {
        // Through the window that has focus, as the remote's keys come, so that focus moves too.
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            if (top() == null) return;
            List<View> windows = windows();
            View target = front();
            // Only the window in front has focus, and a window without it drops keys.
            for (View window : windows) {
                if (window.hasWindowFocus() != (window == target)) window.getViewRootImpl().windowFocusChanged(window == target);
            }
            run(0);
            long now = SystemClock.uptimeMillis();
            target.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, action, code, 0));
            run(0);
        }
    }

    /** The window in front that takes the keys: the last one shown that can take focus. */
    public View front() {
        View front = null;
        for (View window : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            if (front == null || (lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) front = window;
        }
        return front;
    }

    /** The texts of the toasts shown since the last call. */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) texts.add(ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text"));
        return texts;
    }

    /**
     * What a phone does with the QR code on the screen: reads it and opens its url. Returns the
     * url, or null when no code is shown.
     */
    public String scan() {
        for (View window : windows()) {
            String url = scan(window);
            if (url != null) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(url, e);
                }
                run(0);
                return url;
            }
        }
        return null;
    }

    private static String scan(View view) {
        if (!view.isShown()) return null;
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
            }
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
            } catch (Exception notACode) {
                return null;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = scan(((ViewGroup) view).getChildAt(i));
                if (url != null) return url;
            }
        }
        return null;
    }

    /** The windows of the top screen: its own and the popups over it, bottom first. */
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity top = top();
        if (top == null) return windows;
        windows.add(top.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root != windows.get(0) && ownedBy(root.getContext(), top) && root.isShown()) windows.add(root);
        }
        return windows;
    }

    /** Whether the context is the activity's, as a popup's or a dialog's is. */
    private static boolean ownedBy(Context context, Activity activity) {
        while (context != activity && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context == activity;
    }

    /** The texts shown on the top screen, in the order they are drawn. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) collect(window, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Draws the top screen with its popups into a PNG file. */
    public void screenshot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
