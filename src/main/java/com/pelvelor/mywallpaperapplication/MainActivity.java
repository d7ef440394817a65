/*
 * Shows one list of bundled song names followed by online song names, and maps each tap back to
 * its source array by position. Taps on bundled rows play a raw resource through a single shared
 * MediaPlayer field, while taps on online rows hand the link to the system DownloadManager. Both
 * arrays must keep their names and data in the same order for the mapping to hold.
 */
package com.pelvelor.mywallpaperapplication;

import android.app.Activity;
import android.app.DownloadManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {

    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundled names come first, so row indexes below the bundled count line up with
        // milli_drawable indexes.
        List<String> names = new ArrayList<>(Arrays.asList(Utils.milli_names));
        names.addAll(Arrays.asList(Utils.online_naat_name));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // With 22 bundled songs, row 21 plays milli_drawable[21] and row 183 downloads
            // online_naat_link[183 - 22 = 161].
            if (position < Utils.milli_drawable.length) {
                play(Utils.milli_drawable[position]);
            } else {
                download(Utils.online_naat_link[position - Utils.milli_drawable.length]);
            }
        });
        setContentView(list);
    }

    // ONE SONG PLAYS AT A TIME
    private void play(int resId) {
        if (player != null) {
            // Releasing first stops the current song and frees its player before the field is
            // overwritten.
            player.release();
        }
        player = MediaPlayer.create(this, resId);
        player.start();
    }

    private void download(String link) {
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The saved file takes the link's last path segment as its name, inside
        // Utils.downloadDirectory under the app's external files directory.
        request.setDestinationInExternalFilesDir(this, Utils.downloadDirectory, uri.getLastPathSegment());
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
