/*
 * Drives MainActivity under Robolectric by reading its list and simulating row clicks. The shadow
 * media player and download manager record what each click did. Row numbers assume 22 bundled
 * songs followed by 162 online songs.
 */
package com.pelvelor.mywallpaperapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance per method, so each test starts with a fresh activity and an
     * empty download queue.
     */
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The content frame's first child is the ListView passed to setContentView.
     */
    private ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

    @Test
    public void listsBundledThenOnlineSongs() {
        // 184 rows are 22 bundled plus 162 online entries.
        assertEquals(184, list.getCount());
        for (int i = 0; i < Utils.milli_names.length; i++) {
            assertEquals(Utils.milli_names[i], list.getItemAtPosition(i));
        }
        for (int j = 0; j < Utils.online_naat_name.length; j++) {
            assertEquals(Utils.online_naat_name[j], list.getItemAtPosition(22 + j));
        }
    }

    @Test
    public void tappingBundledSongsPlaysOneAtATime() {
        // Every source reports a 100 ms duration with no preparation delay, so the shadow player
        // can create and start each resource.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        list.performItemClick(null, 0, 0);
        // Row 21 is the last bundled song, so both clicks take the play branch.
        list.performItemClick(null, 21, 21);

        assertEquals(2, players.size());
        assertEquals(Utils.milli_drawable[0], shadowOf(players.get(0)).getSourceResId());
        // END means the first player was released when the second song started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(Utils.milli_drawable[21], shadowOf(players.get(1)).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
    }

    @Test
    public void tappingOnlineSongDownloadsItIntoTheDownloadDirectory() {
        // Row 183 is the last row and maps to online link 161.
        list.performItemClick(null, 22 + 161, 22 + 161);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        String link = Utils.online_naat_link[161];
        assertEquals(link, shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().toString();
        // The expected suffix keeps the slash from lastIndexOf, so it reads "/directory/filename".
        assertTrue(destination, destination.endsWith("/" + Utils.downloadDirectory + link.substring(link.lastIndexOf('/'))));
    }
}
