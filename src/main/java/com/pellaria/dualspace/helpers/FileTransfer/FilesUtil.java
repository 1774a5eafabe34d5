package com.pellaria.dualspace.helpers.FileTransfer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * File names and opening files in the app that handles their type.
 */
public class FilesUtil {

    /** The last segment of the path. */
    public static String getFileName(String path) {
        // With no '/', lastIndexOf gives -1, so the whole path is returned. For example, "a/b.jpg"
        // gives "b.jpg", and a trailing '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The MIME type of the file's extension, or null when the extension is unknown. */
    public static String getMimeType(File file) {
        // Lower-cased so "JPG" and "jpg" map to the same type. A name without an extension gives
        // "", which has no type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** A content URI of the file, served by the app's FileProvider, for sharing with other apps. */
    public static Uri getShareUri(Context context, String path) {
        // The authority must match the provider declared for package + ".fileprovider", or the
        // call throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /** Opens the file with ACTION_VIEW and the MIME type of its extension. */
    public static void openFile(Context context, File file) {
        String type = getMimeType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        // Needed when context is not an Activity, because starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
