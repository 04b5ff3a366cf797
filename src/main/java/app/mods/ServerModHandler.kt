/*
 * Saves a list of mods through ModStore, and the type given at construction decides how the list
 * is read. Type 0 takes the list as ready Mod objects and only saves them. Any other type reads
 * ServerMod records, removes img tags from each description, gathers the quoted src values, turns
 * file entries into ModFile, then saves the built mods and sets them on
 * ModStore.modsUpdatesLiveData.
 */
package app.mods

import android.app.Activity
import kotlin.jvm.internal.Lambda
import net.tallania.creatopped.data.server.model.ServerMod
import net.tallania.creatopped.domain.Mod
import net.tallania.creatopped.domain.ModFile
import java.util.regex.Pattern

class ServerModHandler(val activity: Activity, val type: Int) : Lambda<Unit>(1), (List<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(serverMods: List<*>) {
        // Any value other than 0, negative ones included, takes the ServerMod path.
        when (type) {
            0 -> {
                ModStore.run {
                    activity.saveMods(serverMods as List<Mod>)
                }
            }
            else -> {
                val mods = (serverMods as List<ServerMod>).map {
                    val img =  it.imageUrl
                    val txt =  it.description.description
                    // Strip <img> tags from the description text
                    val pattern = Pattern.compile("<img(.+?)src=\"(.+?)\"(.+?)(onload=\"(.+?)\")?([^\"]+?)>")
                    val matcher = pattern.matcher(txt)
                    var corrTxt = txt
                    while (matcher.find())
                        corrTxt = matcher.replaceAll("")

                    // This reads the unstripped description again, so src values inside the img
                    // tags removed above are still gathered.
                    val mp = it.description.description
                    // The set drops repeated URLs, and mutableSetOf keeps first-seen order, which
                    // the ArrayList copy below preserves.
                    val urls = mutableSetOf<String>()
                    // Collect the quoted values of src attributes
                    val pattern1 = Pattern.compile("src\\s*=\\s*['\"]([^'\"]+)['\"]")
                    val matcher1 = pattern1.matcher(mp)
                    while (matcher1.find()) {
                        val url = matcher1.group(1)
                        urls.add(url)
                    }
                    val urls2 = arrayListOf<String>()
                    urls2.addAll(urls)

                    Mod(
                        it.id,
                        it.title.title,
                        corrTxt,
                        img,
                        urls2,
                        it.filesBox.files.map { sf -> ModFile(sf.title, sf.url, sf.name) },
                        false,
                    )
                }
                ModStore.run {
                    activity.saveMods(mods)
                }
                // Only this branch publishes the mods; type 0 just saves.
                ModStore.modsUpdatesLiveData.value = mods
            }
        }
    }
}
