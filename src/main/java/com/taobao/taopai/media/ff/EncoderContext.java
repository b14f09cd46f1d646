package com.taobao.taopai.media.ff;

abstract class EncoderContext extends CodecContext
{
    protected EncoderContext(int media_type,int codec_id,String name)
    {
        // Subclasses fix media type, codec id and name here; the handle comes from nCreateEncoder.
        nPtr=nCreateEncoder(media_type,codec_id,name);
    }
}
