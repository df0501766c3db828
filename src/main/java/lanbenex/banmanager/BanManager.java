/*
 * Keeps bans in bans.yml in the plugin data folder, one section per player UUID holding name,
 * reason and end time in epoch milliseconds, or -1 for permanent. The constructor creates and
 * loads the file, and each change rewrites it through save. The stored name comes from
 * UUIDFetcher's cache, which only an earlier getUUID fills.
 */
package lanbenex.banmanager;

import lanbenex.util.BanUnit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class BanManager {
	
	private File file = new File(Main.instance.getDataFolder(), "bans.yml");
	private ConfigurationProvider provider = ConfigurationProvider.getProvider(YamlConfiguration.class);
	private Configuration config;
	
	public BanManager() {
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
			config = provider.load(file);
		} catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
	
	private void save() {
		try {
			provider.save(config, file);
		} catch(IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
	
	public void ban(UUID uuid, String reason, long seconds) {
		config.set(uuid + ".name", UUIDFetcher.getName(uuid));
		config.set(uuid + ".reason", reason);
		// For example, 2 days arrive as 172800 seconds and are stored as now plus 172800000 ms.
		config.set(uuid + ".end", seconds == -1 ? -1 : System.currentTimeMillis() + seconds * 1000);
		save();
	}
	
	public void unban(UUID uuid) {
		// Setting the UUID key to null drops its whole section.
		config.set(uuid.toString(), null);
		save();
	}
	
	public boolean isBanned(UUID uuid) {
		return config.contains(uuid.toString());
	}
	
	public String getReason(UUID uuid) {
		return config.getString(uuid + ".reason");
	}
	
	public long getEnd(UUID uuid) {
		return config.getLong(uuid + ".end");
	}
	
	public List<String> getBannedPlayers() {
		List<String> list = new ArrayList<String>();
		for(String uuid : config.getKeys()) {
			list.add(config.getString(uuid + ".name"));
		}
		return list;
	}
	
	public String getRemainingTime(UUID uuid) {
		long end = getEnd(uuid);
		if(end == -1) {
			return "§4PERMANENT";
		}
		// Integer division truncates: a 2-day ban checked a moment later leaves 172799 seconds,
		// printed as 0 Week(s) 1 Day(s) 23 Hour(s) 59 Minute(s) 59 Second(s).
		long seconds = (end - System.currentTimeMillis()) / 1000;
		String time = "";
		for(BanUnit unit : BanUnit.values()) {
			time = time + seconds / unit.getToSecond() + " " + unit.getName() + " ";
			seconds = seconds % unit.getToSecond();
		}
		return time;
	}
}
