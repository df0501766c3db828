/*
 * Handles /check with exactly one argument. The word list, in any case, prints each banned player
 * with its reason. Any other word is taken as a player name, and that player's ban status is
 * printed, plus the reason and remaining time when banned. A name lookup that throws ends in an
 * account-not-found message.
 */
package lanbenex.command;

import lanbenex.banmanager.BanManager;
import lanbenex.banmanager.UUIDFetcher;

import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class CheckCMD extends Command {
	
	public CheckCMD(String name) {
		super(name);
	}

	@Override
	public void execute(CommandSender cs, String[] args) {
		
		if(args.length == 1 ) {
			if(cs.hasPermission("lanbenex.admin")) {
				
				BanManager banmanager = new BanManager();
				
				if(args[0].equalsIgnoreCase("list")) {
					List<String> list = banmanager.getBannedPlayers();
					if(list.size() == 0) {
						cs.sendMessage("§cThere are no banned players!");
						return;
					}
					cs.sendMessage("§7---------- §6§lBan-List §7----------");
					for(String allBanned : list) {
						// The list holds names, so each one is resolved back to a UUID before its
						// reason is read.
						cs.sendMessage("§e" + allBanned + " §7Reason: §e" + banmanager.getReason(UUIDFetcher.getUUID(allBanned)));
					}
					return;
				}
				
				String playername = args[0];
				UUID uuid = null;
				
				try {
					uuid = UUIDFetcher.getUUID(playername);
					
					cs.sendMessage("§7---------- §6§lBan-Info §7----------");
					cs.sendMessage("§eName: §e" + playername);
					// The reason and remaining-time lines below are printed only when this line
					// says Yes.
					cs.sendMessage("§eBanned: §r" + (banmanager.isBanned(uuid) ? "§aYes!" : "§cNo!"));
					
					if(banmanager.isBanned(uuid)) {
						cs.sendMessage("§eReason: §e" + banmanager.getReason(uuid));
						
						cs.sendMessage("§eRemaining time: §r" + banmanager.getRemainingTime(uuid));
						cs.sendMessage("");
					}
				} catch(Exception ex) {
					cs.sendMessage("§cThis Account isnt existing!");
					return;
				}
			}
		}else {
			cs.sendMessage("§c/check <list> [Player]");
		}
		
	}

}
