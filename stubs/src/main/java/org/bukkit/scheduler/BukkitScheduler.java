// Stand-in for the Bukkit API (no Bukkit jar is served here): runs a plug-in's task some ticks (a
// twentieth of a second each) later, on its own thread, but never while the server it is given
// holds its lock to carry out an action.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Object server;
	private final AtomicInteger ids = new AtomicInteger();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Scheduler");
		thread.setDaemon(true);
		return thread;
	});

	public BukkitScheduler(Object server) {
		this.server = server;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// The plug-in is unused; Bukkit refuses one that is disabled.
		timer.schedule(() -> {
			synchronized (server) {
				task.run();
			}
		}, delay * 50, TimeUnit.MILLISECONDS);
		return ids.incrementAndGet();
	}
}
