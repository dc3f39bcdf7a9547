// Stand-in of the Bukkit API (no registry serves it): whoever types a command, a player or the console.
package org.bukkit.command;

/**
 * Empty here, unlike Bukkit's, which declares sendMessage and getName.
 */
public interface CommandSender {
}
