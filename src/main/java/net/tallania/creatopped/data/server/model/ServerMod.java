/*
 * Maps one post object from the server's JSON: Gson fills the id, the nested "title" and "content"
 * objects, "jetpack_featured_media_url" as the image URL, and the "meta_box" object that holds the
 * files. The constructor null-checks title, description and files but lets the image URL be null.
 * Getters return the nested models as they are.
 */
package net.tallania.creatopped.data.server.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ServerMod {

    @SerializedName("id")
    private final int id;

    @SerializedName("title")
    private final Title title;

    @SerializedName("content")
    private final Description description;

    @SerializedName("jetpack_featured_media_url")
    private final String imageUrl;

    @SerializedName("meta_box")
    private final FilesBox filesBox;

    public ServerMod(int id, Title title, Description description, String imageUrl, FilesBox filesBox) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(filesBox, "filesBox");
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.filesBox = filesBox;
    }

    public final Description getDescription() {
        return this.description;
    }

    public final FilesBox getFilesBox() {
        return this.filesBox;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Title getTitle() {
        return this.title;
    }
}
