/*
 * Checks that each bundled song name and its raw resource ID refer to the same resource. It also
 * checks that every such resource can be opened and holds data.
 */
package com.pelvelor.mywallpaperapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void eachBundledSongIsTheRawResourceOfItsName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Equal lengths are needed because MainActivity picks a resource by the same row index as
        // the displayed name.
        assertEquals(Utils.milli_names.length, Utils.milli_drawable.length);
        for (int i = 0; i < Utils.milli_names.length; i++) {
            assertEquals(Utils.milli_names[i], resources.getResourceEntryName(Utils.milli_drawable[i]));
            try (InputStream song = resources.openRawResource(Utils.milli_drawable[i])) {
                // A non-negative first read means the resource holds at least one byte.
                assertTrue(song.read() >= 0);
            }
        }
    }
}
