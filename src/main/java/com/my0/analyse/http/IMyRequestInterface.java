/*
 * Declares the four form-encoded POST endpoints Retrofit implements for HttpRequest, one per event
 * type; each method sends every map entry as a form field and picks the server action through the
 * query string in its path.
 */
package com.my0.analyse.http;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMyRequestInterface {
    @FormUrlEncoded
    @POST("/analyseSdk/?c=user&m=active")
    Call<ResponseBody> active(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/analyseSdk/?c=user&m=register")
    Call<ResponseBody> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/analyseSdk/?c=user&m=login")
    Call<ResponseBody> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/analyseSdk/?c=order&m=add")
    Call<ResponseBody> order(@FieldMap Map<String, String> map);
}
