package com.alsano.tv.start;

import android.content.ComponentName;
import android.content.Intent;

import com.alsano.tv.ScreenDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The run that Start drives: opens the screen named by start.activity with the extras of
 * start.extras (key=value pairs split by ';', "int:" before a key for a number), then for each of
 * start.keys (split by ',': a key name such as DPAD_UP, wait:MS, or scan to open the QR code shown
 * as a phone would) acts and prints the top screen, its texts and a PNG of it in start.out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void run() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                System.getProperty("start.activity", "com.alsano.tv.ui.act.ActWelcome")));
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            if (key.startsWith("int:")) intent.putExtra(key.substring(4), Integer.parseInt(pair.substring(eq + 1)));
            else intent.putExtra(key, pair.substring(eq + 1));
        }
        File out = new File(System.getProperty("start.out", "target/screens"));
        ScreenDriver driver = new ScreenDriver();
        driver.start(intent);
        driver.run(1500);
        report(driver, out, 0, "start");
        String[] steps = System.getProperty("start.keys", "").split(",");
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i].trim();
            if (step.isEmpty()) continue;
            if (step.startsWith("wait:")) {
                driver.run(Long.parseLong(step.substring(5)));
            } else if (step.equals("scan")) {
                System.out.println("    scanned: " + driver.scan());
                driver.run(1500);
            } else {
                driver.press(step);
                driver.run(1500);
            }
            report(driver, out, i + 1, step);
        }
    }

    private static void report(ScreenDriver driver, File out, int step, String action) throws Exception {
        if (driver.top() == null) {
            System.out.println("[" + step + "] " + action + " -> the app has closed");
            return;
        }
        File png = new File(out, String.format("%02d-%s.png", step, driver.top().getClass().getSimpleName()));
        driver.screenshot(png);
        System.out.println("[" + step + "] " + action + " -> " + driver.top().getClass().getName() + "  " + png);
        System.out.println("    texts: " + driver.texts());
        for (String toast : driver.toasts()) System.out.println("    toast: " + toast);
        android.view.View focus = driver.front().findFocus();
        if (focus != null && focus.getId() > 0) System.out.println("    focus: " + focus.getResources().getResourceEntryName(focus.getId()));
        for (Intent intent : driver.outside) System.out.println("    opened outside the app: " + intent);
        driver.outside.clear();
    }
}
