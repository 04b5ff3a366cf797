/*
 * Holds one file entry Gson reads from the JSON keys "title", "name" and "url"; all three fields
 * are immutable, and the constructor throws if any of them is null.
 */
package net.tallania.creatopped.data.server.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ServerFile {

    @SerializedName("title")
    private final String title;

    @SerializedName("name")
    private final String name;

    @SerializedName("url")
    private final String url;

    public ServerFile(String title, String name, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.name = name;
        this.url = url;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }
}
