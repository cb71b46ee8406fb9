// Stands in for okhttputils' GetBuilder (not served): a GET with the parameters in the query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            httpUrl.addQueryParameter(p.getKey(), p.getValue());
        }
        return new RequestCall(new Request.Builder().url(httpUrl.build()).tag(tag).build(), id);
    }
}
