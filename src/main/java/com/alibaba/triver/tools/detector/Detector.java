/*
 * Contract for every detector: detect fills the implementation's Result, then getResult stamps tag
 * and type onto that same object and returns it. detect must therefore run first, or code is still
 * null. Result is Parcelable, written and read field by field in a fixed order.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public interface Detector {

    void detect(Context context);

    Result getResult();


    class Result implements  Parcelable{

        public String tag;          //监测配置项
        public String code;         //结果标记， SUCCESS 表示成功，其它表示失败
        public String message;
        public Type type;           //监测配置项的类型

        public Result() {

        }

        @Override
        public String toString() {
            return "tag:" + tag + " code:" + code + " message:" + message + " type:" + type;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag);
            dest.writeString(code);
            dest.writeString(message);
            // type must be set before writing, which every getResult shown does; a null type
            // throws NullPointerException here. Type does not override toString, so this writes
            // the constant name that valueOf reads back.
            dest.writeString(type.toString());
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; changing the order on
         * either side would shift values into the wrong fields.
         */
        protected Result(Parcel in) {
            tag = in.readString();
            code = in.readString();
            message = in.readString();
            type = Type.valueOf(in.readString());
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    enum Type{
        CORESDK,    //基本能力的依赖组件
        COREENV,    //基本能力依赖的配置环境
        OPTIONSDK   // 可选能力项的依赖
    }
}
