/*
 * Wraps the list Gson reads from a "download_files" JSON array of ServerFile entries, reached
 * through ServerMod's "meta_box" key; the constructor rejects a null list.
 */
package net.tallania.creatopped.data.server.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilesBox {

    @SerializedName("download_files")
    private final List<ServerFile> files;

    public FilesBox(List<ServerFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        this.files = files;
    }

    public final List<ServerFile> getFiles() {
        return this.files;
    }
}
