/** Stand-in for the MTOP gateway SDK's network RequestBody: the bytes a request sends, with their content type. */
package mtopsdk.network.domain;

import java.io.IOException;
import java.io.OutputStream;

public abstract class RequestBody {

    public abstract String contentType();

    public abstract void writeTo(OutputStream out) throws IOException;

    public static RequestBody create(final String contentType, final byte[] content) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content);
            }
        };
    }
}
