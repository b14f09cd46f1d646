/*
 * Joins media files into one output through a native handle opened on the output path. configure
 * registers an input path, and append adds the span from inPointUs to outPointUs of an input,
 * placed at startTimeUs on the output timeline. finish completes the output and close frees the
 * handle. Every native call returns a negative code on failure, which is raised as an IOException.
 * Once close has zeroed the handle, configure, append and finish throw IllegalStateException.
 */
package com.taobao.taopai.media;

import java.io.Closeable;
import java.io.IOException;

public
class NativeMediaJoiner implements Closeable
{
	public
	NativeMediaJoiner(final String outPath)
	throws IOException
	{
		// Null paths are rejected in Java so they never reach the native call.
		if( null == outPath ) {
			throw new NullPointerException();
		}
		
		this.nPtr = nInitialize(outPath);

		if( 0 == this.nPtr ){
			throw new IOException();
		}
	}

	public
	void configure(final String inPath)
	throws IOException
	{
		if( 0 == this.nPtr ) {
			throw new IllegalStateException();
		}

		if( null == inPath ) {
			throw new NullPointerException();
		}

		final int rv = nConfigure(nPtr,inPath);
		if( rv < 0 ){
			throw new IOException("" + rv);
		}
	}

	public
	void append(
			final String inPath,
			final long inPointUs,
			final long outPointUs,
			final long startTimeUs)
	throws IOException
	{
		if( 0 == this.nPtr ) {
			throw new IllegalStateException();
		}

		if( null == inPath ) {
			throw new NullPointerException();
		}

		// All times are microseconds, as the parameter names give.
		final int rv = nAppend(nPtr,inPath,inPointUs,outPointUs,startTimeUs);
		if( rv < 0 ){
			throw new IOException("" + rv);
		}
	}


	public void finish() throws IOException {
		if( 0 == this.nPtr ) {
			throw new IllegalStateException();
		}

		final int rv = nFinish(this.nPtr);
		if( rv < 0 ){
			throw new IOException("" + rv);
		}
	}

	@Override
	public
	void close()
	{
		// Zeroing the handle makes repeated close and finalize calls harmless.
		if( 0 != this.nPtr ){
			nClose(this.nPtr);
			this.nPtr = 0;
		}
	}

	@Override
	protected
	void finalize()
	{
		this.close();
	}

	private static native long nInitialize(final String outPath);
	private static native int nConfigure(final long nPtr,final String inPath);
	private static native int nAppend(final long nPtr,final String inPath,long inPointUs,long outPointUs,long startTimeUs);
	private static native int nFinish(final long nPtr);
	private static native void nClose(final long nPtr);

	private long nPtr;
}
