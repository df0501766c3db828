/*
 * Handles /ban. It resolves the first argument to a UUID and refuses if that player is already
 * banned. Otherwise it joins the remaining words into a reason and records a ban with -1 as its
 * length, which the join listener treats as never ending.
 */
package lanbenex.command;

import lanbenex.banmanager.BanManager;
import lanbenex.banmanager.UUIDFetcher;

import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class BanCMD extends Command {

	public BanCMD(String name) {
		super(name);
	}

	@Override
	public void execute(CommandSender cs, String[] args) {
		
		// Fewer than two arguments, meaning no reason was given, prints the usage line; a sender
		// without the permission gets no reply.
		if(args.length >= 2) {
			if(cs.hasPermission("lanbenex.admin")) {
				
				BanManager banmanager = new BanManager();
				
				String playername = args[0];
				UUID uuid = null;
				
				try {
					uuid = UUIDFetcher.getUUID(playername);
					
					if(banmanager.isBanned(uuid)) {
						cs.sendMessage("§cThis player is banned already!");
						return;
					}
					
					String reason = "";
					// Takes the words from index 1 on, each followed by a space, so args {p, a, b}
					// give the reason "a b ".
					for(int i = 1; i < args.length; i++) {
						reason = reason + args[i] + " ";
					}
					
					banmanager.ban(uuid, reason, -1);
					
					cs.sendMessage("§7You have banned §e" + playername + " §4PERMANENT§7!");
				} catch(Exception ex) {
					cs.sendMessage("§cThis Account isnt existing!");
					return;
				}
			}
		}else {
			cs.sendMessage("§c/ban <Player> <Reason>");
		}
		
	}

}
