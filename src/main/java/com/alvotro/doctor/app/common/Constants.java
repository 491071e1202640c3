package com.alvotro.doctor.app.common;

/**
 * 路由
 */
public class Constants {

    //商城
    public static final String MALL = "/entry/index";

    //猪交易
    public static final String PIG_TRADE = "/entry/index";

    //猪事件
    public static final String EVENT = "/event/piglist";

    //猪大数据
    public static final String PIG_BIG_DATA = "/entry/index";

    //添加猪场
    public static final String ADD_PIG_FARM = "/home/add";

    //猪场报告
    public static final String REPORT = "/report/summary";

    //----- 用户中心

    //人员管理
    public static final String PERSONNEL_MANAGER = "/authority/manage-select";

    //公猪管理
    public static final String BOAR_MANAGER = "/boar/list";

    //猪群管理
    public static final String PIG_GROUP_MANAGER = "/group/list";

    //仓库管理
    public static final String STORE_HOUSE_MANAGER = "/storehouse/list-house";

    //母猪管理
    public static final String SOW_MANAGER = "/sow/list";

    //猪舍管理
    public static final String PIG_HOME_MANAGER = "/home/list";

    //消息中心
    public static final String MESSAGE_CENTER = "/message/center";

    //帮助中心
    public static final String HELP = "/user-help";

    //用户中心
    public static final String USER_CENTER = "/user-center";

    //基础的猪场信息
    public static final String BASIC_PIG_CENTER = "/pig-report/summary";

    //基础的公司信息
    public static final String BASIC_COMPANY_CENTER = "/company-report/summary";

    //基础信息
    public static final String BASIC_CENTER = "/basic/center";

    //注册协议
    public static final String REGIST_PROTOCOL = "/user-agreement";

    //规则管理
    public static final String RULE_MANAGE = "/message/list";
}
