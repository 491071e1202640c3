/*
 * Reply of the file upload; ApplyServicePresenter reads only userFile's path from it, as the
 * license image URL, and does not read type or userFolder.
 */
package com.alvotro.doctor.app.module.ApplyService;

public class ImageUploadResultDo {
    private int type;
    private String userFolder;
    private FileInfoDo userFile;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserFolder() {
        return userFolder;
    }

    public void setUserFolder(String userFolder) {
        this.userFolder = userFolder;
    }

    public FileInfoDo getUserFile() {
        return userFile;
    }

    public void setUserFile(FileInfoDo userFile) {
        this.userFile = userFile;
    }
}
