/*
 * Handles /unban with exactly one player name. It resolves the name to a UUID, replies if that
 * UUID is not banned, and otherwise calls unban and confirms. A wrong argument count prints the
 * usage line, a sender without the permission gets no reply, and a lookup that throws is reported
 * as a missing account.
 */
package lanbenex.command;

import lanbenex.banmanager.BanManager;
import lanbenex.banmanager.UUIDFetcher;

import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class UnbanCMD extends Command {

	public UnbanCMD(String name) {
		super(name);
	}

	@Override
	public void execute(CommandSender cs, String[] args) {
		
		if(args.length == 1) {
			if(cs.hasPermission("lanbenex.admin")) {
				
				BanManager banmanager = new BanManager();
				
				String playername = args[0];
				UUID uuid = null;
				
				try {
					uuid = UUIDFetcher.getUUID(playername);
					
					if(!banmanager.isBanned(uuid)) {
						cs.sendMessage("§cThis player isnt banned!");
						return;
					}
					
					banmanager.unban(uuid);
					cs.sendMessage("§7You have unbanned §e" + playername + "§7!");
				} catch(Exception ex) {
					cs.sendMessage("§cThis account isnt existing!");
					return;
				}
			}
		}else {
			cs.sendMessage("§c/unban <Player>");
		}
		
	}

}
