/*
 * Builds the list once, in onCreate, by wrapping each plain file of the folder in a FileModel. It
 * hands that list to FilesAdapter and sets the empty text from its size.
 */
package com.pellaria.dualspace.Activity.FileTransfer;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pellaria.dualspace.Adapter.FileTransfer.FilesAdapter;
import com.pellaria.dualspace.Model.FileTransfer.FileModel;
import com.pellaria.dualspace.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the files received on the device (the shared Download folder) by name; a tap opens one.
 */
public class FileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        // listFiles gives null when the folder is missing or can't be read. The list then stays
        // empty and the empty text shows.
        File[] received = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        List<FileModel> files = new ArrayList<>();
        if (received != null) {
            // Files compare by their path names, which on Android's file system is case-sensitive,
            // so for example "B.pdf" sorts before "a.pdf".
            Arrays.sort(received);
            for (File file : received) {
                // Subfolders are skipped here; only plain files are listed.
                if (file.isFile()) {
                    files.add(new FileModel(file));
                }
            }
        }
        RecyclerView rvFiles = findViewById(R.id.rvFiles);
        rvFiles.setLayoutManager(new LinearLayoutManager(this));
        rvFiles.setAdapter(new FilesAdapter(files, this));
        // The empty text is set only here, once, from the count at creation.
        findViewById(R.id.tvEmpty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
