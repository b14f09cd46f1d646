/** Stand-in for the network SDK's Param: one request parameter (key and value). */
package anetwork.channel;

public interface Param {
    String getKey();

    String getValue();
}
