/*
 * Declares the server's HTTP endpoints as Retrofit methods. RetrofitManager turns the interface
 * into a service against Constant.URL with a Gson converter, so each Call parses a successful JSON
 * answer into the bean type named in its generic parameter. Every path begins with a slash, so
 * Retrofit resolves it from the root of the base URL's host and drops any path the base URL
 * carries. Methods taking a RequestBody send it as given, for example the {"code": ...} JSON that
 * PostBody.toBody builds. Methods typed Call<Object> leave Gson to map the JSON into generic maps,
 * lists, strings, numbers and booleans.
 */
package com.elsatro.client.httpretrofit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.elsatro.client.bean.AllCitys;
import com.elsatro.client.bean.AllIncome;
import com.elsatro.client.bean.BankInfo;
import com.elsatro.client.bean.CountAllMsg;
import com.elsatro.client.bean.CountMessageData;
import com.elsatro.client.bean.GetProcessBean;
import com.elsatro.client.bean.Grandtotal;
import com.elsatro.client.bean.HelpCenterBean;
import com.elsatro.client.bean.MerchantDataBean;
import com.elsatro.client.bean.MessageData;
import com.elsatro.client.bean.MessageDataItem;
import com.elsatro.client.bean.PhoneCodeBean;
import com.elsatro.client.bean.Purchased;
import com.elsatro.client.bean.RegisterBean;
import com.elsatro.client.bean.ServerBean;
import com.elsatro.client.bean.ShopBean;
import com.elsatro.client.bean.ShopPics;
import com.elsatro.client.bean.ShopType;
import com.elsatro.client.bean.TakeMoney;
import com.elsatro.client.bean.Upgradelog;
import com.elsatro.client.bean.UploadFileBean;
import com.elsatro.client.bean.UserHaveMerchantData;
import com.elsatro.client.bean.UserIncomeGrandTotal;
import com.elsatro.client.bean.UserIncomeLogOut;
import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.bean.UserMessage;
import com.elsatro.client.bean.UserShopCity;
import com.elsatro.client.bean.UserShopCountAll;
import com.elsatro.client.bean.UserTakemoneyConfig;
import com.elsatro.client.bean.WithDrawBean;
import com.elsatro.client.bean.WithDrawMoney;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * retrofit请求
 */

public interface RetrofitInterface {

    @GET("/agreement/{key}")
    Call<ServerBean> agreementkey(@Path("key") String key);

    /**
     * 城市列表
     */
    @GET("/citys")
    Call<AllCitys> citys();

    /**
     * 帮助中心
     */
    @GET("/helpCenter/all")
    Call<HelpCenterBean> helpCenter(@Query("type") int type);
    /**
     * 店铺类型
     */
    @GET("/shop/shopType")
    Call<ShopType> shoptype();

    /**
     * 前台店铺加载
     */
    @GET("/shop/page")
    Call<ShopBean> shoppage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("name") String name, @Query("state") int state
            , @Query("city") String city
            , @Query("shopType") String shopType
            , @Query("typeId") String typeId);

    /**
     * A null shopId or type is left out of the query string, while pageNo and pageSize are ints
     * and so are always sent, 0 included. For example, shoppics("12", null, 1, 10) requests
     * /shopPic/pics?shopId=12&pageNo=1&pageSize=10. The same rule holds for shoppage above and for
     * the paged queries below: only String parameters can be omitted, and an int filter such as
     * state, type or queryType can never be left out of the request.
     */
    @GET("/shopPic/pics")
    Call<ShopPics> shoppics(@Query("shopId") String shopId,@Query("type") String type, @Query("pageNo")int pageNo,@Query("pageSize")int pageSize);
    /**
     * 获取验证码
     */
    @GET("/sms/send")
    Call<PhoneCodeBean> smsSend(@Query("phone")String phone,@Query("type")int type);

    /**
     * 验证验证码
     */
    @GET("/sms/checkSmsCode")
    Call<CallBackBean> checkSmscode(@Query("phone")String phone,@Query("code")String code,@Query("type") int type);

    /**
     * 添加消息
     */
    @POST("/message/addMessage")
    Call<CallBackBean> addMessage(@Body RequestBody msgBody);

    /**
     *获取消息列表
     */
    @GET("/message/listMessage")
    Call<MessageData> messageuserType(@Query("userType") String userType, @Query("type") String type, @Query("userId") String userId, @Query("pageNo") int pageNo);

    /**
     * 获取用户所有信息
     */
    @GET("/users/{userId}")
    Call<UserMessage> usermessage(@Path("userId") String userId);
    /** 注册接口
     */
    @POST("/users")
    Call<RegisterBean> register(@Body RequestBody body);

    /**
     * 用户登录
     */
    @POST("/users/login")
    Call<UserInfoBean> login(@Body RequestBody body);


    /**
     * 统计所有未读消息
     */
    @GET("/message/countAllUnreadMsg")
    Call<CountAllMsg> countAllUnreadMsg(@Query("userType") String userType,@Query("userId") String userId);


    /**
     * 统计未读消息
     */
    @GET("/message/countUnreadMsg")
    Call<CountMessageData> countUnreadMsg(@Query("userType") String userType,@Query("userId") String userId);

    /**
     * 消息置为已读
     */
    @POST("/message/setToRead")
    Call<Object> setToRead(@Body RequestBody body);

    /**
     * 获取消息详情
     */
    @GET("/message/getMsgDetails")
    Call<MessageDataItem> getMsgDetails(@Query("msgId") String msgId);

    /**
     *用户 修改 nickname
     */

    @PUT("/users/{userId}/nickname")
    Call<CallBackBean>  userNickname(@Path("userId") String userId,@Body RequestBody body);

    /**
     *用户 修改 phone
     */
    @PUT("/users/{userId}/phone")
    Call<Object>  userPhone(@Path("userId") String userId,@Query("phone")String phone,@Query("code")String code);

    /**
     *用户 修改 payPasword
     */
    @PUT("/users/{userId}/payPasword")
    Call<CallBackBean>  payPasword(@Path("userId") String userId,@Body RequestBody body);

    /**
     *用户 忘记密码
     */
    @PUT("/users/credential")
    Call<CallBackBean> forgetusercredential(@Body RequestBody body);


    /**
     * 上传文件
     */
    @Multipart
    @POST("/upload/put")
    Call<UploadFileBean> uploadFile(@Part MultipartBody.Part uploadFile);

    /**
     * 版本更新
     */
    @GET("/upgradeLog/new/{platform}/{type}")
    Call<Upgradelog> upgradeLog(@Path("platform") int platform, @Path("type") int type);

    /**
     * 用户退出
     */
    @POST("/users/{userId}/logout")
    Call<CallBackBean> logout(@Path("userId") String userId, @Body RequestBody body);
    /**
     *查询店铺收入合计
     */
    @GET("/userIncome/grandTotal")
    Call<Grandtotal> userIncomegrandTotal(@Query("shopId")String shopId);

    /**
     *查询店铺收入明细(acquiree)
     */
    @GET("/userIncome/acquiree")
    Call<Purchased> userIncomeacquiree(@Query("shopId")String shopId,@Query("type")int type,@Query("startTime")String startTime
            ,@Query("endTime")String endTime, @Query("monthTime")String monthTime,@Query("page")int pageNo);



    /**
     *查询店铺收入明细(purchased)
     */
    @GET("/userIncome/purchased")
    Call<Purchased> userIncomepurchased(@Query("shopId")String shopId,@Query("type")int type,@Query("startTime")String startTime
            ,@Query("endTime")String endTime, @Query("monthTime")String monthTime,@Query("page")int pageNo);

    /**
     *查询用户收入
     */
    @GET("/userIncome/{userId}")
    Call<TakeMoney> userIncomeper(@Path("userId")String userId,@Query("startTime")String startTime
            ,@Query("endTime")String endTime,@Query("shopId")String shopId,@Query("type")int type, @Query("monthTime")String monthTime,@Query("page")int pageNo);
    /**
     *查询店铺支出获取的明细
     */
    @GET("/userIncome/details")
    Call<GetProcessBean> getProcessdetails(@Query("parentId")String parentId);

    /**
     *店铺全部收入
     */

    @GET("/shop/{shopId}/allIncome")
    Call<AllIncome>allIncome(@Path("shopId")String shopId);

    /**
     * 提现申请
     */
    @POST("/userTakeMoney/{userId}")
    Call<WithDrawBean> userTakemoney(@Path("userId") String userId, @Body RequestBody body);

    /**
     *查询提现金额
     */
    @GET("/userTakeMoney/withdrawMoney/{userId}")
    Call<WithDrawMoney>withdrawMoney(@Path("userId")String userId);

    /**
     * Reads the grand total under /userIncomeLog for one user given in the path and returns
     * UserIncomeGrandTotal. It differs from userIncomegrandTotal, which asks
     * /userIncome/grandTotal with a shopId query and returns Grandtotal. For example,
     * grandtotal("7") requests /userIncomeLog/grandTotal/7. The next method, takemoney, shares the
     * /userTakeMoney/{userId} path with the POST userTakemoney above, so only the HTTP method
     * separates the two requests.
     */
    @GET("/userIncomeLog/grandTotal/{userId}")
    Call<UserIncomeGrandTotal> grandtotal(@Path("userId")String userId);


    /**
     *查询提现记录
     */
    @GET("/userTakeMoney/{userId}")
    Call<TakeMoney> takemoney(@Path("userId")String userId,@Query("startTime")String startTime
            ,@Query("endTime")String endTime,@Query("type")int type, @Query("monthTime")String monthTime,@Query("page")int pageNo);
    /**
     * 添加银行卡信息
     */
    @POST("/users/{userId}/bankInfo")
    Call<CallBackBean> userbankInfo(@Path("userId") String userId, @Body RequestBody body);


    /**
     *解除绑定用户银行卡信息
     */
    @PUT("/users/{userId}/unbindBankInfo")
    Call<CallBackBean> unbindBankInfo(@Path("userId")String userId, @Body RequestBody body);
    /**
     *银行卡信息查询
     */
    @GET("/users/{userId}/bankInfo")
    Call<BankInfo> usergetbankinfo(@Path("userId")String userId);

    /**
     * 验证银行卡数据
     */
    @GET("/banks/check")
    Call<CallBackBean> bankCheck(@Query("cardNo")String cardNo,@Query("name")String name
            ,@Query("phone")String phone
            ,@Query("idCardNo")String idCardNo
            ,@Query("code")String code
            ,@Query("bankId")String bankId);
    /**
     * 提现配置
     */
    @GET("/userTakeMoney/configs")
    Call<UserTakemoneyConfig> userTakemoneyconfigs();

    /**
     *用户 修改 credential
     */
    @PUT("/users/{userId}/credential")
    Call<CallBackBean> usercredential(@Path("userId") String userId, @Body RequestBody body);
    /**
     *用户 提交 phone
     */
    @POST("/users/{userId}/phone")
    Call<Object> userphone(@Path("userId") String userId, @Query("phone") String phone);

    @PUT("/users/{userId}/avatar")
    Call<CallBackBean> userAvatar(@Path("userId") String userId,@Body RequestBody body);
    /**
     *店铺每日收入记录
     */
    @GET("/shop/dailyShopIncomeLogs")
    Call<UserIncomeLogOut> userIncomeLogoutRecords(@Query("shopId") String shopId, @Query("queryType") int queryType
            , @Query("month") String month, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    /**
     *店铺查询
     * 获取店铺详情
     */
    @GET("/shop/{shopId}")
    Call<MerchantDataBean> shopDetail(@Path("shopId") String shopId);

    /**
     *用户关联店铺统计
     */
    @GET("/userShopCount/all/{userId}")
    Call<UserShopCountAll> usershopcountAll(@Path("userId") String userId,@Query("shopId")String shopId);

    /**
     *获取用户关联商家所在城市
     */
    @GET("/userShopCount/city/{userId}")
    Call<UserShopCity> usershopcity(@Path("userId") String userId);

    /**
     * 获取用户关联的商家
     */
    @GET("/userShopCount/{userId}")
    Call<UserHaveMerchantData> userShopCount(@Path("userId")String userId, @Query("shopType")String shopType,
                                            @Query("typeId")String typeId, @Query("cityId")String cityId,
                                            @Query("name")String name,@Query("page")int page);

}
