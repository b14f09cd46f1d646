/** Stand-in for the network SDK's API cache interface: keeps gateway answers by key. */
package anetwork.network.cache;

public interface Cache {

    byte[] get(String key);

    void put(String key, byte[] data);

    void remove(String key);
}
