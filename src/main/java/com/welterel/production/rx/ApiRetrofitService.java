/*
 * Declares the HTTP endpoints as a Retrofit interface. Retrofit generates the implementation and
 * resolves each relative path against its base URL. Every method returns an RxJava Observable, so
 * no request goes out until something subscribes. Most replies are parsed into the shared Result
 * wrapper, while OBDCarCheck uses Result2 and downloadFile exposes the raw Response. Parameters
 * travel three ways depending on their annotation: @Query in the URL, @Field in a form-encoded
 * body, and @Body objects serialized by the configured converter. uploadFile sends a multipart
 * part. The encryption call depends on a token obtained from getTokenByJson, so getTokenByJson has
 * to complete first.
 */
package com.welterel.production.rx;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.Result2;
import com.welterel.production.mvp.modle.body.BindVehicleBody;
import com.welterel.production.mvp.modle.body.BindVehicleLogBody;
import com.welterel.production.mvp.modle.body.CheckResultBody;
import com.welterel.production.mvp.modle.body.FileBody;
import com.welterel.production.mvp.modle.body.ObdCarCheckBody;
import com.welterel.production.mvp.modle.body.SendCodeBody;
import com.welterel.production.mvp.modle.body.UpdatePwdBody;
import com.welterel.production.mvp.modle.body.VehicleOpsLockBody;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiRetrofitService {
    /**
     * 获取token
     * @return
     */
    @GET("sys/security/getTokenByJson")
    Observable<Result> getTokenByJson();

    /**
     * 使用对称加密算法对json串进行加密
     * @param  encrypts encrypt中填写明文
     *         token  getTokenByJson接口获取到的token值
     * @return
     */
    @FormUrlEncoded
    @POST("sys/security/encrypt")
    Observable<Result> encryptPhonePwd(@Field("encrypts") String encrypts,
                                        @Query("token") String token);

    /**
     * 登录
     * @param
     *   loginName
     *   password
     *   platformType
     * @return
     */
    @POST("sys/login")
    Observable<Result> PostLogin(@Query("loginName") String loginName,
                                 @Query("password") String password,
                                 @Query("platformType") int platformType);
    /**
     * 效验手机号是否存在
     * @param
     *  mobile手机号
     * @return
     */
    @GET("produce-app/produceappUser/checkPhoneExits")
    Observable<Result> checkPhoneExits(@Query("mobile") String mobile);


    /**
     * sendMessage
     * @param
     *  mobilePhone
     * @return
     */
    @POST("gateway/sms/generateCode")
    Observable<Result> SendCodeBody(@Body SendCodeBody sendCodeBody);


    /**
     * 忘记密码
     * @param
     *   mobile
     *   smsCode
     *   passWord
     * @return
     */
    @FormUrlEncoded
    @POST("produce-app/produceappUser/forgetPwd")
    Observable<Result> forgetPwd(@Field("mobile") String mobile,
                                 @Field("smsCode") String smsCode,
                                 @Field("passWord") String passWord);

    /**
     * 修改密码
     * @param
     *   smsCode
     *   passWord
     *   userId
     * @return
     */
    @POST("produce-app/produceappUser/updatePwd")
    Observable<Result> updatePwd(@Body UpdatePwdBody updatePwdBody);


    /**
     * 绑定vin
     * @param
     *   bindingDevice
     *   terminalCode
     *   vehicleId
     *   vin
     * @return
     */
    @POST("produce-app/baseVehicle/bind")
    Observable<Result> baseVehicleBind(@Body BindVehicleBody bindVehicleBody);


    /**
     * 查询绑定记录
     * @param
     *   deviceCode
     *   page
     *   limit
     * @return
     */
    @POST("tsp/bindvehiclelog/list")
    Observable<Result> queryVehicleBindingRecordList(@Body BindVehicleLogBody bindVehicleLogBody);

    /**
     * 查询车辆信息
     * @param
     *  vin
     * @return
     */
    @GET("produce-app/baseVehicle/queryInfo")
    Observable<Result> queryVehicleInfo(@Query("vin") String vin);

    //绑定VIN码前端查询vin绑定信息
    @GET("produce-app/baseVehicle/vehicleBindQueryInfo")
    Observable<Result> vehicleBindQueryInfo(@Query("vin") String vin);

    /**
     * 查询车辆单片机节点信息-终端信息
     * @param
     *  deviceCode
     * @return
     */
    @GET("produce-app/terminal/queryInfo")
    Observable<Result> vehicleQueryTerminalInfo(@Query("deviceCode") String deviceCode);

    /**
     * 终端锁车
     * @param
     *  deviceCode
     * @return
     */
    @POST("produce-app/vehicleOps/lock")
    Observable<Result> vehicleOpsLock(@Body VehicleOpsLockBody vehicleOpsLockBody);



    /**
     * 上传图片文件
     * @param
     *  projectId
     *  fileTypeId
     *  file
     * @return
     */
    @Multipart
    @POST("gateway/file/upload")
    Observable<Result> uploadFile(@Query("projectId") int projectId,
                                  @Query("fileTypeId") int fileTypeId,
                                  @Part MultipartBody.Part file);

    /**
     * 校验结果上传
     * @param
     * @return
     */
    @POST("produce-app/checkResult/save")
    Observable<Result> checkResultSave(@Body CheckResultBody checkResultBody);

    /**
     * 校验结果查询
     * @param
     * @return
     */
    @POST("produce-app/checkResult/queryPartsInfo")
    Observable<Result> queryPartsInfo(@Query("vin") String vin);

    /**
     * 校验结果记录查询
     * @param
     * @return
     */
    @GET("produce-app/checkResultRecord/queryCheckResultRecordList")
    Observable<Result> queryCheckResultRecordList(@Query("checkResultTime") String checkResultTime,
                                                  @Query("vin") String vin,
                                                  @Query("qualifiedNg") Integer qualifiedNg,
                                                  @Query("operator") String operator,
                                                  @Query("page") Integer page,
                                                  @Query("limit") Integer limit);

    //重新索取源数据
    @GET("produce-app/checkResultRecord/retryProduce")
    Observable<Result> retryProduce(@Query("id") int id);

    //重新上传值系统
    @GET("produce-app/checkResultRecord/retryQuality")
    Observable<Result> retryQuality(@Query("id") int id);

    //采集专检数据项设备
    @GET("produce-app/specialCheck/list")
    Observable<Result> specialCheckInfo();


    /**
     * 获取最新APP版本 检查更新
     * @param
     *   appType
     * @return
     */
    @GET("mobile-app/appUser/updatedAppVersion")
    Observable<Result> updatedAppVersion(@Query("appType") int appType,
                                         @Query("systemType") int systemType);


    /**
     * PostUserImage
     * @param
     * @return
     */
    @POST("produce-app/produceappUser/updateIcon")
    Observable<Result> PostUserImage(@Body FileBody fileBody);

    /**
     * OBD碰撞车辆
     * @param
     * @return
     */
    @POST("api/Colect/OBD_CarCheck")
    Observable<Result2> OBDCarCheck(@Body ObdCarCheckBody obdCarCheckBody);


    @POST("gateway/file/getEfsServerAddr")
    Observable<Result> getEfsServerAddr();

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);




}
