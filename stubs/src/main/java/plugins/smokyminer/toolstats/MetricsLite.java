// Stand-in of the metrics library's MetricsLite, see README.md: its metrics server can't be reached here,
// so it sends nothing.
package plugins.smokyminer.toolstats;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

	public MetricsLite(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
