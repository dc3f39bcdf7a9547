package net.garmeria.SpoutWelcome.Util;

import java.util.logging.Logger;

/**
 * Writes to the server's logger with the plugin's name in front.
 */
public final class Log {
	/**
	 * The "Minecraft" logger, which the tests hook. Messages read like "[SpoutWelcome] Loaded
	 * a.txt".
	 */
	private static final Logger logger = Logger.getLogger("Minecraft");
	private static final String prefix = "[SpoutWelcome] ";

	public static void info(String message) {
		logger.info(prefix + message);
	}

	public static void severe(String message) {
		logger.severe(prefix + message);
	}
}
