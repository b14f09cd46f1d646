/** Stand-in for the network SDK's NetworkListener: the common type of the listeners of an asynchronous send. */
package anetwork.channel;

public interface NetworkListener {
}
