/*
 * Holds the string Gson reads from the "rendered" key of the object ServerMod maps from "content";
 * the constructor throws on null.
 */
package net.tallania.creatopped.data.server.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Description {

    @SerializedName("rendered")
    private final String description;

    public Description(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }
}
