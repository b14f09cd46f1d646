/*
 * Collects filter nodes in insertion order and serialises them into a filter-graph description
 * string. addNode stamps each node with its list index, and connect records an edge on both ends.
 * getString names each edge with a pad label "[P<from>_<to>]", so the producer's output and the
 * consumer's input share one label. The typed add methods fill in a node's fields and register it.
 */
package com.taobao.taopai.media.ff.lavfi;

import android.support.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class AVFilterGraphBuilder
{
    private boolean appendSuffix;
    private final ArrayList<NodeCreateInfo> nodeList;

    public AVFilterGraphBuilder()
    {
        nodeList=new ArrayList<NodeCreateInfo>();
    }

    public <T extends NodeCreateInfo> T addNode(T create_info)
    {
        // The index is the node's list position and is used in pad labels, so every node must go
        // through this method before connect or getString.
        create_info.index=nodeList.size();
        nodeList.add(create_info);
        return create_info;
    }

    /**
     * a is the producer and b the consumer; connecting the same pair twice writes duplicate
     * labels.
     */
    public void connect(NodeCreateInfo a,NodeCreateInfo b)
    {
        a.addOut(b);
        b.addIn(a);
    }

    public String getString()
    {
        // With no nodes, builder stays null and the final toString throws NullPointerException.
        StringBuilder builder=null;

        for(NodeCreateInfo ci : nodeList){
            if(null==builder){
                builder=new StringBuilder();
            }else{
                // Filters are separated only by commas; the links between them come solely from
                // matching pad labels.
                builder.append(",");
            }

            for(NodeCreateInfo item : ci.inList){
                // Example: node 2 fed by node 0 begins with "[P0_2]", the same label node 0 writes
                // after its own arguments.
                builder.append("[P"+item.index+"_"+ci.index+"]");
            }

            builder.append(ci.name);

            // When set, each filter name gets "@" plus its id, or its index if id is null, for
            // example "amix@2".
            if(appendSuffix){
                builder.append("@");
                if(null != ci.id){
                    builder.append(ci.id);
                }else{
                    builder.append(ci.index);
                }
            }

            builder.append("=");

            // Arguments form a flat array with keys at even indices and values at odd indices; an
            // odd length throws on args[i+1].
            Object[] args=ci.getArguments();
            if(null!=args){
                for(int i=0;i<args.length;i+=2){
                    String k=(String)args[i];
                    Object v=args[i+1];
                    builder.append(k);
                    builder.append("=");
                    // Array values are written space-separated and each pair ends with ":", so key
                    // k with int[]{44100} gives "k=44100 :".
                    if(v.getClass().isArray()){
                        int length=Array.getLength(v);
                        for(int j=0;j<length;j++){
                            Object item=Array.get(v,j);
                            builder.append(item);
                            builder.append(" ");
                        }
                    }else{
                        builder.append(v);
                    }
                    builder.append(":");
                }
            }

            for(NodeCreateInfo item : ci.outList){
                builder.append("[P"+ci.index+"_"+item.index+"]");
            }
        }

        return builder.toString();
    }

    /**
     * Creates and registers an unconnected source node from the given audio parameters; the caller
     * links it with connect.
     */
    public AudioBufferSource addAudioSource(int sample_rate,int sample_format,long ch_layout,int channels)
    {
        AudioBufferSource asrc=new AudioBufferSource();

        asrc.sampleRate=sample_rate;
        asrc.isampleFormat=sample_format;
        asrc.ichannelLayout=ch_layout;
        asrc.channelCount=channels;

        return addNode(asrc);
    }

    public AudioOutputFormat addAudioOutputFormat(int sample_rate,int sample_format,long ch_layout)
    {
        AudioOutputFormat aformat=new AudioOutputFormat();

        // A rate of 0, a format of -1 and a layout of 0 each mean unconstrained, and the matching
        // list stays unset.
        if(0!=sample_rate) aformat.sampleRateList=new int[]{ sample_rate };
        if(-1!=sample_format) aformat.isampleFormatList=new int[]{ sample_format };
        if(0L!=ch_layout) aformat.ichannelLayoutList=new long[]{ ch_layout };

        return addNode(aformat);
    }

    public AudioBufferSink addAudioSink()
    {
        AudioBufferSink asink=new AudioBufferSink();
        return addNode(asink);
    }

    /**
     * duration may be null and is stored as given.
     */
    public AudioMix addAudioMix(@Nullable String duration)
    {
        AudioMix amix=new AudioMix();
        amix.duration=duration;
        return addNode(amix);
    }
}
