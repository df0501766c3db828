/*
 * Handles /tempban <Player> <Value> <Unit> <Reason>. After resolving the player and refusing one
 * who is already banned, it parses the value and rejects 500 or more. It then joins the remaining
 * words into a reason. If the unit is known, it multiplies the value by the unit's seconds factor
 * and passes that ban length to BanManager.
 */
package lanbenex.command;

import lanbenex.banmanager.BanManager;
import lanbenex.banmanager.UUIDFetcher;
import lanbenex.util.BanUnit;

import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class TempBanCMD extends Command {

	public TempBanCMD(String name) {
		super(name);
	}

	@Override
	public void execute(CommandSender cs, String[] args) {
		
		if(args.length >= 4) {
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
					
					long value = 0;
					
					try {
						// The value is parsed as an int and widened to long; a non-number ends the
						// command with a message.
						value = Integer.parseInt(args[1]);
					}catch(NumberFormatException ex) {
						cs.sendMessage("§c<Value> must be a number!");
						return;
					}
					
					if(value >= 500) {
						cs.sendMessage("§cThe number must me under 500!");
						return;
					}
					
					String unitString = args[2];
					
					String reason = "";
					for(int i = 3; i < args.length; i++) {
						reason = reason + args[i] + " ";
					}
					
					List<String> unitList = BanUnit.getUnitsAsString();
					
					// The unit is matched in lower case against BanUnit's unit strings, but
					// getUnit then receives the text as typed.
					if(unitList.contains(unitString.toLowerCase())){
						BanUnit unit = BanUnit.getUnit(unitString);
						
						// For example, value 3 with a getToSecond of 3600 gives 10800 seconds.
						long seconds = value * unit.getToSecond();
						
						banmanager.ban(uuid, reason, seconds);
						cs.sendMessage("§7You have banned §e" + playername + " §7for §c" + value + " " + unit.getName() + "§7!");
					}else {
						cs.sendMessage("§cThis <Value> isnt existing!");
					}
				} catch(Exception ex) {
					cs.sendMessage("§cThis Account isnt existing!");
					return;
				}
			}
		}else {
			cs.sendMessage("§c/tempban <Player> <Value> <Unit> <Reason>");
		}
		
	}

}
