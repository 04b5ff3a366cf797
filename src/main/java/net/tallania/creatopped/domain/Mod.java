/*
 * Holds one mod as the app uses it: id, title, description text, a main image URL, further image
 * URLs and downloadable files. The favorite flag is the only field that can change after
 * construction. The constructor throws on a null title, description, image list or file list but
 * accepts a null main image URL. @Keep stops code shrinking from removing or renaming the class
 * and its members.
 */
package net.tallania.creatopped.domain;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Mod {
    private final int id;

    private final String title;
    private final String descriptionHtml;

    private final String mainImgUrl;
    private final List<String> imgUrls;

    private final List<ModFile> files;

    /**
     * Read by MainFragment.filterFavorites, which keeps only the mods where it is true.
     */
    private boolean isFavorite;


    public Mod(int id, String title, String descriptionHtml, String mainImgUrl, List<String> imgUrls,
               List<ModFile> files, boolean isFavorite) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(descriptionHtml, "descriptionHtml");
        Intrinsics.checkNotNullParameter(imgUrls, "imgUrls");
        Intrinsics.checkNotNullParameter(files, "files");
        this.id = id;
        this.title = title;
        this.descriptionHtml = descriptionHtml;
        this.mainImgUrl = mainImgUrl;
        this.imgUrls = imgUrls;
        this.files = files;
        this.isFavorite = isFavorite;
    }

    public final String getDescriptionHtml() {
        return this.descriptionHtml;
    }

    public final List<ModFile> getFiles() {
        return this.files;
    }

    public final int getId() {
        return this.id;
    }

    public final List<String> getImgUrls() {
        return this.imgUrls;
    }

    public final String getMainImgUrl() {
        return this.mainImgUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
