/** Stand-in for the MTOP gateway SDK's MtopStatsListener: receives each call's statistics (key-value pairs, "seqNo" among them). */
package mtopsdk.mtop.common;

import java.util.Map;

public interface MtopStatsListener {
    void a(Map<String, String> stats);
}
