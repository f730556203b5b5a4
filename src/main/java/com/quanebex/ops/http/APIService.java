/*
 * Declares the Retrofit contract for the backend's account, organisation, file-upload and
 * application-list endpoints. Each method pairs an HTTP verb with a path relative to the Retrofit
 * base URL. Each returns a Flowable of BaseResult, typed with a bean when the reply carries a
 * payload. A phone number or an organisation or tenant id is put into the {phone} or {id} segment
 * of the path. The POST calls take a RequestBody built by the caller, and the upload sends a
 * single multipart part.
 */
package com.quanebex.ops.http;

import com.quanebex.ops.base.BaseResult;
import com.quanebex.ops.bean.AppsBean;
import com.quanebex.ops.bean.OrgBean;
import com.quanebex.ops.bean.UserInfoBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface APIService {
    /**
     * Fields of an interface are implicitly public static final, so this flag and the host strings
     * below are constants read as APIService.isDebug and so on, with no instance needed.
     */
    public static final boolean isDebug = true;

    /**
     * Ends in a slash, which Retrofit needs in a base URL so relative paths such as
     * "cec-saas-basic-account/..." are appended to it.
     */
    String Host = "http://api.example/api/";

    String UploadHost = "";

    /**
     * Holds the same address as Host.
     */
    String HeadHost = "http://api.example/api/";

    // 获取注册手机验证码
    @GET("cec-saas-basic-account/account/register/send_register_code/{phone}")
    Flowable<BaseResult> sendRegisterSMSCode(@Path("phone") String phone);

    //验证注册验证码
    @POST("cec-saas-basic-account/account/register2/check_register_code")
    Flowable<BaseResult> checkRegisterSMSCode(@Body RequestBody body);

    //注册
    @POST("cec-saas-basic-account/account/register2")
    Flowable<BaseResult> register(@Body RequestBody body);

    //密码登录
    @POST("cec-saas-basic-account/account/login/login_with_pwd")
    Flowable<BaseResult> login(@Body RequestBody body);

    //获取用户信息
    @GET("cec-saas-basic-account/account/current")
    Flowable<BaseResult<UserInfoBean>> getUserInfo();

    //发送找回密码的验证码
    @POST("cec-saas-basic-account/account/forget/send_forget_code")
    Flowable<BaseResult> sendForgetPassSMSCode(@Body RequestBody body);

    //校验找回密码的验证码
    @POST("cec-saas-basic-account/account/forget/check_phone")
    Flowable<BaseResult> checkForgetPassSMSCode(@Body RequestBody body);

    //重设密码
    @POST("cec-saas-basic-account/account/forget/reset_passwd")
    Flowable<BaseResult> resetPassword(@Body RequestBody body);

    //修改密码
    @POST("cec-saas-basic-account/account/current/reset_passwd")
    Flowable<BaseResult> alterPassword(@Body RequestBody body);

    //登出
    @GET("cec-saas-basic-account/account/logout")
    Flowable<BaseResult> outLogin();

    //获取所属机构列表
    @GET("cec-saas-basic-manager-organ/organ/list/current")
    Flowable<BaseResult<List<OrgBean>>> getOrgList();

    //切换所属机构
    @GET("cec-saas-basic-manager-organ/organ/switch/{id}")
    Flowable<BaseResult> updateOrg(@Path("id") String orgId);

    //初始化租户库
    @GET("cec-saas-basic-manager-organ/organ/switch/init_tenant/{id}")
    Flowable<BaseResult> getNewOrgInfo(@Path("id") String tenant_id);

    //上传图片
    @Multipart
    @POST("cec-file/oss/upload")
    Flowable<BaseResult> uploadImg(@Part MultipartBody.Part file);

    //更新头像
    @POST("cec-saas-basic-account/account/current")
    Flowable<BaseResult> alterHeadimg(@Body RequestBody body);

    //获取机构应用列表
    @POST("cec-saas-manager-organ/app/page")
    Flowable<BaseResult<AppsBean>> getOrgApps(@Body RequestBody body);
}
