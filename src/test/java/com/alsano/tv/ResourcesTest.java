/*
 * Pins the generated ids of one layout and of one view in it to fixed numbers, then inflates that
 * layout and finds the view by the raw number, so a changed id fails here first; it also checks
 * the app name string.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void layoutInflatesWithPinnedIds() {
        assertEquals(2130903043, R.layout.activity_notice);
        assertEquals(2131230743, R.id.activity_notice_webview);
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_notice, null);
        assertNotNull(root.findViewById(2131230743));
        assertEquals("Alsano TV", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
