// Stand-in for the Bukkit 1.8.8 API: a map and the renderers that draw it.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {

    private final List<MapRenderer> renderers = new ArrayList<>();

    public MapView() {
    }

    public List<MapRenderer> getRenderers() {
        return new ArrayList<>(renderers);
    }

    public void addRenderer(MapRenderer renderer) {
        // Duplicates are allowed here, while Bukkit adds each renderer once.
        renderers.add(renderer);
    }

    public boolean removeRenderer(MapRenderer renderer) {
        return renderers.remove(renderer);
    }
}
