/*
 * Declares the HTTP calls to the IoT SDK endpoints, with the base URL taken from configuration.
 * Responses are decoded through FastJsonConverterFactory into ApiResp wrappers. Every path sits
 * under api/sdk, so ApiSignInterceptor signs each call. Form-encoded methods reach its form
 * branch, while @Body methods are signed on their raw text when the converter produces a json
 * content type.
 */
package com.hp.message.interfaces;

import com.github.lianjiatech.retrofit.spring.boot.annotation.RetrofitClient;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.LogLevel;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.LogStrategy;
import com.hp.message.annotation.ApiSign;
import com.hp.message.convert.FastJsonConverterFactory;
import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiStatusResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The baseUrl placeholder resolves from the hp.iot.api.api-host property, and BASIC logging at
 * INFO records request and response lines.
 */
@RetrofitClient(baseUrl = "${hp.iot.api.api-host}",converterFactories = FastJsonConverterFactory.class,logLevel = LogLevel.INFO,logStrategy = LogStrategy.BASIC)
@ApiSign(include = {"/api/sdk/**"})
public interface RetrofitApiService {

    @GET("api/sdk/getAppProjectList")
    ApiResp<List<ProjectResult>> getAppProjectList();


    @POST("api/sdk/alterProjectTransferStatus")
    @FormUrlEncoded
    ApiResp alterProjectTransferStatus(@Field("projectId") int projectId, @Field("enableTransfer") boolean enableTransfer);


    // Retrofit omits a null query parameter, and the interceptor skips empty values, so a null
    // groupName appears neither in the URL nor in the signature.
    @GET("api/sdk/getGroupList")
    ApiResp<List<GroupResult>> getGroupList(@Query("projectId") int projectId, @Query("groupName") String groupName);


    @POST("api/sdk/addGroup")
    @FormUrlEncoded
    ApiResp addGroup(@Field("projectId") int projectId,
                     @Field("groupName") String groupName,
                     @Field("groupSort") int groupSort,
                     @Field("groupDesc") String groupDesc);


    @POST("api/sdk/alterGroup")
    @FormUrlEncoded
    ApiResp alterGroup(@Field("groupId") int groupId,
                       @Field("groupName") String groupName,
                       @Field("groupSort") int groupSort,
                       @Field("groupDesc") String groupDesc);


    @POST("api/sdk/removeGroupById")
    @FormUrlEncoded
    ApiResp removeGroupById(@Field("groupId") int groupId);


    @GET("api/sdk/getEquiInfo")
    ApiResp<EquiResult> getEquiInfo(@Query("equiId") int equiId);


    @GET("api/sdk/getEquiList")
    ApiResp<List<EquiResult>> getEquiList(@Query("projectId") int projectId,
                                          @Query("groupId") int groupId,
                                          @Query("equiStatus") int equiStatus);


    @GET("api/sdk/getEquiStatusList")
    ApiResp<List<EquiStatusResult>> getEquiStatusList();


    @POST("api/sdk/addEqui")
    ApiResp<AddEquiResult> addEqui(@Body AddEquiParam addEquiParam);


    @POST("api/sdk/addEquiByList")
    ApiResp<List<AddEquiResult>> addEquiByList(@Body List<AddEquiParam> addEquiParams);


    @POST("api/sdk/removeEquiById")
    @FormUrlEncoded
    ApiResp removeEquiById(@Field("equiId") int equiId);


    @POST("api/sdk/removeEquiByIds")
    @FormUrlEncoded
    ApiResp removeEquiByIds(@Field("equiIds") String equiIds);

}
