/** Stand-in for the MTOP gateway SDK's MtopEvent: the base of the events a gateway call reports. */
package mtopsdk.mtop.common;

public class MtopEvent {
}
