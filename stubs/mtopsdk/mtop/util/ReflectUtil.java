/** Stand-in for the MTOP gateway SDK's ReflectUtil: reads a request bean into an MtopRequest (same rules as MtopConvert). */
package mtopsdk.mtop.util;

import mtopsdk.mtop.domain.MtopRequest;

public class ReflectUtil {

    public static MtopRequest convertToMtopRequest(Object input) {
        return MtopConvert.inputDoToMtopRequest(input);
    }
}
