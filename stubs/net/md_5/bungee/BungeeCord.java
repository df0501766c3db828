// Stand-in for the BungeeCord proxy, which no registry serves: loads the plugins with the real PluginManager,
// runs console lines and logins, and answers Mojang's name look-up on 127.0.0.1.
package net.md_5.bungee;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.PendingConnection;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PreLoginEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer implements CommandSender {
	
	private File pluginsFolder;
	private PluginManager pluginManager;
	
	public BungeeCord(File pluginsFolder) throws IOException {
		HttpServer accounts = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		accounts.createContext("/users/profiles/minecraft/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring(26);
			if(name.matches("\\w{3,16}")) {
				// Any name of 3 to 16 word characters resolves here, to a UUID derived from the
				// lowercased name, unlike the Mojang service, which knows only registered
				// accounts.
				byte[] body = ("{\"id\":\"" + UUID.nameUUIDFromBytes(name.toLowerCase().getBytes()).toString().replace("-", "") + "\",\"name\":\"" + name + "\"}").getBytes();
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}else {
				exchange.sendResponseHeaders(204, -1);
			}
			exchange.close();
		});
		accounts.start();
		System.setProperty("minecraft.api.account.host", "http://127.0.0.1:" + accounts.getAddress().getPort());
		this.pluginsFolder = pluginsFolder;
		setInstance(this);
		pluginManager = new PluginManager(this);
		pluginManager.detectPlugins(pluginsFolder);
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
	}
	
	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}
	
	public static void main(String[] args) throws IOException {
		BungeeCord bungee = new BungeeCord(new File(args[0]));
		Scanner input = new Scanner(System.in);
		while(input.hasNextLine()) {
			bungee.run(input.nextLine());
		}
		System.exit(0);
	}
	
	public void run(String line) {
		if(line.startsWith("login ")) {
			String name = line.substring(6);
			PendingConnection connection = (PendingConnection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PendingConnection.class}, (proxy, method, args) -> method.getName().equals("getName") ? name : null);
			PreLoginEvent event = pluginManager.callEvent(new PreLoginEvent(connection, (result, error) -> {}));
			// A login here only fires PreLoginEvent and prints the outcome; BungeeCord would go on
			// to connect the player.
			System.out.println(event.isCancelled() ? "Disconnected: " + event.getCancelReason() : name + " has connected");
		}else if(!pluginManager.dispatchCommand(this, line)) {
			System.out.println("Command not found");
		}
	}
	
	public ProxyConfig getConfig() {
		return (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ProxyConfig.class}, (proxy, method, args) -> false);
	}
	
	public void sendMessage(String message) { System.out.println(message); }
	public boolean hasPermission(String permission) { return true; }
	public Logger getLogger() { return Logger.getLogger("BungeeCord"); }
	public PluginManager getPluginManager() { return pluginManager; }
	public CommandSender getConsole() { return this; }
	public File getPluginsFolder() { return pluginsFolder; }
	public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
	public String getName() { return "BungeeCord"; }
	public String getVersion() { return null; }
	public String getTranslation(String name, Object... args) { return null; }
	/**
	 * Always null here, while BungeeCord returns a collection of the online players.
	 */
	public Collection<ProxiedPlayer> getPlayers() { return null; }
	public ProxiedPlayer getPlayer(String name) { return null; }
	public ProxiedPlayer getPlayer(UUID uuid) { return null; }
	public Map<String, ServerInfo> getServers() { return null; }
	public ServerInfo getServerInfo(String name) { return null; }
	public ConfigurationAdapter getConfigurationAdapter() { return null; }
	public void setConfigurationAdapter(ConfigurationAdapter adapter) {}
	public ReconnectHandler getReconnectHandler() { return null; }
	public void setReconnectHandler(ReconnectHandler handler) {}
	/**
	 * Does nothing here, while BungeeCord shuts the proxy down.
	 */
	public void stop() {}
	public void stop(String reason) {}
	public void registerChannel(String channel) {}
	public void unregisterChannel(String channel) {}
	public Collection<String> getChannels() { return null; }
	public String getGameVersion() { return null; }
	public int getProtocolVersion() { return 0; }
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	/**
	 * Null here, while BungeeCord supplies a scheduler for plugin tasks.
	 */
	public TaskScheduler getScheduler() { return null; }
	public int getOnlineCount() { return 0; }
	public void broadcast(String message) {}
	public void broadcast(BaseComponent... message) {}
	public void broadcast(BaseComponent message) {}
	public Collection<ProxiedPlayer> matchPlayer(String match) { return null; }
	public Title createTitle() { return null; }
	public Unsafe unsafe() { return null; }
	/**
	 * Messages sent this way are dropped in this stub, while BungeeCord's console prints them like
	 * plain strings.
	 */
	public void sendMessages(String... messages) {}
	public void sendMessage(BaseComponent... message) {}
	public void sendMessage(BaseComponent message) {}
	public Collection<String> getGroups() { return null; }
	public void addGroups(String... groups) {}
	public void removeGroups(String... groups) {}
	public void setPermission(String permission, boolean value) {}
	public Collection<String> getPermissions() { return null; }
}
