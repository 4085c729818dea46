/*
 * Declares the server endpoints as Retrofit calls for accounts, phone codes, notices and banners,
 * coin transfers and records, power rankings, invitations and file transfer. Nearly all are POSTs.
 * Those with parameters are form-encoded through @Field, so CommonParamsInterceptor sees a
 * FormBody. Parameterless POSTs still send an empty body, so they also receive the common headers.
 * Results are wrapped in ApiResponse, whose code LoginRedirectInterceptor checks before the
 * converter reads the body. downloadFile is the only call that returns a raw ResponseBody.
 */
package com.zalmelia.legaltown.network;

import com.zalmelia.legaltown.energy.Account;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Article;
import com.zalmelia.legaltown.energy.Attachment;
import com.zalmelia.legaltown.energy.Banner2;
import com.zalmelia.legaltown.energy.BannerItem;
import com.zalmelia.legaltown.energy.Category;
import com.zalmelia.legaltown.energy.CategoryInfo;
import com.zalmelia.legaltown.energy.Comment;
import com.zalmelia.legaltown.energy.Detail;
import com.zalmelia.legaltown.energy.DetailInfo;
import com.zalmelia.legaltown.energy.PowerInfo;
import com.zalmelia.legaltown.energy.Profile;
import com.zalmelia.legaltown.energy.Record;
import com.zalmelia.legaltown.energy.Upload;
import com.zalmelia.legaltown.energy.UserInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取公告列表
     */
    @FormUrlEncoded
    @POST("/notice/getNoticeList")
    Call<ApiResponse<List<BannerItem>>> getNoticeList(@Field("location") String location);


    /**
     * 注册登录
     */
    @FormUrlEncoded
    @POST("/user/registerAndLogin")
    Call<ApiResponse<UserInfo>> registerAndLogin(@Field("phone") String phone,
                                                 @Field("code") String code,
                                                 @Field("loginMode") String loginMode);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/sms/getPhoneCode")
    Call<ApiResponse<Object>> getPhoneCode(@Field("phone") String phone,
                                           @Field("type") String type);

    /**
     * 获取banner列表
     */
    @FormUrlEncoded
    @POST("/banner/getBannerList")
    Call<ApiResponse<List<CategoryInfo>>> getBannerList(@Field("location") String location);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("/user/updateUserInfo")
    Call<ApiResponse<UserInfo>> updateUserInfo(@Field("userId") String userId,
                                               @Field("name") String userName,
                                               @Field("avatar") String avatar,
                                               @Field("userCode") String code);

    /**
     * 文件上传
     */
    @Multipart
    @POST("/fileUpload/uploadFile")
    Call<ApiResponse<Upload>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 通过用户id获取
     */
    @FormUrlEncoded
    @POST("/user/findByTid")
    Call<ApiResponse<UserInfo>> findByTid(@Field("userId") String userId);


    /**
     * 判断是否是新版本
     */
    @FormUrlEncoded
    @POST("/banner/judgeIsNewVersionOrNot")
    Call<ApiResponse<Profile>> judgeIsNewVersion(@Field("number") String versionCode,
                                                 @Field("platform") String phoneType);


    /**
     * 获取服务列表
     */
    @POST("/serve/getServeList")
    Call<ApiResponse<List<Banner2>>> getServeList();


    /**
     * 获取专享任务
     */
    @POST("/serve/getExclusiveTaskList")
    Call<ApiResponse<List<Banner2>>> getExclusiveTaskList();

    /**
     * 下载文件
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * 保存代币流转信息
     */
    @FormUrlEncoded
    @POST("/coinRecord/saveCoinRecord")
    Call<ApiResponse<Account>> saveCoinRecord(@Field("fromUserId") String fromUserId,
                                              @Field("toUserId") String toUserId,
                                              @Field("coinNum") String coinNum,
                                              @Field("source") String source,
                                              @Field("remark") String remark,
                                              @Field("tradePwd") String tradePwd,
                                              @Field("fee") String fee);

    /**
     * 根据uuid获取代币流转记录
     */
    @FormUrlEncoded
    @POST("/coinRecord/getCoinRecordByUserUUID")
    Call<ApiResponse<List<Account>>> getCoinRecordByUserUUID(@Field("fromUserId") String fromUserId,
                                                             @Field("pageNum") String pageNum,
                                                             @Field("pageSize") String pageSize);


    /**
     * 获取用户代币
     */
    @FormUrlEncoded
    @POST("/coin/userGetCoin")
    Call<ApiResponse<Article>> getUserCoin(@Field("userId") String userId);


    /**
     * 获取代币服务费
     */
    @POST("/coinRecord/getFeeByCoinNum")
    Call<ApiResponse<Double>> getFeeByCoinNum();

    /**
     * 查找
     */
    @FormUrlEncoded
    @POST("/user/findByEthAddress")
    Call<ApiResponse<UserInfo>> findByEthAddress(@Field("ethAddress") String ethAddress);

    /**
     * 创建JWT
     */
    @FormUrlEncoded
    @POST("/user/createJWT")
    Call<ApiResponse<String>> createJWT(@Field("userId") String userId,
                                        @Field("type") String type);

    /**
     * 获取用户算力
     */
    @FormUrlEncoded
    @POST("/power/userGetPower")
    Call<ApiResponse<PowerInfo>> getUserPower(@Field("userId") String userId);


    /**
     * 微信验证码验证
     */
    @FormUrlEncoded
    @POST("wechat/codeVerification")
    Call<ApiResponse<String>> codeVerification(@Field("code") String code);


    /**
     * 创建币列表
     */
    @FormUrlEncoded
    @POST("/createCoin/userGetPowerList")
    Call<ApiResponse<List<Attachment>>> getUserPowerList(@Field("userId") String userId);


    /**
     * 更新创建币领取时间
     */
    @FormUrlEncoded
    @POST("/createCoin/updateReceiveTimeById")
    Call<ApiResponse<String>> updateCreateCoinReceiveTime(@Field("cid") String cid,
                                                          @Field("userId") String userId);

    /**
     * 获取人口信息
     */
    @POST("/user/findPopulationNum")
    Call<ApiResponse<DetailInfo>> findPopulationNum();


    /**
     * 获取推广赚币
     */
    @POST("/promotePower/updateReceiveTimeById")
    Call<ApiResponse<List<Category>>> updatePromoteReceiveTime();

    /**
     * 获取宝藏
     */
    @FormUrlEncoded
    @POST("/user/getTreasure")
    Call<ApiResponse<Record>> getTreasure(@Field("userId") String userId,
                                          @Field("startStatus") String startStatus);

    /**
     * 获取邀请信息
     */
    @FormUrlEncoded
    @POST("/user/findInvitationByTid")
    Call<ApiResponse<Detail>> findInvitationByTid(@Field("userId") String userId);


    /**
     * 获取公众号信息
     */
    @POST("/wechat/getWeChatContent")
    Call<ApiResponse<String>> getWeChatContent();


    /**
     * 修改代币密码
     */
    @FormUrlEncoded
    @POST("/user/resetTradePwd")
    Call<ApiResponse<Object>> resetTradePwd(@Field("userId") String userId,
                                            @Field("phone") String phone,
                                            @Field("tradePwd") String tradePwd,
                                            @Field("code") String code);


    /**
     * 排行榜
     */
    @FormUrlEncoded
    @POST("/power/getPowerRankings")
    Call<ApiResponse<List<Comment>>> getPowerRankings(@Field("pageNum") String pageNum,
                                                      @Field("pageSize") String pageSize);

    /**
     * 获取用户算力记录
     */
    @FormUrlEncoded
    @POST("/power/getPowerRecordList")
    Call<ApiResponse<List<PowerInfo>>> getPowerRecordList(@Field("userId") String userId,
                                                          @Field("pageNum") String pageNum,
                                                          @Field("pageSize") String pageSize);


}
