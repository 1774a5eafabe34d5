/*
 * Keeps two pieces of state: the storage root, where Back stops, and the folder now shown.
 * showFolder is the only code that changes either of them. Each call to showFolder lists the
 * folder, sorts the entries and rebuilds both the File list and the adapter of names from that
 * sorted list. A click position can therefore index the File list directly. Back and folder taps
 * both go through showFolder, and file taps go out to FilesUtil.openFile.
 */
package com.pellaria.dualspace.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pellaria.dualspace.R;
import com.pellaria.dualspace.helpers.FileTransfer.FilesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browses the shared storage: folders first, then files, each group by name. A tapped folder
 * opens, a tapped file opens in the app for its type, and Back goes up until the storage root.
 */
public class AppFileExplorerActivity extends AppCompatActivity {

    private ListView lvFiles;
    private File root, current;
    /**
     * This list is kept in the same order as the names in the adapter, and each showFolder call
     * replaces it.
     */
    private List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_file_explorer);
        lvFiles = findViewById(R.id.lvFiles);
        lvFiles.setEmptyView(findViewById(R.id.tvEmpty));
        lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches this list because the names were built from it in the same
                // order.
                File file = files.get(position);
                if (file.isDirectory()) {
                    showFolder(file);
                } else {
                    FilesUtil.openFile(AppFileExplorerActivity.this, file);
                }
            }
        });
        // This folder is the first one shown, and onBackPressed compares against it to decide when
        // to leave the screen.
        root = Environment.getExternalStorageDirectory();
        showFolder(root);
    }

    private void showFolder(File folder) {
        current = folder;
        File[] listed = folder.listFiles();
        // listFiles gives null when the folder can't be read; it is shown as empty.
        files = new ArrayList<>(listed == null ? Collections.<File>emptyList() : Arrays.asList(listed));
        // Folders come before files, and within each group names compare without case. For
        // example, "b.txt", "Docs" and "a.txt" sort to Docs/, a.txt, b.txt.
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        List<String> names = new ArrayList<>();
        for (File file : files) {
            // A trailing "/" is the only mark that tells a folder from a file in the list.
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        lvFiles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        // Each Back press moves up one parent, and only a press at the root leaves the screen.
        if (!current.equals(root)) {
            showFolder(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
