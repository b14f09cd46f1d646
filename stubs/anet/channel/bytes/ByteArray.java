/** Stand-in for the network SDK's ByteArray: a byte buffer with the length of the data it holds. */
package anet.channel.bytes;

public class ByteArray {

    private final byte[] buffer;
    private int dataLength;

    private ByteArray(byte[] buffer, int dataLength) {
        this.buffer = buffer;
        this.dataLength = dataLength;
    }

    public static ByteArray create(int length) {
        return new ByteArray(new byte[length], 0);
    }

    public static ByteArray wrap(byte[] data) {
        return data == null ? create(0) : new ByteArray(data, data.length);
    }

    public static ByteArray wrap(byte[] data, int length) {
        return new ByteArray(data, length);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getBufferLength() {
        return buffer.length;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }
}
