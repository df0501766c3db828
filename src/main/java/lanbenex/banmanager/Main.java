/*
 * Starts the ban plugin on a BungeeCord proxy. On enable it stores itself in a static field,
 * registers the join listener and the four ban commands under the names ban, check, tempban and
 * unban, and prints a notice to the console. Disabling does nothing.
 */
package lanbenex.banmanager;

import lanbenex.command.BanCMD;
import lanbenex.command.CheckCMD;
import lanbenex.command.TempBanCMD;
import lanbenex.command.UnbanCMD;
import lanbenex.listener.JoinListener;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {
	
    
	/**
	 * Assigned in onEnable and null until the proxy enables the plugin.
	 */
	public static Main instance;
	
	
	
    public void onEnable() {
    	
    	instance = this;
    	registerEvents();
    	registerCommands();
    	
    	
    	BungeeCord.getInstance().getConsole().sendMessage("§cPlugin enabled!");
        
    }
 
    public void onDisable() {
 
    }

	private void registerEvents() {
		BungeeCord.getInstance().getPluginManager().registerListener(this, new JoinListener());
	}

	private void registerCommands() {
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new BanCMD("ban"));
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new CheckCMD("check"));
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new TempBanCMD("tempban"));
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new UnbanCMD("unban"));
	}
}
