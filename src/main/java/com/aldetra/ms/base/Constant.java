/*
 * Shared constants: a test base URL, server callback codes, and type codes or strings for
 * verification, uploads, wallets, data sources, coupons, discounts, home sorting and tags, orders,
 * payment, pop-ups, search, the score center and classify sorting. The callback codes are 100 for
 * success, 106 when a request carries no token and 304 when WeChat is not bound. The numeric
 * groups mostly start at 0 or 1 and count up, so a value only has meaning alongside its group.
 */
package com.aldetra.ms.base;

/**
 * The int and string groups share prefixes. ORDER_PAY_TYPE_ALL, _ONLINE and _RECEIVE are ints 0 to
 * 2, while _WXPAY, _ALIPAY, _COD and _SCORE are strings, so the constant's type decides which
 * comparison fits. The order button codes run from 1001 to 1011 with no gaps, which keeps them
 * apart from the small list and pay ints. The verification types are 1, 2, 4 and 6, not
 * consecutive. Several strings repeat across groups, such as sales, score, comment, price_asc and
 * price_desc, so a raw string alone does not show its group.
 */
public class Constant {

    /*测试数据基础访问链接*/
    public static final String TEST_BASE_URL="http://ms.example";

    /*请求数据成功*/
    public static final int CALLBACK_SUCCESS=100;

    /*请求数据未携带token*/
    public static final int CALLBACK_NOT_TOKEN=106;

    /*微信未绑定*/
    public static final int CALLBACK_NO_BIND=304;

    /*验证码类型-------------------------------------begin*/
    /*验证码类型-注册*/
    public static final int VERIFY_CODE_REGISTER=1;

    /*验证码类型-找回密码*/
    public static final int VERIFY_CODE_FIND_PASSWORD=2;

    /*验证码类型-绑定手机*/
    public static final int VERIFY_CODE_BIND_PHONE=4;

    /*验证码类型-会员身份验证*/
    public static final int VERIFY_CODE_IDENTIFY=6;
    /*验证码类型-------------------------------------end*/

    /*文件上传类型-------------------------------------begin*/
    /*文件上传类型-评论图片*/
    public static final String UPLOAD_TYPE_COMMENT="comment";

    /*文件上传类型-身份证图片*/
    public static final String UPLOAD_TYPE_IDCARD="idcard";

    /*文件上传类型-投诉图片*/
    public static final String UPLOAD_TYPE_COMPLAIN="complain";
    /*文件上传类型-------------------------------------end*/

    /*我的钱包类型-------------------------------------begin*/
    /*我的钱包类型-普通*/
    public static final int WALLET_TYPE_NORMAL=0;

    /*我的钱包类型-网络款*/
    public static final int WALLET_TYPE_USER_MONEY=1;

    /*我的钱包类型-分账款*/
    public static final int WALLET_TYPE_PAY_MONEY=2;
    /*我的钱包类型-------------------------------------end*/

    /*数据来源类型-------------------------------------begin*/
    /*数据来源类型-附近商家*/
    public static final int DATA_TYPE_NEAR_SHOP =0;

    /*数据来源类型-品牌专区*/
    public static final int DATA_TYPE_BRAND=1;
    /*数据来源类型-------------------------------------end*/

    /*优惠券类型-------------------------------------begin*/
    /*优惠券类型-满减券*/
    public static final int COUPON_TYPE_FULL=1;

    /*优惠券类型-新用户专享券*/
    public static final int COUPON_TYPE_FIRST=3;
    /*优惠券类型-------------------------------------end*/

    /*优惠折扣类型-------------------------------------begin*/
    /*优惠折扣类型-未开启*/
    public static final int DISCOUNT_TYPE_CLOSE=0;

    /*优惠折扣类型-已开启*/
    public static final int DISCOUNT_TYPE_OPEN=1;
    /*优惠折扣类型-------------------------------------end*/

    /*列表展示类型-------------------------------------begin*/
    /*列表展示类型-默认（综合排序，距离优先）*/
    public static final String HOME_SORT_TYPE_COMPREHENSIVE="";

    /*列表展示类型-距离优先*/
    public static final String HOME_SORT_TYPE_DISTANCE="distance";

    /*列表展示类型-销量优先*/
    public static final String HOME_SORT_TYPE_SALES="sales";

    /*列表展示类型-收藏优先*/
    public static final String HOME_SORT_TYPE_FOCUS="focus";

    /*列表展示类型-好评优先*/
    public static final String HOME_SORT_TYPE_COMMENT="comment";

    /*列表展示类型-起送价优先*/
    public static final String HOME_SORT_TYPE_MIN="min";

    /*列表展示类型-配送费优先*/
    public static final String HOME_SORT_TYPE_DELIVERY="peisong";
    /*列表展示类型-------------------------------------end*/

    /*列表展示标签类型-------------------------------------begin*/
    /*列表展示标签类型-满减类型*/
    public static final String HOME_TYPE_FULLMINUS="fullminus";

    /*列表展示标签类型-折扣类型*/
    public static final String HOME_TYPE_DISCOUNT="discount";
    /*列表展示标签类型-------------------------------------end*/

    /*订单支付方式-------------------------------------begin*/
    /*订单支付方式-全部类型*/
    public static final int ORDER_PAY_TYPE_ALL=0;

    /*订单支付方式-在线支付*/
    public static final int ORDER_PAY_TYPE_ONLINE=1;

    /*订单支付方式-货到付款*/
    public static final int ORDER_PAY_TYPE_RECEIVE=2;
    /*订单支付方式-------------------------------------end*/

    /*充值时的支付方式-------------------------------------begin*/
    /*充值支付方式-微信*/
    public static final String ORDER_PAY_TYPE_WXPAY="weixin";

    /*充值支付方式-支付宝*/
    public static final String ORDER_PAY_TYPE_ALIPAY="AlipayOpen";
    /*充值支付方式-------------------------------------end*/

    /*订单支付方式*/
    public static final String ORDER_PAY_TYPE_COD="cod";

    /*商家积分支付*/
    public static final String ORDER_PAY_TYPE_SCORE="score";

    /*订单列表类型-------------------------------------begin*/
    /*订单列表类型-全部*/
    public static final int ORDER_LIST_TYPE_ALL=0;

    /*订单列表类型-待付款*/
    public static final int ORDER_LIST_TYPE_WAIT_PAY=1;

    /*订单列表类型-待收货*/
    public static final int ORDER_LIST_TYPE_WAIT_RECEIPT=2;

    /*订单列表类型-已完成*/
    public static final int ORDER_LIST_TYPE_WAIT_SEND=3;

    /*订单列表类型-已取消*/
    public static final int ORDER_LIST_TYPE_WAIT_CONFIRM=4;

    /*订单列表类型-已退款*/
    public static final int ORDER_LIST_TYPE_REFUND=5;
    /*订单列表类型-------------------------------------end*/


    /*订单列表按钮类型-------------------------------------begin*/
    /*订单列表按钮类型-去支付*/
    public static final int ORDER_BUTTON_TYPE_GO_PAY=1001;

    /*订单列表按钮类型-取消订单*/
    public static final int ORDER_BUTTON_TYPE_CANCEL=1002;

    /*订单列表按钮类型-再来一单*/
    public static final int ORDER_BUTTON_TYPE_AGAIN=1003;

    /*订单列表按钮类型-申请退款*/
    public static final int ORDER_BUTTON_TYPE_REFUND=1004;

    /*订单列表按钮类型-退款处理*/
    public static final int ORDER_BUTTON_TYPE_REFUND_PROCESS=1005;

    /*订单列表按钮类型-催促发货*/
    public static final int ORDER_BUTTON_TYPE_HURRY=1006;

    /*订单列表按钮类型-去评价*/
    public static final int ORDER_BUTTON_TYPE_GO_EVALUATE=1007;

    /*订单列表按钮类型-确认收货*/
    public static final int ORDER_BUTTON_TYPE_RECEIVE=1008;

    /*订单列表按钮类型-查看合同*/
    public static final int ORDER_BUTTON_TYPE_CONTRACT =1009;

    /*订单列表按钮类型-提醒发货*/
    public static final int ORDER_BUTTON_TYPE_SEND_CANCEL=1010;

    /*订单列表按钮类型-到店自取*/
    public static final int ORDER_BUTTON_TYPE_TAKE_IN=1011;
    /*订单列表按钮类型-------------------------------------end*/

    /*选择支付方式弹窗类型-------------------------------------begin*/
    /*选择支付方式弹窗类型-订单支付*/
    public static final int PAY_POPUP_TYPE_ORDER=0;

    /*选择支付方式弹窗类型-充值*/
    public static final int PAY_POPUP_TYPE_RECHARGE=1;
    /*选择支付方式弹窗类型-------------------------------------end*/

    /*搜索对象类型-------------------------------------begin*/
    /*搜索对象类型-商品*/
    public static final String SEARCH_OBJECT_TYPE_GOODS="goods";

    /*搜索对象类型-店铺*/
    public static final String SEARCH_OBJECT_TYPE_SHOP="shop";
    /*搜索对象类型-------------------------------------end*/

    /*搜索排序类型-------------------------------------begin*/
    /*搜索排序类型-销量优先*/
    public static final String SEARCH_ORDER_TYPE_SALES="sales";

    /*搜索排序类型-价格降序*/
    public static final String SEARCH_ORDER_TYPE_PRICE_DESC="price_desc";

    /*搜索排序类型-价格升序*/
    public static final String SEARCH_ORDER_TYPE_PRICE_ASC="price_asc";

    /*搜索排序类型-评分优先*/
    public static final String SEARCH_ORDER_TYPE_SCORE="score";
    /*搜索排序类型-------------------------------------end*/

    /*积分中心状态类型-------------------------------------begin*/
    /*积分中商家积分类型*/
    public static final int CONFIRM_TYPE_TAKE_OUT=0;

    /*积分中商家积分类型*/
    public static final int CONFIRM_TYPE_RESERVE=1;

    /*积分中商家积分类型*/
    public static final int CONFIRM_TYPE_TAKE_IN=2;
    /*积分中商家积分类型-------------------------------------end*/


    /*分类列表排序类型-------------------------------------begin*/
    /*分类列表排序类型-销量优先*/
    public static final String CLASSIFY_SORT_TYPE_SALES="sales";

    /*分类列表排序类型-好评优先*/
    public static final String CLASSIFY_SORT_TYPE_SCORE="score";

    /*分类列表排序类型-价格升序*/
    public static final String CLASSIFY_SORT_TYPE_PRICE_ASC="price_asc";

    /*分类列表排序类型-价格降序*/
    public static final String CLASSIFY_SORT_TYPE_PRICE_DESC="price_desc";
    /*分类列表排序类型-------------------------------------end*/

}
