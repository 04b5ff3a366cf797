package app.mods

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import net.tallania.creatopped.domain.Mod

/**
 * The mods the app knows, as one live list.
 */
object ModStore {
    @JvmField
    val modsUpdatesLiveData = MutableLiveData<List<Mod>>()

    /**
     * Writes the list, favourites included, as JSON under "mods" in the app's preferences.
     */
    fun Activity.saveMods(mods: List<Mod>) {
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putString("mods", Gson().toJson(mods)).apply()
    }
}
