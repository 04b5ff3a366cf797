/*
 * Holds the string Gson reads from the "rendered" key of the object ServerMod maps from "title";
 * the constructor throws on null.
 */
package net.tallania.creatopped.data.server.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Title {

    @SerializedName("rendered")
    private final String title;

    public Title(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
