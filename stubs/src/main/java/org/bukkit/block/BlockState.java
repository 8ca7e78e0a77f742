// Stand-in for the Bukkit API (no Bukkit jar is served here): what a block holds beside its type.
package org.bukkit.block;

public class BlockState {
}
