/**
 * Stand-in for the process-interaction library's IpcMessage: the business a message is for and the
 * Android message it carries, parcelable to cross processes.
 */
package com.taobao.process.interaction.data;

import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

public class IpcMessage implements Parcelable {
    public String biz;
    public Message bizMsg;

    public IpcMessage() {
    }

    protected IpcMessage(Parcel in) {
        biz = in.readString();
        bizMsg = in.readParcelable(Message.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(biz);
        dest.writeParcelable(bizMsg, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IpcMessage> CREATOR = new Creator<IpcMessage>() {
        @Override
        public IpcMessage createFromParcel(Parcel in) {
            return new IpcMessage(in);
        }

        @Override
        public IpcMessage[] newArray(int size) {
            return new IpcMessage[size];
        }
    };
}
