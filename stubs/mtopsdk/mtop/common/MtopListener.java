/** Stand-in for the MTOP gateway SDK's MtopListener: the common type of every listener a gateway call reports to. */
package mtopsdk.mtop.common;

public interface MtopListener {
}
