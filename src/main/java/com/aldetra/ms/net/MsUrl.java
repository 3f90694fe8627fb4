/*
 * Collects the server endpoints as static strings, each built by appending a fixed path to
 * BASE_URL. BASE_URL is read once, when the class is initialised, from the system property
 * ms.base_url, or the built-in default if the property is unset. Every other constant is
 * concatenated from it at that same moment. Because these fields are not compile-time constants,
 * callers read them at runtime, yet all of them keep the property value in force at class
 * initialisation. Setting the property later changes nothing. Paths are grouped by feature, almost
 * all under /api/buyer/.
 */
package com.aldetra.ms.net;

public class MsUrl {
    public static final String BASE_URL=System.getProperty("ms.base_url", "https://shop-api.example");
    public static final String register=BASE_URL+"/api/buyer/login/register";
    public static final String sendVerifyCode=BASE_URL+"/api/buyer/login/send_message_code";
    public static final String checkVerifyCode=BASE_URL+"/api/buyer/login/check_code";
    public static final String login=BASE_URL+"/api/buyer/login/login";
    public static final String findPwd =BASE_URL+"/api/buyer/login/find_passwd";
    public static final String wxLogin =BASE_URL+"/api/buyer/login/login_by_wechat";
    public static final String upload =BASE_URL+"/api/buyer/index/img_upload";
    public static final String updateInfo=BASE_URL+"/api/buyer/user/update_info";
    public static final String notice_status=BASE_URL+"/api/buyer/index/notice_status";
    public static final String submitService  =BASE_URL+"/api/buyer/order/service_apply";

    /**
     * Home, category and shop endpoints; shop_verify sits under the login path group rather than
     * shop.
     */
    public static final String getHomeData =BASE_URL+"/api/buyer/index/index";
    public static final String getClassifyData =BASE_URL+"/api/buyer/goods/cate_list";
    public static final String getGoodInfo=BASE_URL+"/api/buyer/shop/goods_info";
    public static final String getMenuList =BASE_URL+"/api/buyer/shop/shop_menu";
    public static final String shop_verify=BASE_URL+"/api/buyer/login/shop_verify";
    public static final String submitReport=BASE_URL+"/api/buyer/shop/complain";
    public static final String get_publish_info=BASE_URL+"/api/buyer/index/get_publish_info";
    public static final String get_cate_list=BASE_URL+"/api/buyer/index/get_cate_list";

    public static final String commission_list =BASE_URL+"/api/buyer/user/commission_list";
    public static final String search =BASE_URL+"/api/buyer/goods/search";

    /**
     * 购物车相关接口
     */
    public static final String addShopCar =BASE_URL+"/api/buyer/cart/update_cart";
    /**
     * addShopCar uses update_cart while updateCart uses update_cart_multi, so the two similar
     * names reach different endpoints; checkOutOrder and submitOrder also live under the cart
     * path.
     */
    public static final String getCartList =BASE_URL+"/api/buyer/cart/list_cart";
    public static final String updateCart =BASE_URL+"/api/buyer/cart/update_cart_multi";
    public static final String checkOutOrder =BASE_URL+"/api/buyer/cart/check_out";
    public static final String submitOrder =BASE_URL+"/api/buyer/cart/create_order";
    public static final String clearCart =BASE_URL+"/api/buyer/cart/clear_cart";
    /**
     * 周边相关接口
     */
    public static final String getNearShopList=BASE_URL+"/api/buyer/index/shop_list";
    /***
     * 收藏相关接口
     */
    public static final String updateCollect=BASE_URL+"/api/buyer/user/master_collect";
    /**
     * 订单相关接口
     */
    public static final String getOrderList=BASE_URL+"/api/buyer/order/order_list";
    public static final String getOrderDetail=BASE_URL+"/api/buyer/order/order_info";
    public static final String cancelOrder=BASE_URL+"/api/buyer/order/cancel_order";
    public static final String urgeOrder=BASE_URL+"/api/buyer/order/order_remind";
    public static final String receiveOrder=BASE_URL+"/api/buyer/order/order_receive";
    public static final String againOrder=BASE_URL+"/api/buyer/order/order_again";
    public static final String submitComment=BASE_URL+"/api/buyer/order/order_comment";

    /**
     * 我的相关接口
     */
    public static final String getMyWallet=BASE_URL+"/api/buyer/user/user_score";
    public static final String getWalletDetail =BASE_URL+"/api/buyer/user/score_detail";
    public static final String recharge =BASE_URL+"/api/buyer/user/score_charge";
    public static final String feedback=BASE_URL+"/api/buyer/user/feedback";
    public static final String getUserInfo=BASE_URL+"/api/buyer/user/center";
    /**
     * Same path as updateInfo, so both names send requests to one endpoint.
     */
    public static final String editEateryName=BASE_URL+"/api/buyer/user/update_info";
    public static final String getStoreInfo=BASE_URL+"/api/buyer/shop/shop_index";
    public static final String getStoreCommentList=BASE_URL+"/api/buyer/shop/shop_comment";

    public static final String getLevelInfo=BASE_URL+"/api/buyer/user/level_info";
    /**
     * Repeats the path of updateCollect declared above; either name reaches master_collect.
     */
    public static final String master_collect=BASE_URL+"/api/buyer/user/master_collect";
    public static final String user_collect=BASE_URL+"/api/buyer/user/user_collect";
    public static final String user_shop_collect=BASE_URL+"/api/buyer/user/user_shop_collect";
    public static final String user_comment=BASE_URL+"/api/buyer/user/user_comment";
    public static final String user_footer_list =BASE_URL+"/api/buyer/user/user_footer_list";
    public static final String user_footer_delete  =BASE_URL+"/api/buyer/user/user_footer_delete";
    /**
     * getRefundProcess is an order path listed among the user endpoints.
     */
    public static final String getRefundProcess=BASE_URL+"/api/buyer/order/refund_sche";

    /**
     * 会员相关接口
     */
    public static final String team_info=BASE_URL+"/api/buyer/user/team_info";
    public static final String team_list=BASE_URL+"/api/buyer/user/team_list";
    /**
     * user_verify, bindWx and bindThird are login paths although they are listed with the member
     * endpoints.
     */
    public static final String user_verify=BASE_URL+"/api/buyer/login/user_verify";
    public static final String bindWx=BASE_URL+"/api/buyer/login/weixin_bind_mobile";
    public static final String bindThird=BASE_URL+"/api/buyer/login/third_party_bind";
    /**
     * 收货地址相关接口
     */
    public static final String getAddressList=BASE_URL+"/api/buyer/address/address_list";
    public static final String getRegionList=BASE_URL+"/api/buyer/address/region_list";
    public static final String updateAddress=BASE_URL+"/api/buyer/address/address_update";
    public static final String deleteAddress=BASE_URL+"/api/buyer/address/address_del";
    /**
     * getServiceInfo is an order path placed among the address constants.
     */
    public static final String getServiceInfo=BASE_URL+"/api/buyer/order/service_info";
    /**
     * 支付相关接口
     */
    public static final String doPay=BASE_URL+"/api/buyer/order/do_pay";

    /**
     * 帮助中心相关接口
     */
    public static final String getHelpInfo=BASE_URL+"/api/buyer/user/helper_info";
    public static final String getHelpList=BASE_URL+"/api/buyer/user/helper_list";

    /**
     * 关于 相关接口
     */
    public static final String getAgreement=BASE_URL+"/api/buyer/user/about_us";
    /**
     * searchClassify and the constants after it target the goods, index and shop groups despite
     * following the about section.
     */
    public static final String  searchClassify =BASE_URL+"/api/buyer/goods/search_by_category";
    public static final String getMessageList=BASE_URL+"/api/buyer/index/notice_list";
    public static final String getHotKey=BASE_URL+"/api/buyer/index/getHotKey";
    public static final String shopSearch=BASE_URL+"/api/buyer/shop/shop_search";
    /***
     * 更新相关接口
     */
    public static final String getVersionInfo=BASE_URL+"/api/base/check_update";
    /**
     * getVersionInfo above uses /api/base and downLoad uses /home/public, the only two paths
     * outside /api/buyer.
     */
    public static final String downLoad=BASE_URL+"/home/public/download";
}
