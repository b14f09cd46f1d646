/**
 * Stand-in for the artisan module's IArtisanTimeListener: gives the server time that the data
 * managers compare start and end times with.
 */
package com.taobao.android.artisan;

public interface IArtisanTimeListener {
    long getServerTime();
}
