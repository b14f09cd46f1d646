/*
 * Fetches a URL with an HTTP GET and returns the body as one string, or an empty string on any
 * failure, including a status other than 200.
 */
package com.evrinex.valrinor.util.network;

import com.evrinex.valrinor.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResourceDownloader {

	public static String downloadString(String urlString) {

		StringBuilder sb = new StringBuilder();
		HttpURLConnection urlConnection = null;
		BufferedReader bufferedReader = null;

		try {
			URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.setDoInput(true);
			// Both timeouts are 10000 ms, so a stalled connect or read throws into the catch below
			// and the caller gets "".
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);

			// start conecting
			final int responseCode = urlConnection.getResponseCode();
			// finish conecting
			if (responseCode != HttpURLConnection.HTTP_OK) {
				urlConnection.disconnect();
				// Any status other than 200, such as a redirect or 204, is thrown here and so ends
				// in the empty-string return.
				throw new IOException(urlConnection.getResponseMessage());
			}

			// set input steam reader
			bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));

			String line;
			// readLine drops line terminators, so a body "a\nb" comes back as "ab".
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
			}

			return sb.toString();

		} catch (Exception e) {
			Log.e("ServerApiManager", "ClientProtocolException");
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}

			if (bufferedReader != null) {

				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Reached only after an exception, so an empty 200 body and a failure look the same to the
		// caller.
		return "";
	}
}
