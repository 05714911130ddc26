// Stand-in for the LuckPerms plug-in: answers only the API calls the plug-in makes, from a prefix and a
// suffix set per player.
package standin;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.query.QueryOptions;

public class LuckPermsStandIn {
    private final Map<UUID, String[]> meta = new HashMap<>();

    public void setMeta(UUID player, String prefix, String suffix) {
        meta.put(player, new String[] {prefix, suffix});
    }

    public LuckPerms api() {
        return proxy(LuckPerms.class, null);
    }

    /** Each object on the way from LuckPerms to the meta data is a proxy that knows only the player it is for. */
    private <T> T proxy(Class<T> type, UUID player) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                case "getContextManager", "getUserManager", "getStaticQueryOptions", "getCachedData", "getMetaData":
                    return proxy(method.getReturnType(), player);
                case "getUser":
                    return proxy(method.getReturnType(), (UUID) args[0]);
                case "getQueryOptions":
                    return Optional.of(proxy(QueryOptions.class, player));
                case "getPrefix":
                    return meta.getOrDefault(player, new String[2])[0];
                case "getSuffix":
                    return meta.getOrDefault(player, new String[2])[1];
                default:
                    throw new UnsupportedOperationException(method.getName() + " is not in the LuckPerms stand-in");
            }
        }));
    }
}
