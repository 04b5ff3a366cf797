/*
 * Keeps Collection<? extends ServerMod> available at runtime despite erasure, so Gson can parse a
 * JSON array of mods.
 */
package net.tallania.creatopped.data.server;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

import net.tallania.creatopped.data.server.model.ServerMod;

public final class ModsRequestToken extends TypeToken<Collection<? extends ServerMod>> {
}
