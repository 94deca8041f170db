// Stand-in for the Bukkit API's Listener (not served here).
package org.bukkit.event;

public interface Listener {
}
