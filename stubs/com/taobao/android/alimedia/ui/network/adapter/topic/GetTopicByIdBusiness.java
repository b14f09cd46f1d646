package com.taobao.android.alimedia.ui.network.adapter.topic;

import android.content.Context;

import com.taobao.android.alimedia.ui.network.mtop.BaseBusiness;
import com.taobao.android.alimedia.ui.network.mtop.BaseRequest;
import com.taobao.android.alimedia.ui.network.mtop.BaseResponse;
import com.taobao.android.alimedia.ui.network.mtop.IBusinessListener;
import com.taobao.android.alimedia.ui.network.mtop.topic.TopicModel;

/**
 * Stand-in for the video-effects library's material lookup: asks the gateway for one material
 * (topic) by its id, under a gateway API name of our own (the code names none), and hands its
 * answer (a TopicModel, whose extraInfo holds the downloadUrl) to the listener.
 */
public class GetTopicByIdBusiness extends BaseBusiness {
    public static final String API_NAME = "alimedia.material.topic.get";

    public GetTopicByIdBusiness(Context context) {
        super(context);
    }

    public void getTopicById(String id, IBusinessListener<TopicModel> listener) {
        GetTopicByIdRequest request = new GetTopicByIdRequest();
        request.API_NAME = API_NAME;
        request.tid = id;
        request(request, listener);
    }

    @Override
    protected Class<? extends BaseResponse> getResponseClazz() {
        return GetTopicByIdResponse.class;
    }

    public static class GetTopicByIdRequest extends BaseRequest {
        public String tid;
    }

    public static class GetTopicByIdResponse extends BaseResponse {
        public TopicModel data;

        @Override
        public Object getData() {
            return data;
        }

        public void setData(TopicModel data) {
            this.data = data;
        }
    }
}
