/*
 * Audio player events, each carrying an int position argument.
 */
package com.taobao.taopai.business.music;

public interface IAudioPlayListener {

    void audioPrepared(int position);

    void audioPlay(int position);

    void audioReset(int position);

    void audioComplete(int position);

    void audioReleased(int position);

}
