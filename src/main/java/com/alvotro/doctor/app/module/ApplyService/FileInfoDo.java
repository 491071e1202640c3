package com.alvotro.doctor.app.module.ApplyService;

/**
 * A stored file of file.upload: path is the url it is served back at.
 */
public class FileInfoDo {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
