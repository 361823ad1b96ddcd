// Stand-in for Minecraft 1.21.4's MinecraftServer: runs a task as its own thread would.
package net.minecraft.server;

public class MinecraftServer {
    /**
     * Runs at once on the caller's thread; the real server queues the task unless called from its
     * own thread.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
