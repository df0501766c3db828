/*
 * Resolves a player name to a UUID through the Mojang profile endpoint, whose host the
 * minecraft.api.account.host property can replace, and caches each answer in both directions;
 * getName only reads that cache and never queries.
 */
package lanbenex.banmanager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UUIDFetcher {
	
	private static Map<String, UUID> uuids = new HashMap<String, UUID>();
	private static Map<UUID, String> names = new HashMap<UUID, String>();
	
	public static UUID getUUID(String name) {
		if(uuids.containsKey(name)) {
			return uuids.get(name);
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("minecraft.api.account.host", "https://api.mojang.com") + "/users/profiles/minecraft/" + name).openConnection();
			// Any reply but 200, such as 204 for an unknown name, gives null and nothing is
			// cached.
			if(connection.getResponseCode() != 200) {
				return null;
			}
			JsonObject profile = JsonParser.parseReader(new InputStreamReader(connection.getInputStream())).getAsJsonObject();
			// The endpoint sends the id without dashes; the regex splits it 8-4-4-4-12 so
			// UUID.fromString accepts it.
			UUID uuid = UUID.fromString(profile.get("id").getAsString().replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
			uuids.put(name, uuid);
			names.put(uuid, profile.get("name").getAsString());
			return uuid;
		} catch(IOException ex) {
			return null;
		}
	}
	
	public static String getName(UUID uuid) {
		return names.get(uuid);
	}
}
