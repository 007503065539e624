/*
 * Starts with the given depth and three empty lists; the name must be non-null but is not kept.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedRegistry {
   public int depth;
   public final ArrayList entries;
   public final ArrayList handlers;
   public final ArrayList observers;

   public NamedRegistry(int depth, String name) {
      TypeMarker.checkParameterNotNull(name, "name");
      this.depth = depth;
      this.entries = new ArrayList(0);
      this.observers = new ArrayList(0);
      this.handlers = new ArrayList(0);
      Plugin.INSTANCE.getClass();
      // Each plugin from PluginRegistry gets a getClass call, so a null entry throws
      // NullPointerException during construction.
      Iterable plugins = (Iterable) PluginRegistry.getPlugins();
      new ArrayList<>();
      for (Plugin plugin : (Iterable<Plugin>) plugins) {
         plugin.getClass();
      }

   }
}
