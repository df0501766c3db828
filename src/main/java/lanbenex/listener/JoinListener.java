/*
 * Refuses banned players before login. The connection's name is resolved to a UUID, and if that
 * UUID is banned, the login is cancelled with the reason and remaining time unless the ban has
 * ended.
 */
package lanbenex.listener;

import lanbenex.banmanager.BanManager;
import lanbenex.banmanager.UUIDFetcher;

import java.util.UUID;

import net.md_5.bungee.api.event.PreLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class JoinListener implements Listener {

	@EventHandler
	public void onJoin(PreLoginEvent e) {
		BanManager banmanager = new BanManager();
		String playername = e.getConnection().getName();
		UUID uuid = UUIDFetcher.getUUID(playername); 
		
		if(banmanager.isBanned(uuid)) {
			long current = System.currentTimeMillis();
			long end = banmanager.getEnd(uuid);
			
			// An end of -1 means a permanent ban; an end at or before now instead removes the ban
			// and allows the login.
			if(current < end || end == -1) {
				e.setCancelled(true);
				
				e.setCancelReason("§cYou have been banned!\n\n§3Reason: §e" + banmanager.getReason(uuid) + "\n\n" +
						  "§3Remaining time: §e" + banmanager.getRemainingTime(uuid) + "\n");
			}else {
				banmanager.unban(uuid);
				e.setCancelled(false);
			}
			
		}
	}
}
