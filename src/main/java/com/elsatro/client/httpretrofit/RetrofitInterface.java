package com.elsatro.client.httpretrofit;

import a.b.a_2;
import a.b.f;
import a.b.l;
import a.b.o;
import a.b.p;
import a.b.q;
import a.b.s;
import a.b.t;
import a.b_2;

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

import okhttp3.v;
import okhttp3.z;

/**
 * retrofit请求
 */

public interface RetrofitInterface {

    /**
     * The key value fills {key} in the path, so different agreements are fetched by key alone.
     */
    @f(a = "/agreement/{key}")
    b_2<ServerBean> agreementkey(@s(a = "key") String key);

    /**
     * 城市列表
     */
    @f(a = "/citys")
    b_2<AllCitys> citys();

    /**
     * 帮助中心
     */
    @f(a = "/helpCenter/all")
    b_2<HelpCenterBean> helpCenter(@t(a = "type") int type);
    /**
     * 店铺类型
     */
    @f(a = "/shop/shopType")
    b_2<ShopType> shoptype();

    /**
     * 前台店铺加载
     */
    @f(a = "/shop/page")
    b_2<ShopBean> shoppage(@t(a = "pageNo") int pageNo, @t(a = "pageSize") int pageSize
            , @t(a = "name") String name, @t(a = "state") int state
            , @t(a = "city") String city
            , @t(a = "shopType") String shopType
            , @t(a = "typeId") String typeId);

    /**
     * Pictures of one shop, filtered by type and paged with pageNo and pageSize.
     */
    @f(a = "/shopPic/pics")
    b_2<ShopPics> shoppics(@t(a = "shopId") String shopId,@t(a = "type") String type, @t(a = "pageNo")int pageNo,@t(a = "pageSize")int pageSize);
    /**
     * 获取验证码
     */
    @f(a = "/sms/send")
    b_2<PhoneCodeBean> smsSend(@t(a = "phone")String phone,@t(a = "type")int type);

    /**
     * 验证验证码
     */
    @f(a = "/sms/checkSmsCode")
    b_2<CallBackBean> checkSmscode(@t(a = "phone")String phone,@t(a = "code")String code,@t(a = "type") int type);

    /**
     * 添加消息
     */
    @o(a = "/message/addMessage")
    b_2<CallBackBean> addMessage(@a_2 z msgBody);

    /**
     *获取消息列表
     */
    @f(a = "/message/listMessage")
    b_2<MessageData> messageuserType(@t(a = "userType") String userType, @t(a = "type") String type, @t(a = "userId") String userId, @t(a = "pageNo") int pageNo);

    /**
     * 获取用户所有信息
     */
    @f(a = "/users/{userId}")
    b_2<UserMessage> usermessage(@s(a = "userId") String userId);
    /** 注册接口
     */
    @o(a = "/users")
    b_2<RegisterBean> register(@a_2 z body);

    /**
     * 用户登录
     */
    @o(a = "/users/login")
    b_2<UserInfoBean> login(@a_2 z body);


    /**
     * 统计所有未读消息
     */
    @f(a = "/message/countAllUnreadMsg")
    b_2<CountAllMsg> countAllUnreadMsg(@t(a = "userType") String userType,@t(a = "userId") String userId);


    /**
     * 统计未读消息
     */
    @f(a = "/message/countUnreadMsg")
    b_2<CountMessageData> countUnreadMsg(@t(a = "userType") String userType,@t(a = "userId") String userId);

    /**
     * 消息置为已读
     */
    @o(a = "/message/setToRead")
    b_2<Object> setToRead(@a_2 z body);

    /**
     * 获取消息详情
     */
    @f(a = "/message/getMsgDetails")
    b_2<MessageDataItem> getMsgDetails(@t(a = "msgId") String msgId);

    /**
     *用户 修改 nickname
     */

    @p(a = "/users/{userId}/nickname")
    b_2<CallBackBean>  userNickname(@s(a = "userId") String userId,@a_2 z body);

    /**
     *用户 修改 phone
     */
    @p(a = "/users/{userId}/phone")
    b_2<Object>  userPhone(@s(a = "userId") String userId,@t(a = "phone")String phone,@t(a = "code")String code);

    /**
     *用户 修改 payPasword
     */
    @p(a = "/users/{userId}/payPasword")
    b_2<CallBackBean>  payPasword(@s(a = "userId") String userId,@a_2 z body);

    /**
     *用户 忘记密码
     */
    @p(a = "/users/credential")
    b_2<CallBackBean> forgetusercredential(@a_2 z body);


    /**
     * 上传文件
     */
    @l
    @o(a = "/upload/put")
    b_2<UploadFileBean> uploadFile(@q v.b uploadFile);

    /**
     * 版本更新
     */
    @f(a = "/upgradeLog/new/{platform}/{type}")
    b_2<Upgradelog> upgradeLog(@s(a = "platform") int platform, @s(a = "type") int type);

    /**
     * 用户退出
     */
    @o(a = "/users/{userId}/logout")
    b_2<CallBackBean> logout(@s(a = "userId") String userId, @a_2 z body);
    /**
     *查询店铺收入合计
     */
    @f(a = "/userIncome/grandTotal")
    b_2<Grandtotal> userIncomegrandTotal(@t(a = "shopId")String shopId);

    /**
     *查询店铺收入明细(acquiree)
     */
    @f(a = "/userIncome/acquiree")
    b_2<Purchased> userIncomeacquiree(@t(a = "shopId")String shopId,@t(a = "type")int type,@t(a = "startTime")String startTime
            ,@t(a = "endTime")String endTime, @t(a = "monthTime")String monthTime,@t(a = "page")int pageNo);



    /**
     *查询店铺收入明细(purchased)
     */
    @f(a = "/userIncome/purchased")
    b_2<Purchased> userIncomepurchased(@t(a = "shopId")String shopId,@t(a = "type")int type,@t(a = "startTime")String startTime
            ,@t(a = "endTime")String endTime, @t(a = "monthTime")String monthTime,@t(a = "page")int pageNo);

    /**
     *查询用户收入
     */
    @f(a = "/userIncome/{userId}")
    b_2<TakeMoney> userIncomeper(@s(a = "userId")String userId,@t(a = "startTime")String startTime
            ,@t(a = "endTime")String endTime,@t(a = "shopId")String shopId,@t(a = "type")int type, @t(a = "monthTime")String monthTime,@t(a = "page")int pageNo);
    /**
     *查询店铺支出获取的明细
     */
    @f(a = "/userIncome/details")
    b_2<GetProcessBean> getProcessdetails(@t(a = "parentId")String parentId);

    /**
     *店铺全部收入
     */

    @f(a = "/shop/{shopId}/allIncome")
    b_2<AllIncome>allIncome(@s(a = "shopId")String shopId);

    /**
     * 提现申请
     */
    @o(a = "/userTakeMoney/{userId}")
    b_2<WithDrawBean> userTakemoney(@s(a = "userId") String userId, @a_2 z body);

    /**
     *查询提现金额
     */
    @f(a = "/userTakeMoney/withdrawMoney/{userId}")
    b_2<WithDrawMoney>withdrawMoney(@s(a = "userId")String userId);

    /**
     * The userId goes into the path rather than the query string.
     */
    @f(a = "/userIncomeLog/grandTotal/{userId}")
    b_2<UserIncomeGrandTotal> grandtotal(@s(a = "userId")String userId);


    /**
     *查询提现记录
     */
    @f(a = "/userTakeMoney/{userId}")
    b_2<TakeMoney> takemoney(@s(a = "userId")String userId,@t(a = "startTime")String startTime
            ,@t(a = "endTime")String endTime,@t(a = "type")int type, @t(a = "monthTime")String monthTime,@t(a = "page")int pageNo);
    /**
     * 添加银行卡信息
     */
    @o(a = "/users/{userId}/bankInfo")
    b_2<CallBackBean> userbankInfo(@s(a = "userId") String userId, @a_2 z body);


    /**
     *解除绑定用户银行卡信息
     */
    @p(a = "/users/{userId}/unbindBankInfo")
    b_2<CallBackBean> unbindBankInfo(@s(a = "userId")String userId, @a_2 z body);
    /**
     *银行卡信息查询
     */
    @f(a = "/users/{userId}/bankInfo")
    b_2<BankInfo> usergetbankinfo(@s(a = "userId")String userId);

    /**
     * 验证银行卡数据
     */
    @f(a = "/banks/check")
    b_2<CallBackBean> bankCheck(@t(a = "cardNo")String cardNo,@t(a = "name")String name
            ,@t(a = "phone")String phone
            ,@t(a = "idCardNo")String idCardNo
            ,@t(a = "code")String code
            ,@t(a = "bankId")String bankId);
    /**
     * 提现配置
     */
    @f(a = "/userTakeMoney/configs")
    b_2<UserTakemoneyConfig> userTakemoneyconfigs();

    /**
     *用户 修改 credential
     */
    @p(a = "/users/{userId}/credential")
    b_2<CallBackBean> usercredential(@s(a = "userId") String userId, @a_2 z body);
    /**
     *用户 提交 phone
     */
    @o(a = "/users/{userId}/phone")
    b_2<Object> userphone(@s(a = "userId") String userId, @t(a = "phone") String phone);

    /**
     * Avatar change for the user in the path; the new value is carried in the request body.
     */
    @p(a = "/users/{userId}/avatar")
    b_2<CallBackBean> userAvatar(@s(a = "userId") String userId,@a_2 z body);
    /**
     *店铺每日收入记录
     */
    @f(a = "/shop/dailyShopIncomeLogs")
    b_2<UserIncomeLogOut> userIncomeLogoutRecords(@t(a = "shopId") String shopId, @t(a = "queryType") int queryType
            , @t(a = "month") String month, @t(a = "beginDate") String beginDate, @t(a = "endDate") String endDate, @t(a = "pageNo") int pageNo
            , @t(a = "pageSize") int pageSize);

    /**
     *店铺查询
     * 获取店铺详情
     */
    @f(a = "/shop/{shopId}")
    b_2<MerchantDataBean> shopDetail(@s(a = "shopId") String shopId);

    /**
     *用户关联店铺统计
     */
    @f(a = "/userShopCount/all/{userId}")
    b_2<UserShopCountAll> usershopcountAll(@s(a = "userId") String userId,@t(a = "shopId")String shopId);

    /**
     *获取用户关联商家所在城市
     */
    @f(a = "/userShopCount/city/{userId}")
    b_2<UserShopCity> usershopcity(@s(a = "userId") String userId);

    /**
     * 获取用户关联的商家
     */
    @f(a = "/userShopCount/{userId}")
    b_2<UserHaveMerchantData> userShopCount(@s(a = "userId")String userId, @t(a = "shopType")String shopType,
                                            @t(a = "typeId")String typeId, @t(a = "cityId")String cityId,
                                            @t(a = "name")String name,@t(a = "page")int page);

}
