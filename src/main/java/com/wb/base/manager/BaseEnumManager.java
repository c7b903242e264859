/*
 * Groups the app's fixed code tables as nested enums, each constant carrying an int or String code
 * in a public, non-final field. Most enums only hold that code; several add static lookups that
 * walk if-else chains to turn a code into the constant's name or display text, or a name into a
 * code, and most of those fall back to an empty string or null when nothing matches. AppType's
 * numbers feed AttentionType and WalletAppType, DealTradeType's numbers feed PayType, and
 * ReturnRefundType's numbers choose the branch in OrderStatusCode's refund helpers. Display colors
 * come from android.graphics.Color.parseColor.
 */
package com.wb.base.manager;

import android.graphics.Color;

/**
 * Holder only, with no state or methods of its own; everything is reached through its nested
 * enums, e.g. BaseEnumManager.AppType.USER.
 */
public class BaseEnumManager {
    /**
     * Numbers 1 to 3 here are the values that AttentionType.getString and WalletAppType.getType
     * compare their int argument against.
     */
    public enum AppType {
        USER(1),
        BRADN(2),
        SHOP(3),
        ;
        /**
         * Like every code field in this class it is not final, so an assignment anywhere changes
         * the code for every user of that constant; the lookups below read these fields at call
         * time.
         */
        public int type;

        AppType(int type) {
            this.type = type;
        }
    }

    /**
     * Codes run 0 to 3 in declaration order, so ordinal() happens to equal type here, unlike enums
     * such as InterestType or SexType.
     */
    public enum ApIType {
        开发(0),
        测试(1),
        预发布(2),
        正式(3),
        ;
        public int type;

        ApIType(int type) {
            this.type = type;
        }
    }

    public enum PurposeType {
        带货(1),
        品牌加盟(2),
        ;
        public int type;

        PurposeType(int type) {
            this.type = type;
        }
    }

    public enum ChooseType {
        选择身份证正面(0),
        选择身份证反面(1),
        选择直播证书(2),
        ;
        public int type;

        ChooseType(int type) {
            this.type = type;
        }
    }

    /**
     * Codes start at -1, so type and ordinal() differ by one; read type, not ordinal(), when
     * converting.
     */
    public enum StarApplyStatus {
        没有申请过(-1),
        待审核(0),
        审核通过(1),
        审核驳回(2),
        ;
        public int type;

        StarApplyStatus(int type) {
            this.type = type;
        }
    }

    public enum LoginType {
        手机号(0),
        第三方(1),
        ;
        public int type;

        LoginType(int type) {
            this.type = type;
        }
    }

    public enum ThirdType {
        QQ(0),
        微信(1),
        ;
        public int type;

        ThirdType(int type) {
            this.type = type;
        }
    }

    /**
     * The only enum here with an instance getter and setter for its code; the field is also
     * public, so both routes reach the same value.
     */
    public enum GroupCateType {
        商品(1),
        生活(2),
        行业(3),
        视频(4),
        ;
        public int type;

        GroupCateType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Writes to the shared enum constant, so the new value is seen by every later reader of
         * that constant in the process, not only by the caller.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Declared as 3, 2, 4, so neither ordinal() nor declaration order matches the codes, and no
     * constant has code 1.
     */
    public enum InterestType {
        兴趣爱好(3),
        行业(2),
        视频类型(4),
        ;
        public int type;

        InterestType(int type) {
            this.type = type;
        }
    }

    public enum IntentType {
        推广商品大厅(1),
        常用推广商品清单(2),
        ;
        public int type;

        IntentType(int type) {
            this.type = type;
        }
    }

    public enum GoodsListType {
        推广过(0),
        我的商库(1),
        推广大厅(2),
        秒杀商品(3),
        全部商品(4),
        ;
        public int type;

        GoodsListType(int type) {
            this.type = type;
        }
    }

    public enum SearchType {
        店铺(1),
        品牌商(2),
        ;
        public int type;

        SearchType(int type) {
            this.type = type;
        }
    }

    /**
     * Constants come in pairs, each FH0021 code followed by an upper-case text code, so one kind
     * exists under two constants with different type strings; nothing here maps one form of a pair
     * to the other.
     */
    public enum CollectType {
        音乐("FH0021.01"),
        MUSIC("MUSIC"),
        店铺商品("FH0021.02"),
        GOODS("GOODS"),
        品牌商商品("FH0021.03"),
        BUSINESS_GOODS("BUSINESS_GOODS")
        ;
        public String type;

        CollectType(String type) {
            this.type = type;
        }
    }

    public enum BankType {
        //1储蓄卡,2信用卡
        储蓄卡(1),
        信用卡(2),
            ;
        public int type;

        BankType(int type) {
            this.type = type;
        }
    }

    public enum MessageType {
        /**
         * 1注册登录验证码，
         * 2忘记密码验证码，
         * 3短信验证码，
         * 4修改密码验证码，
         * 5.绑定支付宝
         * 6.绑定银行卡
         */

        REGISTER(1),
        FORGET_PASSWORD(2),
        THIRD_PARTY(3),
        UPDATE_PASSWORD(4),
        BOUND_ALIPAY(5),
        BOUND_BAND(6)
        ;

        public int type;

        MessageType(int type) {
            this.type = type;
        }
    }

    public enum RechargeType {
        //Withdrawal_TYPE_1支付宝 2微信 3银行卡
        支付宝("Withdrawal_TYPE_1"),
        微信("Withdrawal_TYPE_2"),
        银行卡("Withdrawal_TYPE_3"),
             ;
        public String type;

        RechargeType(String type) {
            this.type = type;
        }
    }

    public enum AttentionType {
        关注用户("FH0002.01"),
        关注品牌商("FH0002.02"),
        关注店铺("FH0002.03"),
        ;
        public String type;

        AttentionType(String type) {
            this.type = type;
        }

        /**
         * Maps an AppType number to this enum's code: 1 gives the 关注用户 code, 3 the 关注店铺 code, 2
         * the 关注品牌商 code. Any other int, such as 0, returns null rather than an empty string, so
         * callers must handle null.
         */
        public static String getString(int appType) {
            if (AppType.USER.type == appType) {
                return 关注用户.type;
            } else if (AppType.SHOP.type == appType) {
                return 关注店铺.type;
            } else if (AppType.BRADN.type == appType) {
                return 关注品牌商.type;
            }
            return null;
        }
    }

    public enum EarningsType {
        首场直播收益("首场直播收益", "FH0015.01"),
        佣金收益("佣金收益", "FH0015.02"),
        带货收益("带货收益", "FH0015.03"),
        ;

        public String type;
        public String typeName;

        /**
         * Calls equals on the argument, so a null type throws NullPointerException; an unknown
         * code returns "". Example: "FH0015.03" matches 带货收益 and returns "带货收益".
         */
        public static String getNameByType(String type) {
            if (type.equals(首场直播收益.type)) {
                return 首场直播收益.typeName;
            } else if (type.equals(佣金收益.type)) {
                return 佣金收益.typeName;
            } else if (type.equals(带货收益.type)) {
                return 带货收益.typeName;
            }
            return "";
        }

        /**
         * The argument order is display name first and code second, the reverse of the field
         * declarations; e.g. 佣金收益 gets typeName "佣金收益" and type "FH0015.02".
         */
        EarningsType(String typeName, String type) {
            this.typeName = typeName;
            this.type = type;
        }
    }

    public enum PromotionOrderStatus {
        全部(""),
        待结算("FH0016.01"),
        已结算("FH0016.02"),
        已失效("FH0016.03"),
        ;
        public String type;

        PromotionOrderStatus(String type) {
            this.type = type;
        }
    }

    /**
     * Constants are not in code order (FH0001.01, .08, .06, ...). Every lookup below compares
     * values, so declaration order does not matter, but a new constant has to be added to all
     * three if-else chains by hand or it falls through to their fallbacks.
     */
    public enum PayType {
        充值("FH0001.01"),
        带货收益("FH0001.08"),
        直播场次收益("FH0001.06"),
        佣金收益("FH0001.07"),
        提现失败退款("FH0001.05"),
        商品退款("FH0001.09"),
        核销本地生活券("FH0001.12"),
        推广礼包收益("FH0001.10"),
        售出商品("FH0001.11"),
        购买商品("FH0001.02"),
        购买礼物币("FH0001.03"),
        提现("FH0001.04"),
        ;
        public String type;

        PayType(String type) {
            this.type = type;
        }

        /**
         * Takes a constant's name and returns its code, e.g. "提现" gives "FH0001.04". The
         * constant's own name() is the receiver of equals, so a null name is tolerated and, like
         * any unknown name, returns "".
         */
        public static String getType(String name) {
            if (充值.name().equals(name)) {
                return 充值.type;
            } else if (购买商品.name().equals(name)) {
                return 购买商品.type;
            } else if (购买礼物币.name().equals(name)) {
                return 购买礼物币.type;
            } else if (提现.name().equals(name)) {
                return 提现.type;
            } else if (提现失败退款.name().equals(name)) {
                return 提现失败退款.type;
            } else if (直播场次收益.name().equals(name)) {
                return 直播场次收益.type;
            } else if (佣金收益.name().equals(name)) {
                return 佣金收益.type;
            } else if (带货收益.name().equals(name)) {
                return 带货收益.type;
            } else if (商品退款.name().equals(name)) {
                return 商品退款.type;
            } else if (推广礼包收益.name().equals(name)) {
                return 推广礼包收益.type;
            } else if (售出商品.name().equals(name)) {
                return 售出商品.type;
            } else if (核销本地生活券.name().equals(name)) {
                return 核销本地生活券.type;
            }
            return "";
        }

        /**
         * Classifies a name as a DealTradeType number: 充值, 购买商品, 购买礼物币 and 提现 yield 支出 (2), and
         * the other eight constants yield 收入 (1). The return type is Integer so that an unknown or
         * null name can return null; unboxing that result into an int throws.
         */
        public static Integer getTradeType(String name) {
            if (充值.name().equals(name)) {
                return DealTradeType.支出.type;
            } else if (购买商品.name().equals(name)) {
                return DealTradeType.支出.type;
            } else if (购买礼物币.name().equals(name)) {
                return DealTradeType.支出.type;
            } else if (提现.name().equals(name)) {
                return DealTradeType.支出.type;
            } else if (提现失败退款.name().equals(name)) {
                return DealTradeType.收入.type;
            } else if (直播场次收益.name().equals(name)) {
                return DealTradeType.收入.type;
            } else if (佣金收益.name().equals(name)) {
                return DealTradeType.收入.type;
            } else if (带货收益.name().equals(name)) {
                return DealTradeType.收入.type;
            } else if (商品退款.name().equals(name)) {
                return DealTradeType.收入.type;
            } else if (推广礼包收益.name().equals(name)) {
                return DealTradeType.收入.type;
            } else if (售出商品.name().equals(name)) {
                return DealTradeType.收入.type;
            } else if (核销本地生活券.name().equals(name)) {
                return DealTradeType.收入.type;
            }
            return null;
        }

        /**
         * Inverse of getType: "FH0001.12" returns "核销本地生活券", while null or unknown codes return
         * "".
         */
        public static String getName(String type) {
            if (充值.type.equals(type)) {
                return 充值.name();
            } else if (购买商品.type.equals(type)) {
                return 购买商品.name();
            } else if (购买礼物币.type.equals(type)) {
                return 购买礼物币.name();
            } else if (提现.type.equals(type)) {
                return 提现.name();
            } else if (提现失败退款.type.equals(type)) {
                return 提现失败退款.name();
            } else if (直播场次收益.type.equals(type)) {
                return 直播场次收益.name();
            } else if (佣金收益.type.equals(type)) {
                return 佣金收益.name();
            } else if (带货收益.type.equals(type)) {
                return 带货收益.name();
            } else if (商品退款.type.equals(type)) {
                return 商品退款.name();
            } else if (推广礼包收益.type.equals(type)) {
                return 推广礼包收益.name();
            } else if (售出商品.type.equals(type)) {
                return 售出商品.name();
            } else if (核销本地生活券.type.equals(type)) {
                return 核销本地生活券.name();
            }
            return "";
        }
    }

    public enum DealTradeType {
        收入(1),
        支出(2),
        ;

        public int type;

        DealTradeType(int type) {
            this.type = type;
        }
    }

    /**
     * Numbering differs from GiftCurrencyPayType, where 余额 is 1 and 支付宝 is 2; code 1 means 支付宝
     * here, so the two sets of numbers must not be mixed.
     */
    public enum PaymentType {
        支付宝(1),
        微信(2),
        余额(3),
        银行卡(4),
        ;

        public int type;

        PaymentType(int type) {
            this.type = type;
        }

        /**
         * Returns the constant name for a code in 1 to 4 and "" for any other int.
         */
        public static String getName(int type) {
            if (余额.type == type) {
                return 余额.name();
            } else if (支付宝.type == type) {
                return 支付宝.name();
            } else if (微信.type == type) {
                return 微信.name();
            } else if (银行卡.type == type) {
                return 银行卡.name();
            }
            return "";
        }

    }

    public enum OrderType {
        全部(0),
        待发货(1),
        待收货(2),
        待评价(3),
        已完成(4),
        退款售后(5),
        ;

        public int type;

        OrderType(int type) {
            this.type = type;
        }
    }

    /**
     * Numbers run 0 to 4 as in OrderType, but the same number names a different state, e.g. 2 is
     * 待收货 in OrderType and 待评价 here.
     */
    public enum LifeOrderType {
        全部(0),
        待使用(1),
        待评价(2),
        已完成(3),
        已过期(4),
        ;

        public int type;

        LifeOrderType(int type) {
            this.type = type;
        }
    }

    /**
     * Holds two code families in one enum, the FH0009 order states first and then the FH0010
     * refund states. The same codes also appear in UserOrderType and RefundType, where FH0010.08
     * is named 店铺已收货 rather than 商家确认退货退款成功.
     */
    public enum OrderStatusCode {
        //用户
        待支付("FH0009.01"),
        待发货("FH0009.02"),
        已发货("FH0009.03"),
        待评价("FH0009.04"),
        已完成("FH0009.05"),
        退款中("FH0009.06"),
        已退款("FH0009.07"),

        申请审核中("FH0010.01"),
        申请审核通过("FH0010.02"),
        商家等待收货("FH0010.03"),
        申请审核驳回("FH0010.04"),
        退款成功("FH0010.05"),
        退款失败("FH0010.06"),
        买家申请取消("FH0010.07"),
        商家确认退货退款成功("FH0010.08"),

        ;

        OrderStatusCode(String type) {
            this.type = type;
        }

        public String type;

        /**
         * Only the FH0009 group is recognized, so any FH0010 code returns "". Because equals is
         * called on the argument, a null code throws NullPointerException, and the same holds for
         * every helper in this enum.
         */
        public static String getOrderStatus(String orderStatusCode) {
            if (orderStatusCode.equals(待支付.type)) {
                return "待支付";
            } else if (orderStatusCode.equals(待发货.type)) {
                return "待发货";
            } else if (orderStatusCode.equals(已发货.type)) {
                return "已发货";
            } else if (orderStatusCode.equals(待评价.type)) {
                return "待评价";
            } else if (orderStatusCode.equals(已完成.type)) {
                return "已完成";
            } else if (orderStatusCode.equals(退款中.type)) {
                return "退款中";
            } else if (orderStatusCode.equals(已退款.type)) {
                return "已退款";
            }
            return "";
        }

        /**
         * Grey #999999 is used only for 已完成; every other code, unknown ones included, gets
         * #fff78058, an eight-digit value that parseColor reads as alpha ff followed by the RGB
         * part.
         */
        public static int getOrderStatusColor(String orderStatusCode) {
            if (orderStatusCode.equals(BaseEnumManager.OrderStatusCode.已完成.type)) {
                return Color.parseColor("#999999");
            }
            return Color.parseColor("#fff78058");
        }

        //type为ReturnRefundType：仅退款与退货退款的状态颜色分开处理
        public static int getRefundStatusCodeColor(String refundStatusCode,int type) {
            // Any type other than 仅退款's 1 takes the else branch, so 退货退款 (2) and unexpected values
            // alike follow the return-goods rules. The branches differ only in their second check:
            // 仅退款 colors 申请审核通过 green, while the other branch colors 商家等待收货 orange. For example,
            // type 2 with FH0010.02 matches nothing there and falls to the default orange.
            if (type == BaseEnumManager.ReturnRefundType.仅退款.type) {
                if (refundStatusCode.equals(申请审核中.type)) {
                    return Color.parseColor("#fff78058");
                }else  if (refundStatusCode.equals(申请审核通过.type)) {
                    return Color.parseColor("#9EEA6A");
                }else  if (refundStatusCode.equals(申请审核驳回.type)) {
                    return Color.parseColor("#FF3B30");
                }else  if (refundStatusCode.equals(退款成功.type)||refundStatusCode.equals(商家确认退货退款成功.type)) {
                    return Color.parseColor("#9EEA6A");
                }else  if (refundStatusCode.equals(退款失败.type)) {
                    return Color.parseColor("#FF3B30");
                }else  if (refundStatusCode.equals(买家申请取消.type)) {
                    return Color.parseColor("#999999");
                }
            } else {
                if (refundStatusCode.equals(申请审核中.type)) {
                    return Color.parseColor("#fff78058");
                }else  if (refundStatusCode.equals(商家等待收货.type)) {
                    return Color.parseColor("#fff78058");
                }else  if (refundStatusCode.equals(申请审核驳回.type)) {
                    return Color.parseColor("#FF3B30");
                }else  if (refundStatusCode.equals(退款成功.type)||refundStatusCode.equals(商家确认退货退款成功.type)) {
                    return Color.parseColor("#9EEA6A");
                }else  if (refundStatusCode.equals(退款失败.type)) {
                    return Color.parseColor("#FF3B30");
                }else  if (refundStatusCode.equals(买家申请取消.type)) {
                    return Color.parseColor("#999999");
                }
            }
            // Fallback for codes neither branch recognizes, including every FH0009 order code.
            return Color.parseColor("#fff78058");
        }

        /**
         * Mirrors getRefundStatusCodeColor's branch structure. For 仅退款, an approved application
         * already reads "退款成功", while in the other branch FH0010.02 matches nothing and returns
         * "". 退款成功 and 商家确认退货退款成功 share the "退款成功" label in both branches.
         */
        public static String getRefundStatusCode(String refundStatusCode,int type) {
            if (type == BaseEnumManager.ReturnRefundType.仅退款.type) {
                if (refundStatusCode.equals(申请审核中.type)) {
                    return "申请中";
                }else  if (refundStatusCode.equals(申请审核通过.type)) {
                    return "退款成功";
                }else  if (refundStatusCode.equals(申请审核驳回.type)) {
                    return "退款失败";
                }else  if (refundStatusCode.equals(退款成功.type)||refundStatusCode.equals(商家确认退货退款成功.type)) {
                    return "退款成功";
                }else  if (refundStatusCode.equals(退款失败.type)) {
                    return "退款失败";
                }else  if (refundStatusCode.equals(买家申请取消.type)) {
                    return "退款关闭";
                }
            } else {
                if (refundStatusCode.equals(申请审核中.type)) {
                    return "申请中";
                }else  if (refundStatusCode.equals(商家等待收货.type)) {
                    return "商家等待收货";
                }else  if (refundStatusCode.equals(申请审核驳回.type)) {
                    return "退款失败";
                }else  if (refundStatusCode.equals(退款成功.type)||refundStatusCode.equals(商家确认退货退款成功.type)) {
                    return "退款成功";
                }else  if (refundStatusCode.equals(退款失败.type)) {
                    return "退款失败";
                }else  if (refundStatusCode.equals(买家申请取消.type)) {
                    return "退款关闭";
                }
            }
            return "";
        }

        /**
         * Gives the label of the action offered for a user order state; 退款中, 已退款 and all FH0010
         * codes return "".
         */
        public static String getOrderFunction(String orderStatusCode) {
            if (orderStatusCode.equals(待支付.type)) {
                return "取消订单";
            } else if (orderStatusCode.equals(待发货.type)) {
                return "再去购买";
            } else if (orderStatusCode.equals(已发货.type)) {
                return "确认收货";
            } else if (orderStatusCode.equals(待评价.type)) {
                return "评价晒单";
            } else if (orderStatusCode.equals(已完成.type)) {
                return "创作短视频";
            }
            return "";
        }

        /**
         * Shop-side counterpart: only 待发货 has an action, and every other code returns "".
         */
        public static String getShopOrderFunction(String orderStatusCode) {
            if (orderStatusCode.equals(待发货.type)) {
                return "确认发货";
            }
            return "";
        }

    }

    public enum LocalLifeOrderStatus {
        全部(""),
        待使用("FH0012.01"),
        待评价("FH0012.02"),
        已完成("FH0012.03"),
        已过期("FH0012.04"),
        ;
        public String state;

        LocalLifeOrderStatus(String state) {
            this.state = state;
        }

        /**
         * 全部 is left out of the chain, so no code maps back to it. The stored state is the
         * receiver of equals, so a null input returns "" instead of throwing.
         */
        public static String getName(String state) {
            if (待使用.state.equals(state)) {
                return 待使用.name();
            } else if (待评价.state.equals(state)) {
                return 待评价.name();
            } else if (已完成.state.equals(state)) {
                return 已完成.name();
            } else if (已过期.state.equals(state)) {
                return 已过期.name();
            }
            return "";
        }
    }

    /**
     * Uses the same three FH0019 codes as VideoAuditState, and both getName methods produce
     * identical text.
     */
    public enum ImgTxtAuditState {
        待审核("FH0019.01"),
        审核通过("FH0019.02"),
        未通过("FH0019.03"),
        ;
        public String state;

        ImgTxtAuditState(String state) {
            this.state = state;
        }

        /**
         * The text differs from the constant name only for 待审核, which comes back as "审核中"; the
         * other two return their own names.
         */
        public static String getName(String state) {
            if (待审核.state.equals(state)) {
                return "审核中";
            } else if (审核通过.state.equals(state)) {
                return "审核通过";
            } else if (未通过.state.equals(state)) {
                return "未通过";
            }
            return "";
        }
    }

    public enum VideoAuditState {
        待审核("FH0019.01"),
        审核通过("FH0019.02"),
        未通过("FH0019.03"),
        ;
        public String state;

        VideoAuditState(String state) {
            this.state = state;
        }

        public static String getName(String state) {
            if (待审核.state.equals(state)) {
                return "审核中";
            } else if (审核通过.state.equals(state)) {
                return "审核通过";
            } else if (未通过.state.equals(state)) {
                return "未通过";
            }
            return "";
        }
    }

    public enum ShopGoodsActivityType {
        直播秒杀(1),
        限时抢购(2),
        ;

        public int type;

        ShopGoodsActivityType(int type) {
            this.type = type;
        }
    }

    public enum ReturnRefundType {
        //1仅退款，2退货退款
        仅退款(1),
        退货退款(2),
        ;
        public int type;

        ReturnRefundType(int type) {
            this.type = type;
        }

        /**
         * ReturnRefundType's type values are what OrderStatusCode's refund helpers compare
         * against; this returns the constant name for 1 or 2 and "" otherwise.
         */
        public static String getString(int type) {
            if (仅退款.type == type) {
                return 仅退款.name();
            } else if (退货退款.type == type) {
                return 退货退款.name();
            }
            return "";
        }
    }

    /**
     * Codes equal OrderStatusCode's FH0010 group, so these type values can be passed to
     * OrderStatusCode's refund helpers unchanged.
     */
    public enum RefundType {
        申请审核中("FH0010.01"),
        申请审核通过("FH0010.02"),
        商家等待收货("FH0010.03"),
        申请审核驳回("FH0010.04"),
        退款成功("FH0010.05"),
        退款失败("FH0010.06"),
        买家申请取消("FH0010.07"),
        店铺已收货("FH0010.08"),
        ;
        public String type;

        RefundType(String type) {
            this.type = type;
        }
    }

    /**
     * Same codes as the first seven OrderStatusCode constants, so getOrderStatus and
     * getOrderFunction accept UserOrderType.type values as well.
     */
    public enum UserOrderType {
        待支付("FH0009.01"),
        待发货("FH0009.02"),
        已发货("FH0009.03"),
        待评价("FH0009.04"),
        已完成("FH0009.05"),
        退款中("FH0009.06"),
        已退款("FH0009.07"),
        ;

        public String type;

        UserOrderType(String type) {
            this.type = type;
        }
    }

    public enum TradeType {
        充值("FH0003.01"),
        直播打赏("FH0003.02"),
        ;

        public String type;

        TradeType(String type) {
            this.type = type;
        }

        /**
         * getName and getType are inverses over the two constants. Both put the constant on the
         * left of equals, so null gives "" rather than an exception.
         */
        public static String getName(String type) {
            if (充值.type.equals(type)) {
                return 充值.name();
            } else if (直播打赏.type.equals(type)) {
                return 直播打赏.name();
            }
            return "";
        }

        public static String getType(String name) {
            if (充值.name().equals(name)) {
                return 充值.type;
            } else if (直播打赏.name().equals(name)) {
                return 直播打赏.type;
            }
            return "";
        }
    }

    public enum GiftCurrencyPayType {
        余额(1),
        支付宝(2),
        微信(3);

        public int type;

        GiftCurrencyPayType(int type) {
            this.type = type;
        }
    }

    /**
     * Codes run opposite to declaration order, with 男 as 2 and 女 as 1, so ordinal() cannot stand
     * in for type.
     */
    public enum SexType {
        男(2),
        女(1),
        ;
        public int type;

        SexType(int type) {
            this.type = type;
        }

        public static String getName(int type) {
            if (type == 男.type) {
                return 男.name();
            } else if (type == 女.type) {
                return 女.name();
            }
            return "";
        }

        /**
         * Returns Integer so that an unknown or null name can yield null, unlike getName, which
         * falls back to "".
         */
        public static Integer getType(String name) {
            if (男.name().equals(name)) {
                return 男.type;
            } else if (女.name().equals(name)) {
                return 女.type;
            }
            return null;
        }

    }

    public enum CouponType {
        品牌商优惠券(1),

        店铺优惠券(2),

        全品类券(3),
        ;
        public int type;

        CouponType(int type) {
            this.type = type;
        }

        /**
         * Returns the constant name for 1 to 3 and "" for any other int.
         */
        public static String getString(int type) {
            if (品牌商优惠券.type == type) {
                return 品牌商优惠券.name();
            } else if (店铺优惠券.type == type) {
                return 店铺优惠券.name();
            } else if (全品类券.type == type) {
                return 全品类券.name();
            }
            return "";
        }
    }

    public enum WalletAppType {
        用户余额提现手续费比例("FH0025.01"),
        品牌商余额提现手续费比例("FH0025.02"),
        店铺余额提现手续费比例("FH0025.03"),
        ;
        public String type;

        WalletAppType(String type) {
            this.type = type;
        }

        /**
         * Only 1 and 2 are tested, so the else branch sends every other int, not just
         * AppType.SHOP's 3, to the 店铺 code; e.g. 0 gives "FH0025.03". Unlike
         * AttentionType.getString, it never returns null.
         */
        public static String getType(int appType) {
            if (appType == AppType.USER.type) {
                return 用户余额提现手续费比例.type;
            } else if (appType == AppType.BRADN.type) {
                return 品牌商余额提现手续费比例.type;
            } else {
                return 店铺余额提现手续费比例.type;
            }

        }
    }

    public enum BusinessCircleingState {
        //1招商中，2运行中，3已失效
        //流转状态 状态,全部0,招商中1,运行中2,已失效3
        全部(0),
        招商中(1),
        运行中(2),
        已失效(3),
        ;
        public int state;

        BusinessCircleingState(int state) {
            this.state = state;
        }
    }

}
