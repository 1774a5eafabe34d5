package com.pellaria.dualspace.Model.FileTransfer;

import java.io.File;

/**
 * One file of the file transfer list.
 */
public class FileModel {

    /**
     * Final and set once. The file is not checked to exist.
     */
    private final File file;

    public FileModel(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
