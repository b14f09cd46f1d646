/** Stand-in for the MTOP gateway SDK's MtopConfigOrangeListenerImpl: the listener that lets remote config tune the gateway; this gateway has nothing to tune. */
package mtopsdk.config;

public class MtopConfigOrangeListenerImpl {
}
