package tb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The process-wide registry of the editor's config sources (source 0 is the SDK's own) and of the
 * icon resources that module configs name ("@resid:..."). Nothing in this program registers a source
 * or an icon, so the editor uses its built-in module layout and its own icons.
 */
public final class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private final List<Object> sources = new ArrayList<>();
    private final HashMap<String, Integer> iconIds = new HashMap<>();

    private ConfigRegistry() {
    }

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    /** The source at index, or null when there is none. */
    public synchronized Object getSource(int index) {
        return index >= 0 && index < sources.size() ? sources.get(index) : null;
    }

    /** The resource id of the icon name, or Integer.MIN_VALUE when it is not known. */
    public synchronized int getIconId(String icon) {
        Integer id = iconIds.get(icon);
        return id == null ? Integer.MIN_VALUE : id;
    }
}
