/*
 * Holds one downloadable file's title, URL and name; title and URL are fixed, while setName can
 * replace the name. Every constructor argument and setter value goes through Kotlin's null check,
 * which throws on null.
 */
package net.tallania.creatopped.domain;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ModFile {
    private final String title;
    private final String url;
    private String name;

    public ModFile(String title, String url, String name) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(name, "name");
        this.title = title;
        this.url = url;
        this.name = name;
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

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
