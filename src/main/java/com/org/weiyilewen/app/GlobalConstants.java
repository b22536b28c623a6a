/*
 * Holds the app's response codes and every request URL, and lets one setServer call move the
 * environment-dependent roots together. setServer maps 1 to 5 onto a group of environment
 * constants and copies them into the mutable roots BASE_URL, WS_URL, FILE_URL,
 * BASE_DETAIL_BASE_URL and BASE_DYL_URL. It then rebuilds the share pages from those roots and
 * calls resetAll to rebuild a large subset of the endpoint strings. The static block runs
 * setServer(3) midway through class initialization, so Java's textual order decides each field's
 * final value. Most environment constants take the system property weiyilewen.server first and
 * fall back to a literal.
 */
package com.org.weiyilewen.app;

/**
 * 服务器相关接口地址存放
 *
 */
public class GlobalConstants {
    /**
     * The int codes are compile-time constants, so callers compiled against them hold copies of
     * the values; setServer never touches them, and changing one here means recompiling everything
     * that reads it.
     */
    public static final int SUCCESS_CODE = 200;
    public static final int SUCCESS_CODE_2 = 1026;
    public static final int ERROR_CODE_417 = 1009;
    /**
     * token失效或失踪
     */
    public static final int ERROR_CODE_TOKEN_LOST_401 = 401;
    /**
     * token失效或失踪2
     */
    public static final int ERROR_CODE_TOKEN_LOST_1006 = 1006;
    /**
     * token购买问诊单到最大次数上限
     */
    public static final int ERROR_CODE_1016 = 1016;
    /**
     * 购买过
     */
    public static final int ERROR_CODE_1017 = 1017;
    /**
     * 医生已开通
     */
    public static final int ERROR_CODE_1021 = 1021;
    /**
     * 用户已封禁
     */
    public static final int ERROR_CODE_1023 = 1023;
    /**
     * 用户已封禁 需要弹框
     */
    public static final int ERROR_CODE_1024 = 1024;
    /**
     * 项目未开放
     */
    public static final int ERROR_CODE_1025 = 1025;

    /**
     * Mutable root that setServer replaces. Before the static block runs, only SHARE_MA_URL's
     * initializer reads this literal; from the static block on, FILE_URL holds PRODUCT_FILE_URL or
     * whatever a later setServer call assigns.
     */
    public static String FILE_URL = "https://file.service-a.example";

    /**
     * 本地开发服务器URL
     */
    public static final String JINLONG_BASE_URL = System.getProperty("weiyilewen.server", "http://192.168.66.38:8100");
    /**
     * Not read from the system property and not final; case 1 of setServer copies it into
     * BASE_DYL_URL.
     */
    public static String JINLONG_DYL_URL = "http://192.168.66.119:8090";
    public static final String JINLONG_WS_URL = System.getProperty("weiyilewen.server", "ws://local.service-d.example:9999").replaceFirst("^http", "ws") + "/lwyx-ai";
    /**
     * When weiyilewen.server is set, every property-backed constant receives the same string, so
     * the base, detail and file roots all name one host. Only the fallback literals differ between
     * them.
     */
    public static final String JINLONG_BASE_DETAIL_BASE_URL = System.getProperty("weiyilewen.server", "http://192.168.66.38:9901");
    /**
     * Case 1 copies this into FILE_URL. SHARE_MA_URL and, through resetAll, SERVICE_ORG are then
     * built on it.
     */
    public static final String JINLONG_FILE_URL = System.getProperty("weiyilewen.server", "https://dev-platform.service-c.example");

    /**
     * 主基础地址
     */
    public static String BASE_URL = "https://gw.service-a.example";
    /**
     * The static block's setServer(3) overwrites this with PRODUCT_WS_URL during class
     * initialization, before anything else in the class reads it.
     */
    public static String WS_URL = "wss://gw.service-a.example/lwyx-ai";
    /**
     * 正式的服务器url
     */
    public static final String PRODUCT_BASE_URL = System.getProperty("weiyilewen.server", "https://gw.service-a.example");
    /**
     * Copied into BASE_DYL_URL by case 3. It is also the initializer of BASE_DYL_URL below the
     * static block, which writes it a second time during class initialization.
     */
    public static String PRODUCT_DYL_URL = "https://api.service-b.example";
    public static final String PRODUCT_WS_URL = System.getProperty("weiyilewen.server", "wss://gw.service-a.example").replaceFirst("^http", "ws") + "/lwyx-ai";
    /**
     * Case 3 assigns this to BASE_DETAIL_BASE_URL, and BASE_DETAIL_BASE_URL's own initializer uses
     * it too, so the detail root does not change during class initialization.
     */
    public static final String PRODUCT_BASE_DETAIL_BASE_URL = System.getProperty("weiyilewen.server", "https://h5.service-a.example");
    /**
     * Case 3 copies this into FILE_URL, so after class initialization SHARE_MA_URL and SERVICE_ORG
     * are built on it.
     */
    public static final String PRODUCT_FILE_URL = System.getProperty("weiyilewen.server", "https://file.service-a.example");

    /**
     * 预发布服务器url
     */
    public static final String YIMING_BASE_URL = System.getProperty("weiyilewen.server", "https://uat-gw.service-a.example");
    public static String YIMING_DYL_URL = "https://api.service-b.example";

    public static final String YIMING_WS_URL = "wss://uat-ws.service-a.example/lwyx-ai";

    public static final String YIMING_BASE_DETAIL_BASE_URL = "https://uat-h5.service-a.example";
    public static final String YIMING_FILE_URL = "https://file.service-a.example";


    /**
     * 测试服务器一
     */
    public static final String TEST_BASE_URL = System.getProperty("weiyilewen.server", "https://test-gw.service-a.example");
    //测试服务器地址
    public static String TEST_DYL_URL = "https://dev-api.service-b.example";


    /**
     * 测试服务器二
     */
    public static final String TEST_WS_URL = System.getProperty("weiyilewen.server", "wss://test-gw.service-a.example").replaceFirst("^http", "ws") + "/lwyx-ai";
    /**
     * Used only by case 5. The regex step turns an http property into ws and an https property
     * into wss before /lwyx-ai is appended; the wss fallback passes through unchanged.
     */
    public static final String DEV_WS_URL = System.getProperty("weiyilewen.server", "wss://dev-gw.service-a.example").replaceFirst("^http", "ws") + "/lwyx-ai";


    /**
     * Cases 2 and 4 both assign this to BASE_DETAIL_BASE_URL, so without the property the two
     * cases build identical detail and share page URLs.
     */
    public static final String TEST_BASE_DETAIL_BASE_URL = System.getProperty("weiyilewen.server", "https://h5-test.service-d.example");

    /**
     * Cases 2 and 4 copy this into FILE_URL, and SHARE_MA_URL and SERVICE_ORG are built on it.
     */
    public static final String TEST_FILE_URL = System.getProperty("weiyilewen.server", "https://test-platform.service-c.example");

    /**
     * 开发服务器二
     */
    public static final String DEV_BASE_URL = System.getProperty("weiyilewen.server", "https://dev-gw.service-a.example");
    /**
     * Same literal as TEST_DYL_URL and not property-backed, so cases 2, 4 and 5 all leave
     * BASE_DYL_URL with the same value.
     */
    public static String DEV_DYL_URL = "https://dev-api.service-b.example";


    /**
     * Its fallback equals TEST_BASE_DETAIL_BASE_URL's. Without the property, case 5 builds the
     * same detail-based share pages as case 4.
     */
    public static final String DEV_BASE_DETAIL_BASE_URL = System.getProperty("weiyilewen.server", "https://h5-test.service-d.example");

    /**
     * Case 5 copies this into FILE_URL. It has the same fallback as JINLONG_FILE_URL, which case 1
     * uses.
     */
    public static final String DEV_FILE_URL = System.getProperty("weiyilewen.server", "https://dev-platform.service-c.example");


    /**
     * Starts at 3 and is rewritten by each matching case of setServer. A number that matches no
     * case leaves it unchanged.
     */
    public static int CURRENT_SERVER = 3;//1 本地 2 预发布 3 正式

    /**
     * Switches the mutable roots to one environment and rebuilds what is derived from them. Each
     * case assigns the roots, then the share URLs, then CURRENT_SERVER, and finally calls
     * resetAll. resetAll reads BASE_URL, BASE_DETAIL_BASE_URL and FILE_URL, so they must already
     * be set when it runs. Fields that resetAll does not reassign, and DOTLISTAI, keep the strings
     * built during class initialization from the roots the static block chose.
     */
    public static void setServer(int server) {
        // There is no default branch. A number outside 1 to 5 matches no case, so every field,
        // CURRENT_SERVER included, keeps its previous value and no error is raised.
        switch (server) {
            case 1:
                //本地开发服务器
                BASE_URL = JINLONG_BASE_URL;
                // With the property set, this carries the same host as BASE_URL, rewritten from
                // http to ws, plus /lwyx-ai.
                WS_URL = JINLONG_WS_URL;
                FILE_URL = JINLONG_FILE_URL;
                BASE_DETAIL_BASE_URL = JINLONG_BASE_DETAIL_BASE_URL;
                BASE_DYL_URL = JINLONG_DYL_URL;
                // Built after BASE_DETAIL_BASE_URL is assigned above. With a detail root h, this
                // gives h/doctor_share.html. Moving these lines above the root assignment would
                // build them from the previous environment's root.
                SHARE_DOCTOR_URL = BASE_DETAIL_BASE_URL + "/doctor_share.html";
                SHARE_HTML_URL = BASE_DETAIL_BASE_URL + "/h5share.html";
                SHARE_BBS_URL = BASE_DETAIL_BASE_URL + "/community_share.html";
                SHARE_COURSE_URL = BASE_DETAIL_BASE_URL + "/course_share.html";
                SHARE_TOPIC_URL = BASE_DETAIL_BASE_URL + "/topic_share.html";
                SHARE_LIVE_URL = BASE_DETAIL_BASE_URL + "/live_share.html";
                // Unlike the other share URLs, this one hangs off FILE_URL, so it depends on the
                // FILE_URL assignment earlier in the case rather than on the detail root.
                SHARE_MA_URL = FILE_URL + "/c6/index.html";
                // Case 1 is the only case that leaves BASE_MINE_HTMLAI untouched, so it keeps
                // whatever a previous call left there.
                CURRENT_SERVER = 1;
                // Comes after every root assignment because resetAll concatenates BASE_URL,
                // BASE_DETAIL_BASE_URL and FILE_URL as they stand at call time.
                resetAll();
                break;
            case 2:
                //预发布
                BASE_URL = YIMING_BASE_URL;
                // Case 2 takes BASE_URL from the YIMING constants but WS_URL, FILE_URL, the detail
                // root and BASE_DYL_URL from the TEST constants. Apart from BASE_URL and
                // BASE_MINE_HTMLAI, it therefore sets the same roots as case 4.
                WS_URL = TEST_WS_URL;
                FILE_URL = TEST_FILE_URL;
                BASE_DETAIL_BASE_URL = TEST_BASE_DETAIL_BASE_URL;
                BASE_DYL_URL = TEST_DYL_URL;
                SHARE_DOCTOR_URL = BASE_DETAIL_BASE_URL + "/doctor_share.html";
                SHARE_HTML_URL = BASE_DETAIL_BASE_URL + "/h5share.html";
                SHARE_BBS_URL = BASE_DETAIL_BASE_URL + "/community_share.html";
                SHARE_COURSE_URL = BASE_DETAIL_BASE_URL + "/course_share.html";
                SHARE_TOPIC_URL = BASE_DETAIL_BASE_URL + "/topic_share.html";
                SHARE_LIVE_URL = BASE_DETAIL_BASE_URL + "/live_share.html";
                SHARE_MA_URL = FILE_URL + "/c6/index.html";
                CURRENT_SERVER = 2;
                // Set before resetAll in this case and after it in cases 3 to 5. resetAll neither
                // reads nor writes it, so the position makes no difference.
                BASE_MINE_HTMLAI = "https://navigation.service-c.example";
                resetAll();
                break;
            case 3:
                //正式的服务器url
                BASE_URL = PRODUCT_BASE_URL;
                // Case 3 is the one the static block runs, so its product roots are what every
                // field initializer declared after the static block concatenates.
                WS_URL = PRODUCT_WS_URL;
                FILE_URL = PRODUCT_FILE_URL;
                BASE_DETAIL_BASE_URL = PRODUCT_BASE_DETAIL_BASE_URL;
                BASE_DYL_URL = PRODUCT_DYL_URL;
                SHARE_DOCTOR_URL = BASE_DETAIL_BASE_URL + "/doctor_share.html";
                SHARE_HTML_URL = BASE_DETAIL_BASE_URL + "/h5share.html";
                SHARE_BBS_URL = BASE_DETAIL_BASE_URL + "/community_share.html";
                SHARE_COURSE_URL = BASE_DETAIL_BASE_URL + "/course_share.html";
                SHARE_TOPIC_URL = BASE_DETAIL_BASE_URL + "/topic_share.html";
                SHARE_LIVE_URL = BASE_DETAIL_BASE_URL + "/live_share.html";
                SHARE_MA_URL = FILE_URL + "/c6/index.html";
                CURRENT_SERVER = 3;
                resetAll();
                // Only DOTLISTAI is built from BASE_MINE_HTMLAI, and only once, by its initializer
                // below the static block. This assignment therefore reaches DOTLISTAI only during
                // the static block's own call; later calls change BASE_MINE_HTMLAI alone.
                BASE_MINE_HTMLAI = "https://navigation.service-c.example";
                break;
            case 4:
                //测试服务器
                BASE_URL = TEST_BASE_URL;
                // Case 4 uses TEST constants throughout. Every one of them except TEST_DYL_URL
                // yields the property value when weiyilewen.server is set.
                WS_URL = TEST_WS_URL;
                FILE_URL = TEST_FILE_URL;
                BASE_DETAIL_BASE_URL = TEST_BASE_DETAIL_BASE_URL;
                BASE_DYL_URL = TEST_DYL_URL;
                SHARE_DOCTOR_URL = BASE_DETAIL_BASE_URL + "/doctor_share.html";
                SHARE_HTML_URL = BASE_DETAIL_BASE_URL + "/h5share.html";
                SHARE_BBS_URL = BASE_DETAIL_BASE_URL + "/community_share.html";
                SHARE_COURSE_URL = BASE_DETAIL_BASE_URL + "/course_share.html";
                SHARE_TOPIC_URL = BASE_DETAIL_BASE_URL + "/topic_share.html";
                SHARE_LIVE_URL = BASE_DETAIL_BASE_URL + "/live_share.html";
                SHARE_MA_URL = FILE_URL + "/c6/index.html";
                CURRENT_SERVER = 4;
                resetAll();
                // Cases 4 and 5 assign the same literal the field is initialized with, while cases
                // 2 and 3 assign a different shared literal.
                BASE_MINE_HTMLAI = "http://203.0.113.47:20000";
                break;
            case 5:
                //开发服务器
                BASE_URL = DEV_BASE_URL;
                // Case 5 draws every root from the DEV constants, so only the base, socket and
                // file roots differ from case 4 when the property is absent.
                WS_URL = DEV_WS_URL;
                FILE_URL = DEV_FILE_URL;
                BASE_DETAIL_BASE_URL = DEV_BASE_DETAIL_BASE_URL;
                BASE_DYL_URL = DEV_DYL_URL;
                SHARE_DOCTOR_URL = BASE_DETAIL_BASE_URL + "/doctor_share.html";
                SHARE_HTML_URL = BASE_DETAIL_BASE_URL + "/h5share.html";
                SHARE_BBS_URL = BASE_DETAIL_BASE_URL + "/community_share.html";
                SHARE_COURSE_URL = BASE_DETAIL_BASE_URL + "/course_share.html";
                SHARE_TOPIC_URL = BASE_DETAIL_BASE_URL + "/topic_share.html";
                SHARE_LIVE_URL = BASE_DETAIL_BASE_URL + "/live_share.html";
                SHARE_MA_URL = FILE_URL + "/c6/index.html";
                CURRENT_SERVER = 6;
                resetAll();
                BASE_MINE_HTMLAI = "http://203.0.113.47:20000";
         break;
        }
    }
    /**
     * 图片分享
     */
    public static String SHARE_DOCTOR_URL = GlobalConstants.BASE_DETAIL_BASE_URL + "/doctor_share.html";
    /**
     * The qualified name GlobalConstants.BASE_DETAIL_BASE_URL lets these lines read the field
     * before its declaration, where it still holds null. They start as strings like
     * null/h5share.html until the static block's setServer(3) reassigns every share URL.
     */
    public static String SHARE_HTML_URL = GlobalConstants.BASE_DETAIL_BASE_URL + "/h5share.html";
    public static String SHARE_BBS_URL = GlobalConstants.BASE_DETAIL_BASE_URL + "/community_share.html";
    public static String SHARE_COURSE_URL = GlobalConstants.BASE_DETAIL_BASE_URL + "/course_share.html";
    public static String SHARE_TOPIC_URL = GlobalConstants.BASE_DETAIL_BASE_URL + "/topic_share.html";
    public static String SHARE_LIVE_URL = GlobalConstants.BASE_DETAIL_BASE_URL + "/live_share.html";
    /**
     * Reads FILE_URL's initial literal because FILE_URL is declared above. The static block then
     * replaces this value as well.
     */
    public static String SHARE_MA_URL = FILE_URL + "/c6/index.html";

    /**
     * 问诊前置问卷 项目
     */
    public final static String cradIds = "65838fdb9a219800010d2996";
    public static final String cradId = "fc2623738944697797";
    public static final String cradIdss = "fc2623738944697797";
    /**
     * The literal lasts only until the static block. setServer(3) replaces it before DOTLISTAI,
     * declared further down, is concatenated from it.
     */
    public static String BASE_MINE_HTMLAI ="http://203.0.113.47:20000";
    /**
     * 帮助中心链接
     */
    public static String BASE_MINE_HTML = "https://app.service-c.example/lwyxapp.php?";
    /**
     * Initialized before the static block to the same constant case 3 assigns, so its value does
     * not change during class initialization.
     */
    public static String BASE_DETAIL_BASE_URL = PRODUCT_BASE_DETAIL_BASE_URL;
    /**
     * Neither setServer nor resetAll touches these flags, so a server switch keeps their current
     * values.
     */
    public static int requestState = 1; //是否显示小红点
    public static boolean doctor_switching = false; //是否极光推送过来切换多身份
    public static boolean auth_switching = false; //是否极光推送过来切换多身份
    public static boolean hide = true; //图文隐藏是否显示

    static {
        // Runs once, at class initialization, between the field initializers above and those
        // below, so the ones below read the roots picked here. resetAll also writes many of the
        // lower fields during this call, but their own initializers run afterwards and overwrite
        // them.
        setServer(3);
        // Prints a fixed escaped message to standard output each time the class is initialized,
        // which is once per class loader.
        System.out.println("\u6267\u884c\u4e86s\u903b\u8f91\u554astatic");
    }

    /**
     * 详情地址
     */
    public static String DETAIL_URL = BASE_DETAIL_BASE_URL + "/article_info.html?" + "postId=";

    /**
     * Like every initializer below the static block, this overwrites the value resetAll wrote
     * during setServer(3). Both use the same concatenation on the same detail root, so the result
     * is identical.
     */
    public static String BBS_DETAIL_URL = BASE_DETAIL_BASE_URL + "/community_details.html?" + "postId=";


    /**
     * Declared after the static block, so setServer(3) writes BASE_DYL_URL first and this
     * initializer writes it again. For case 3 both give PRODUCT_DYL_URL; if the static block
     * passed another number, this line would replace that case's root with the product one.
     */
    public static String BASE_DYL_URL = PRODUCT_DYL_URL;

    /**
     * 认证地址
     */
    public static String DOCTOR_CERTIFICATION_URL = BASE_DETAIL_BASE_URL + "/doctor_certification.html?" + "token=";
    /**
     * 视频详情地址
     */
    public static String VIDEO_DETAIL_URL = BASE_DETAIL_BASE_URL + "/video_info.html?" + "videoId=";
    /**
     * 关注/推荐关注
     */
    public static String RECOMMEND_CONCERN_LIST_URL = BASE_DETAIL_BASE_URL + "/recommend_concern.html?";
    /**
     * 发现
     */
    public static String ALL_BBS_URL = BASE_DETAIL_BASE_URL + "/community_List.html?";
    /**
     * 选择问答
     */
    public static String CHOOSE_BBS_URL = BASE_DETAIL_BASE_URL + "/choose_community.html?";
    /**
     * 我的关注
     */
    public static String MY_FOLLOW = BASE_DETAIL_BASE_URL + "/my_folllow.html?";
    /**
     * 我的粉丝
     */
    public static String MY_FANS = BASE_DETAIL_BASE_URL + "/my_fans.html?";

    /**
     * Ends in a question mark, left open for query parameters. resetAll rebuilds it and OTHER_FANS
     * from the current detail root.
     */
    public static String OTHER_FOLLOW = BASE_DETAIL_BASE_URL + "/other_follow.html?";

    public static String OTHER_FANS = BASE_DETAIL_BASE_URL + "/other_fans.html?";

    /**
     * These page URLs have no trailing question mark, so each is a complete page address as built.
     */
    public static String SERVICE = BASE_DETAIL_BASE_URL + "/service.html";
    public static String PRIVACY = BASE_DETAIL_BASE_URL + "/privacy.html";
    /**
     * Not reassigned by resetAll, unlike SERVICE, PRIVACY and PRIVACY_LIVE around it. After a
     * later setServer call it still uses the detail root chosen during class initialization.
     */
    public static String FACE = BASE_DETAIL_BASE_URL + "/face_agreement.html";
    public static String PRIVACY_LIVE = BASE_DETAIL_BASE_URL + "/live_service.html";
    /**
     * Built on FILE_URL, not on the detail root. resetAll rebuilds it from FILE_URL too.
     */
    public static String SERVICE_ORG = FILE_URL + "/Institution-Account-User-Agreement.html";

    /**
     * Ends in postId=, so appending an id of 42 gives the detail root followed by
     * /comment.html?postId=42. TIKTOK_COMMENT_LIST_URL below holds the same string.
     */
    public static String COMMENT_URL = BASE_DETAIL_BASE_URL + "/comment.html?" + "postId=";
    /**
     * tiktok列表评论
     */
    public static String TIKTOK_COMMENT_LIST_URL = BASE_DETAIL_BASE_URL + "/comment.html?" + "postId=";
    /**
     * 获取MA列表
     */
    public static String MA_LIST = BASE_URL + "/lwyx-user/app/doctor/doctorMa/v2/maListByDoctorId";
    /**
     * 获取医生列表
     */
    public static String DOCTOR_LIST = BASE_URL + "/lwyx-user/app/doctor/doctorMa/doctorListByMaId";
    /**
     * 切换账号
     */
    public static String DOCTOR_SWITCH = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/switchDoctor/";

    /**
     * Unlike DOCTOR_SWITCH above, this has no trailing slash, so it is a complete path rather than
     * one awaiting an id segment.
     */
    public static String DOCTOR_BACK = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/backToMa";
    /**
     * 获取MA详情
     */
    public static String GET_MA_INFO = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/maInfo";
    /**
     * ma主动请求加回医生
     */
    public static String MA_ADD_DOCTOR = BASE_URL + "/lwyx-user/app/doctor/doctorMa/bind/";
    /**
     * 医生主动添加MA
     */
    public static String DOCTOR_ADD_MA = BASE_URL + "/lwyx-user/app/doctor/doctorMa/invite/";
    /**
     * 获取案例管理师CM信息
     */
    public static String GET_CM_INFO = BASE_URL + "/lwyx-user/app/doctor/caseManager/";
    /**
     * 同意MA加回
     */
    public static String MA_AGREE = BASE_URL + "/lwyx-user/app/doctor/doctorMa/agree/";
    /**
     * 拒绝加回
     */
    public static String MA_REFUSE = BASE_URL + "/lwyx-user/app/doctor/doctorMa/refuse/";
    /**
     * 解绑
     */
    public static String MA_UNBIND = BASE_URL + "/lwyx-user/app/doctor/doctorMa/unbind/";
    /**
     * 获取权限列表
     */
    public static String AUTH_LIST = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/list";

    /**
     * 获取权限列表
     */
    public static String AUTH_LIST_LOCK = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/allList";
    /**
     * 授权或取消授权
     */
    public static String MA_AUTH = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/auth";

    /**
     * Gray is outside resetAll, as is UnbindBankCard below, so both keep the base from class
     * initialization after any later setServer call.
     */
    public static String Gray = BASE_URL + "/lwyx-system/app/doctor/appVersion/isGray";

    /**
     * Uses the same wallet controller as GET_MY_BANK_CARD_DETAIL and BIND_BANK_CARD, which
     * resetAll rebuilds; this one it does not.
     */
    public static String UnbindBankCard = BASE_URL + "/lwyx-user/app/doctor/wallet/unbindBankCard";
    /**
     * 切换成ma获取相关信息
     */
    public static String GET_MA_INFO_BY_USERID = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/maInfoByUserId";
    public static String PATIENT_LIST = BASE_URL + "/lwyx-user/app/doctor/patientManage/getPatientContact";
    /**
     * Ends in a slash, so appending a patient id of 7 gives BASE_URL followed by
     * /lwyx-user/app/doctor/patientManage/getPatientInfo/7.
     */
    public static String PATIENT_DETAIL = BASE_URL + "/lwyx-user/app/doctor/patientManage/getPatientInfo/";

    /**
     * Holds the same string as REMOVE_PATIENT. They are separate fields, so editing one leaves the
     * other as it was, and only this one is rebuilt by resetAll.
     */
    public static String DELETE_PATIENT_URL = BASE_URL + "/lwyx-user/app/doctor/patientManage/removePatient/";
    public static String FOLLOW_2 = BASE_URL + "/lwyx-user/app/doctor/post/follow/";
    public static String FOLLOW_CANCEL_2 = BASE_URL + "/lwyx-user/app/doctor/post/unfollow/";
    public static String GET_QR_CODE = BASE_URL + "/lwyx-user/app/doctor/mine/getQrCode";
    /**
     * The three fan lists differ only in the last path segment; resetAll rebuilds all three.
     */
    public static String GET_FENS_LIST_D = BASE_URL + "/lwyx-user/app/doctor/mine/getMineFansList";
    public static String GET_FENS_LIST_P = BASE_URL + "/lwyx-user/app/doctor/mine/getMinePatientFansList";
    public static String GET_FENS_LIST_MA = BASE_URL + "/lwyx-user/app/doctor/mine/getMineMaFansList";
    public static String GET_FOLLOW_LIST_D = BASE_URL + "/lwyx-user/app/doctor/mine/getMineFollowList";
    /**
     * Unlike its neighbours, this list is served by lwyx-post rather than lwyx-user, and resetAll
     * keeps that prefix.
     */
    public static String GET_FOLLOW_LIST_C = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/myCommunityList";

    /**
     * Initialized without a v2 segment, while resetAll writes this field with /v2/ before
     * agreePatientApply. During class initialization resetAll runs first and this initializer
     * after it, so the plain path holds until the next setServer call switches it to the v2 path.
     */
    public static String POST_DOC_REVIEW_AGREE = BASE_URL + "/lwyx-user/app/doctor/patientManage/agreePatientApply/";

    /**
     * cm入组
     */
    public static String POST_DOC_REVIEW_AGREE_CM = BASE_URL + "/lwyx-user/app/patient/patientApply/updateInviteJoin";
    /**
     * Follows the same sequence as POST_DOC_REVIEW_AGREE: the plain path after class
     * initialization, the v2 path after any later setServer call.
     */
    public static String POST_DOC_REVIEW_REFUSE = BASE_URL + "/lwyx-user/app/doctor/patientManage/refusePatientApply/";
    /**
     * Neither this nor POST_DOC_REVIEW_AGREE_CM above is in resetAll, so both keep their
     * class-initialization base.
     */
    public static String UPDATEDATE_FRIEND_RELATIONS = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/updateFriendRelations";

    public static String GET_DOCTOR_INFO_SCAN = BASE_URL + "/lwyx-user/app/doctor/mine/v2/qrCodeInfo";
    public static String GET_PRAISE_LIST = BASE_URL + "/lwyx-post/app/doctor/portalPostUser/getPraiseInfo";
    public static String VERSION_UPDATE = BASE_URL + "/lwyx-system/app/doctor/appVersion/upgradeApp";
    //直播
    /**
     * 获取推流地址
     */
    public static String LIVE_GET_PUSH_URL = BASE_URL + "/lwyx-live/app/liveRoom/save";
    /**
     * 回放地址
     */
    public static String LIVE_DETAIL = BASE_URL + "/lwyx-live/app/liveRoom/history/";
    /**
     * 回放列表
     */
    public static String LIVE_OTHER_INFO = BASE_URL + "/lwyx-live/app/liveRoom/historyPage";
    /**
     * 进入直播间
     */
    public static String LIVE_JOIN = BASE_URL + "/lwyx-live/app/liveRoom/into/";
    /**
     * 点赞数和观看人数
     */
    public static String LIVE_PRAISE_NUM = BASE_URL + "/lwyx-live/app/liveRoom/praiseWatchNumber/";
    /**
     * 查询直播所有数据
     */
    public static String LIVE_DETAIL_ALL = BASE_URL + "/lwyx-live/app/liveRoom/allData";
    /**
     * 查询直播完数据
     */
    public static String LIVE_DETAIL_FINISH = BASE_URL + "/lwyx-live/app/liveRoom/endData/";
    /**
     * 提交直播点赞数
     */
    public static String LIVE_SUBMIT_PRAISE = BASE_URL + "/lwyx-live/app/liveRoom/praise/";
    /**
     * 心跳
     */
    public static String LIVE_HEART = BASE_URL + "/lwyx-live/app/liveRoom/beat/";

    /**
     * 离开房间
     */
    public static String LIVE_LEAVEROOM = BASE_URL + "/lwyx-live/app/liveRoom/leave/";

    /**
     * 批量删除
     */
    public static String LIVE_DELETE = BASE_URL + "/lwyx-live/app/liveRoom/removeBatch";

    /**
     * 修改状态
     */
    public static String LIVE_STATUS = BASE_URL + "/lwyx-live/app/liveRoom/togglePrivate/";

    // 根据卡号获取银行信息
    public static String VERIFY_BANK_CARD = BASE_URL + "/lwyx-user/app/doctor/wallet/getBankInfoByBankNum";
    //会议列表
    public static String MEETING_LIST = BASE_URL + "/lwyx-system/app/doctor/meeting/page";
    /**
     * The meeting fields are all rebuilt by resetAll. MEETING_DETAIL ends in a slash for an
     * appended id.
     */
    public static String RESERVE_MEETING = BASE_URL + "/lwyx-system/app/doctor/meeting/reserveMeeting";
    public static String MEETING_DETAIL = BASE_URL + "/lwyx-system/app/doctor/meeting/";
    public static String MEETING_URL = BASE_URL + "/lwyx-system/app/doctor/meeting/getMeetingUrl";
    public static String POST_FILE = BASE_URL + "/lwyx-resource/oss/endpoint/putFileAttach";
    /**
     * The only field from RESERVE_MEETING to EDIT_BBS that resetAll does not reassign.
     */
    public static String OCR = BASE_URL + "/lwyx-system/endpoint/aliThird/ocr";
    public static String SELECT_TOPIC_LIST = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/page";
    public static String GET_SIGN = BASE_URL + "/lwyx-resource/tencent/endpoint/getSignature";
    public static String COMMIT_BBS = BASE_URL + "/lwyx-post/app/doctor/portalPostAuditHistory/publishArticle";
    public static String EDIT_BBS = BASE_URL + "/lwyx-post/app/doctor/portalPostAuditHistory/editRejectArticle";

    //获取文章详情
    public static String GET_DETAIL = BASE_URL + "/lwyx-post/app/doctor/portalPost/";
    //获取评论列表
    public static String GET_COMMENT = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/getComment/";
    //获取回复列表
    public static String GET_REPLY = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/getSecondComment/";
    //删除评论
    public static String DELETE_COMMENT = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/remove/";
    //添加评论
    public static String ADD_COMMENT = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/addComment";
    //添加回复
    public static String ADD_REPLY = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/addReply";
    /**
     * 按赞评论
     */
    public static String PRAISE = BASE_URL + "/lwyx-post/app/doctor/portalPostCommentUserPraise/praise";
    /**
     * Pairs with PRAISE above on the comment-praise path. FAVOR and FAVOR_CANCEL further down use
     * the post-praise path instead.
     */
    public static String CANCEL_PRAISE = BASE_URL + "/lwyx-post/app/doctor/portalPostCommentUserPraise/cancelPraise";
    /**
     * 推荐列表
     */
    public static String GET_HOME_LIST = BASE_URL + "/lwyx-post/app/doctor/portalChannel/contentList";
    /**
     * 过滤通过过的列表
     */
    public static String GET_PASS_LIST = BASE_URL + "/lwyx-post/app/doctor/portalPostUser/getMinePosts";
    /**
     * The video feed comes from the channel controller and the collected videos from the user
     * controller, both under lwyx-post; resetAll rebuilds both.
     */
    public static String VIDEO_RECOMMEND_URL = BASE_URL + "/lwyx-post/app/doctor/portalChannel/videoList";
    public static String VIDEO_COLLECT_URL = BASE_URL + "/lwyx-post/app/doctor/portalPostUser/collect/videoList";
    /**
     * 添加收藏地址
     */
    public static String COLLECT_ADD = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/collect";
    /**
     * 删除收藏
     */
    public static String COLLECT_CANCEL = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/cancelCollect";
    /**
     * 添加点赞
     */
    public static String FAVOR = BASE_URL + "/lwyx-post/app/doctor/postUserPraise/praise";
    /**
     * 取消点赞
     */
    public static String FAVOR_CANCEL = BASE_URL + "/lwyx-post/app/doctor/postUserPraise/cancelPraise";
    /**
     * 搜索列表
     */
    public static String SEARCH_URL = BASE_URL + "/lwyx-post/app/doctor/portalChannel/v2/searchTitleList";
    /**
     * 搜索全部
     */
    public static String SEARCH_ALL_URL = BASE_URL + "/lwyx-post/app/doctor/portalChannel/v2/searchResultAll";
    /**
     * 搜索医生列表
     */
    public static String SEARCH_DOCTORS = BASE_URL + "/lwyx-post/app/doctor/portalChannel/v2/searchUser";
    /**
     * 注册
     */
    public static String REGISTER_URL = BASE_URL + "/lwyx-user/app/doctor/register";
    /**
     * 手机获取验证码
     */
    public static String GET_CODE = BASE_URL + "/lwyx-auth/oauth/mobile-validate";
    /**
     * 验证码是否正确
     */
    public static String VERIFY_CODE = BASE_URL + "/lwyx-auth/validate/verify";
    /**
     * 登录
     */
    public static String LOGIN_URL = BASE_URL + "/lwyx-auth/oauth/token";
    /**
     * 登出注销
     */
    public static String LOGIN_REMOVE = BASE_URL + "/lwyx-auth/oauth/logout";
    /**
     * 登出注销2
     */
    public static String LOGIN_OFF = BASE_URL + "/lwyx-user/app/doctor/logout";
    /**
     * 忘记密码
     */
    public static String FORGOT_PASS_URL = BASE_URL + "/lwyx-user/app/doctor/v2/retrievePassword";
    /**
     * 修改密码
     */
    public static String EDIT_PASS_URL = BASE_URL + "/lwyx-user/app/doctor/changePassword";

    //query
    public static String GET_BY_MOBILE = BASE_URL + "/lwyx-user/app/doctor/getByMobile";
    /**
     * Like SOCIAL_URL, SOCIAL_DELETE_URL and the tag-editing fields, this uses the api-user prefix
     * instead of a lwyx- service, and resetAll keeps that prefix.
     */
    public static String HAS_PASSWORD = BASE_URL + "/api-user/users/valid/password";
    public static String CHECK_PASSWORD = BASE_URL + "/lwyx-user/app/doctor/right/password";
    public static String BIND_MOBILE = BASE_URL + "/lwyx-user/app/doctor/bindPhone";
    public static String CHANGE_MOBILE = BASE_URL + "/lwyx-user/app/doctor/v2/users/changeMobile";

    /**
     * 获得第三方的相关信息
     */
    public static String SOCIAL_URL = BASE_URL + "/api-user/user/social";
    /**
     * Binding WeChat goes through lwyx-user, while the other two social fields use the api-user
     * prefix.
     */
    public static String SOCIAL_WX_URL = BASE_URL + "/lwyx-user/app/doctor/bindWeChat";
    /**
     * 删除第三方相关信息
     */
    public static String SOCIAL_DELETE_URL = BASE_URL + "/api-user/user/social/delete";

    public static String UPDATE_INFO = BASE_URL + "/lwyx-user/app/doctor/mine/updateDoctorInfo";
    public static String COLLECT_INFO = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/list";
    /**
     * Ends in a slash, so a user id is appended after getUserInfo/.
     */
    public static String IS_DOC = BASE_URL + "/lwyx-user/app/doctor/mine/getUserInfo/";
    public static String GET_LINK_URL = BASE_URL + "/lwyx-user/app/doctor/mine//project/link/";

    /**
     * The two home tag lists come from different prefixes, api-user and lwyx-post, and are rebuilt
     * separately by resetAll.
     */
    public static String HOME_ALL_TAGS = BASE_URL + "/api-user/portal-type-user/findAllTypes";
    public static String HOME_USER_TAGS = BASE_URL + "/lwyx-post/app/doctor/portalChannel/list";
    //发现动态增删改
    public static String ADD_USER_TAGS = BASE_URL + "/api-user/portal-type-user/save";
    public static String REMOVE_USER_TAGS = BASE_URL + "/api-user/portal-type-user/delete";
    public static String UPDATE_USER_TAGS = BASE_URL + "/api-user/portal-type-user/update";
    public static String FOLLOW_RECOMMEND_LIST = BASE_URL + "/lwyx-user/app/doctor/post/followUserList";
    /**
     * A post-service request path built on BASE_URL, unlike the SHARE_ page fields above, which
     * are built on the detail root.
     */
    public static String SHARE_URL = BASE_URL + "/lwyx-post/app/doctor/postUserShare/share";
    public static String GET_RECOMMEND_BANNER = BASE_URL + "/lwyx-post/app/doctor/carousel/list";
    public static String BBS_RECOMMEND_LIST_URL = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/communityList";
    /**
     * Community detail, topic detail, join and exit all end in a slash, so each expects an id
     * segment after it.
     */
    public static String BBS_TAG_URL = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/communityDetail/";
    public static String TOPIC_TAG_URL = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/detail/";
    public static String JOIN_COMMUNITY = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/joinCommunity/";
    public static String EXIT_COMMUNITY = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/exitCommunity/";
    public static String DELETE_URL = BASE_URL + "/lwyx-post/app/doctor/portalPost/remove/";
    /**
     * 消息网关
     */
    public static String GET_NOTICE_SYSTEM_LIST = BASE_URL + "/lwyx-notice/app/doctor/notification/page";
    /**
     * In this notice group only GET_NOTICE_NEW_FRIEND goes to lwyx-user; the others use
     * lwyx-notice.
     */
    public static String GET_NOTICE_NEW_FRIEND = BASE_URL + "/lwyx-user/app/doctor/patientManage/getPatientApplyList";
    public static String POST_NOTICE_READ = BASE_URL + "/lwyx-notice/app/doctor/notification/read/";
    /**
     * Ends in a fixed segment instead of a slash, so unlike POST_NOTICE_READ above it is complete
     * as written.
     */
    public static String POST_NOTICE_READ_ALL = BASE_URL + "/lwyx-notice/app/doctor/notification/readAll/100";
    public static String GET_SYSTEM_NUM = BASE_URL + "/lwyx-notice/app/doctor/notification/notReadCount";
    public static String POST_CLEAR_READED = BASE_URL + "/lwyx-notice/app/doctor/notification/clear/";
    /**
     * 获取医生信息
     */
    public static String GET_DOCTOR_INFO = BASE_URL + "/lwyx-user/app/doctor/info/";
    public static String SUBMIT_DOCTOR_SELF_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/doctor/identity";
    public static String GET_PROVINCE_CITY = BASE_URL + "/lwyx-system/app/region/lazyTree";
    /**
     * 根据省市获取医院
     */
    public static String BY_CITY_GET_HOSPITAL = BASE_URL + "/lwyx-system/app/hospital/listByRegion";
    /**
     * Same string as GET_DICT. resetAll rebuilds both from the same base, so they stay identical
     * after a server switch.
     */
    public static String GET_HOSPITAL_RANK = BASE_URL + "/lwyx-system/web/dict/dictTree";
    public static String GET_HOSPITAL_DEPT = BASE_URL + "/lwyx-user/app/doctor/doctorDepartment/tree";
    public static String SUBMIT_MA_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/ma/identity";
    /**
     * resetAll rebuilds SUBMIT_MA_INFO, SUBMIT_ORG_INFO and SUBMIT_STUDENT_INFO but not this
     * field, which keeps its class-initialization base.
     */
    public static String SUBMIT_CM_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/cm/identity";
    public static String SUBMIT_ORG_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/org/identity";
    public static String SUBMIT_STUDENT_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/doctorStudent/identity";
    /****************************************  在研项目  ********************************************/
    /**
     * 获取动因联系方式
     */
    public static String GET_DY_JOINED_STATUS = BASE_URL + "/lwyx-project/app/doctor/project/projectAnswerDetail/";
    /**
     * 删除动因联系方式
     */
    public static String DY_DELETE = BASE_URL + "/api-project/project/user/dy/delete";
    /**
     * 撤销提交动因联系方式
     */
    public static String DY_CANCEL = BASE_URL + "/api-project/project/user/dy/cancelSubmission";
    /**
     * 我的项目列表数据
     */
    public static String GET_PROJECT_STATUS = BASE_URL + "/lwyx-project/app/doctor/project/projectDetail/";
    /**
     * These project-case fields mix lwyx-project paths with DELETE_CASES under api-project;
     * resetAll rebuilds each with its own prefix.
     */
    public static String GET_CASE_LIST = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/getPatientIllnessList";
    public static String DELETE_CASES = BASE_URL + "/api-project/project/illness/remove";
    public static String ADD_CASES = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/caseAnswerFirstStep/add";
    public static String EDIT_CASES = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/caseAnswerFirstStep/edit";
    public static String GET_CASE_DETAIL = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/getPatientIllnessDetail/";
    public static String GET_ORG_LIST_NEW = BASE_URL + "/lwyx-project/app/doctor/project/organizationList";
    public static String GET_BANNER_LIST = BASE_URL + "/lwyx-project/app/doctor/project/recommendProjectList";
    public static String GET_PROJECT_LIST = BASE_URL + "/lwyx-project/app/doctor/project/projectList";
    public static String GET_PROJECT_LIST_FOR_ORG = BASE_URL + "/lwyx-project/app/doctor/project/projectListByOrg";
    public static String GET_DOCTOR_LIST_FOR_ORG = BASE_URL + "/lwyx-project/app/doctor/project/projectUserPageByOrg";
    public static String GET_PROJECT_STATUS_FOR_ORG = BASE_URL + "/lwyx-project/app/doctor/project/projectUserByOrg";
    public static String POST_ORG_VALID = BASE_URL + "/lwyx-project//app/doctor/projectPatientIllnessHistory/checkInviteCode/";
    /**
     * Outside resetAll, unlike PROPOSE, REPORT and REPORT_USER that follow it.
     */
    public static String UPLOAD_REPORT = BASE_URL + "/lwyx-user/app/doctor/doctorReports";
    public static String PROPOSE = BASE_URL + "/lwyx-user/app/doctor/userFeedbackInfo/add";
    public static String REPORT = BASE_URL + "/lwyx-post/app/doctor/tipOff/tipOffContent";
    /**
     * REPORT goes to lwyx-post and REPORT_USER to lwyx-user, though both use a tipOff controller.
     */
    public static String REPORT_USER = BASE_URL + "/lwyx-user/app/doctor/tipOff/tipOffUser";
    //隐藏某篇文章
    public static String HIDE_ARTICLE = BASE_URL + "/lwyx-post/app/doctor/portalPostUserHate/add";
    public static String SIGN_CONTRACT = BASE_URL + "/lwyx-user/app/doctor/sign/signature";
    public static String SIGN_PDF = BASE_URL + "/lwyx-user/app/doctor/sign/getSignaturePdf";
    /**
     * An absolute address not built on BASE_URL. resetAll assigns the same literal, so it is the
     * same for every server.
     */
    public static String HAND_SIGN = "https://public-file.service-c.example/prod-kepu/hybrid/html/sign.html";
    public static String GET_MY_BANK_CARD_DETAIL = BASE_URL + "/lwyx-user/app/doctor/wallet/bankCardList";
    public static String VERIFY_BANK_CARD_4 = BASE_URL + "/lwyx-user/app/doctor/wallet/checkFourElements";
    public static String BIND_BANK_CARD = BASE_URL + "/lwyx-user/app/doctor/wallet/bindOrReBindBankCard";
    /**
     * BIND_BANK_CARD_NEW and BIND_BANK_CARD_FACEID are outside resetAll, unlike GET_ACCESS_TOKEN
     * and FACE_VERIFY beside them.
     */
    public static String BIND_BANK_CARD_NEW = BASE_URL + "/lwyx-user/app/doctor/sign/getFaceVerificationSign";
    public static String BIND_BANK_CARD_FACEID = BASE_URL + "/lwyx-user/app/doctor/sign/getFaceVerificationFaceId";
    public static String GET_ACCESS_TOKEN = BASE_URL + "/lwyx-user/app/doctor/sign/getFaceAiAccessToken";
    public static String FACE_VERIFY = BASE_URL + "/lwyx-user/app/doctor/sign/saveFaceSignature";
    public static String GET_WITHDRAW_CONFIG = BASE_URL + "/lwyx-user/app/doctor/wallet/withdrawalCycle";
    public static String GET_BALANCE = BASE_URL + "/lwyx-user/app/doctor/wallet/balance";
    public static String GET_WITHDRAW_RECORD = BASE_URL + "/lwyx-user/app/doctor/wallet/withdrawalRecord";
    public static String WITHDRAW = BASE_URL + "/lwyx-user/app/doctor/wallet/withdrawal";
    /**
     * Ends in a slash for an appended id, unlike WITHDRAW above.
     */
    public static String WITHDRAW_SUBMIT = BASE_URL + "/lwyx-user/app/doctor/wallet/reWithdrawal/";
    public static String FLOW_DETAIL = BASE_URL + "/lwyx-user/app/doctor/wallet/incomeDetails";
    /**
     * FLOW_DETAIL is rebuilt by resetAll but this longer caseProject prefix is not, so after a
     * switch the two can point at different bases.
     */
    public static String FLOW_DETAILS = BASE_URL + "/lwyx-user/app/doctor/wallet/incomeDetails/caseProject/";
    public static String GET_APPLET_INFO = BASE_URL + "/lwyx-system/mini/config/info";
    public static String GET_SIGN_7 = BASE_URL + "/lwyx-points/app/doctor/signIn/listByDays";
    public static String GET_SIGN_30 = BASE_URL + "/lwyx-points/app/doctor/signIn/listByMonth";
    public static String GET_POINT_INFO = BASE_URL + "/lwyx-points/app/doctor/signIn/userInfo";
    public static String DO_SIGN = BASE_URL + "/lwyx-points/app/doctor/signIn/sign";
    public static String GET_RULE = BASE_URL + "/lwyx-system/web/dict/dictByCodeKey";
    public static String GET_TASKS = BASE_URL + "/lwyx-points/app/doctor/pointsTaskUser/userTaskList";
    public static String GET_INVITE_INFO = BASE_URL + "/lwyx-user/app/doctor/inviteInfo";
    public static String GET_INVITE_LIST = BASE_URL + "/lwyx-user/app/doctor/myInviteList";
    public static String GET_POINT_DETAIL = BASE_URL + "/lwyx-points/app/doctor/pointsUser/page";
    public static String GET_CONSULATION_SETTING_INFO = BASE_URL + "/lwyx-user/app/doctor/consultationSetting/querySettings";
    public static String SAVE_CONSULATION_SETTING_INFO = BASE_URL + "/lwyx-user/app/doctor/consultationSetting/saveSettings";
    /**
     * Served by lwyx-auth rather than lwyx-user, and rebuilt by resetAll with that prefix.
     */
    public static String TXIM_USERSIG = BASE_URL + "/lwyx-auth/tencent/endpoint/im/getUserSig";
    public static String AUTH_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity";
    public static String AUTH_INFO_VERIFIED = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity/verified";
    /**
     * Ends in a slash, so the identity to switch to is appended as a path segment.
     */
    public static String AUTH_SWITCH = BASE_URL + "/lwyx-user/app/doctor/userAuth/switch/identity/";
    public static String GET_ORG_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/orgInfo";
    //设置已读
    public static String SET_READED = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity/read";
    public static String HAS_WORKSTATION_PERMISSION = BASE_URL + "/lwyx-user/app/doctor/userAuth/hasWorkStationPermission";
    public static String GET_MINE_FOLLOWLIST_V3 = BASE_URL + "/lwyx-user/app/doctor/mine/v3/getMineFollowsList";
    public static String GET_MINE_FANSLIST_V3 = BASE_URL + "/lwyx-user/app/doctor/mine/v3/getMineFansList";
    public static String GET_POST_BY_MA = BASE_URL + "/lwyx-post/app/doctor/portalPost/getPastByMa";

    /**
     * JwQrCode and OrganizationStream are outside resetAll and keep their class-initialization
     * base.
     */
    public static String JwQrCode = BASE_URL + "/lwyx-project/app/doctor/project/getJwQrCode";
    public static String OrganizationStream = BASE_URL + "/lwyx-project/app/doctor/project/organizationStream";
    /**
     * Holds the same string as GET_DOCTOR_INFO; both are rebuilt by resetAll.
     */
    public static String GET_STUDENT_INFO = BASE_URL + "/lwyx-user/app/doctor/info/";
    public static String COURSE_DETAIL = BASE_URL + "/lwyx-post/app/doctor/portalCourse/";
    public static String LIKE_COURSE_LIST = BASE_URL + "/lwyx-post/app/doctor/portalCourse/guessYouLike";
    //我的课程相关
    //删除评论
    public static String DELETE_COMMENT_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/course/remove/";
    //添加评论
    public static String ADD_COMMENT_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/course/addComment";
    //添加回复
    public static String ADD_REPLY_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/course/addReply";

    //收藏
    public static String COLLECT_ADD_COURSE = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/course/collect";
    //删除收藏
    public static String COLLECT_CANCEL_COURSE = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/course/cancelCollect";
    //获取收藏
    public static String COLLECT_INFO_COURSE = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/courseList";
    public static String MY_COURSE_LIST = BASE_URL + "/lwyx-post/app/doctor/portalCourse/getOwnViewCourseList";
    public static String SUBMIT_VIEW_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalCourse/add2viewCourse/";
    public static String COURSE_DELETE = BASE_URL + "/lwyx-post/app/doctor/portalCourse/removeViewCourse/";
    public static String GET_ORDER_LIST = BASE_URL + "/lwyx-user/app/doctor/payOrderRecord/page";
    /**
     * Same string as GET_HOSPITAL_RANK, and rebuilt alongside it by resetAll.
     */
    public static String GET_DICT = BASE_URL + "/lwyx-system/web/dict/dictTree";
    //快捷回复
    public static String GET_USER_FAST_REPLY = BASE_URL + "/lwyx-user/app/doctor/userFastReply/list";
    /**
     * None of the four fast-reply fields is in resetAll. The delete field ends in ?ids=, so the
     * ids are appended as a query value.
     */
    public static String GET_USER_FAST_REPLY_ADD = BASE_URL + "/lwyx-user/app/doctor/userFastReply/add";
    public static String GET_USER_FAST_REPLY_UPDATE = BASE_URL + "/lwyx-user/app/doctor/userFastReply/update";
    public static String GET_USER_FAST_REPLY_DEL = BASE_URL + "/lwyx-user/app/doctor/userFastReply/remove?ids=";
    //获取联系人
    public static String GET_CONTACT = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/getContacts";
    public static String GET_CONTINUE_SERVICE = BASE_URL + "/lwyx-user/app/doctor/payOrderRecord/canContinueService/";
    public static String POST_FIRST_REPLY_TIME = BASE_URL + "/lwyx-user/app/doctor/payOrderRecord/setFirstReplyTime/";
    public static String REQUEST_ATUTH = BASE_URL + "/lwyx-user/app/doctor/patientCase/patientCase/query/reqAuth";
    public static String GET_PATIENT_CASE_LIST = BASE_URL + "/lwyx-user/app/doctor/patientCase/patientCasePage";
    /**
     * Outside resetAll, unlike GET_PATIENT_CASE_DETAIL and its neighbours.
     */
    public static String GET_PATIENT_INFO_NEW = BASE_URL + "/lwyx-user/app/doctor/patientManage/getPatientInfoFamilyGroup/";
    public static String GET_PATIENT_CASE_DETAIL = BASE_URL + "/lwyx-user/app/doctor/patientCase/";
    public static String ADD_PATIENT_CASE = BASE_URL + "/lwyx-user/app/doctor/patientCase/add";
    public static String UPDATE_PATIENT_CASE = BASE_URL + "/lwyx-user/app/doctor/patientCase/update";
    //活动用户统计
    public static String USER_ACTIVE = BASE_URL + "/lwyx-system/app/doctor/appVersion/active";
    //获取美容三个身份接口
    public static String GET_USER_TYPE = BASE_URL + "/lwyx-user/app/doctor/getUserInfo";
    //邀请加入
    public static String ADD_INVITEJOIN = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/inviteJoin";
    //添加患者
    public static String ADD_FRIEND = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/add";
    //医生添加好友的邀请列表
    public static String ADD_FRIEND_LIST = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/getFriendApplyList";
    /**
     * Like every field declared after ADD_INVITEJOIN, this is outside resetAll, so a later
     * setServer call leaves it on the base chosen during class initialization.
     */
    public static String DOUTOR_MA_INVITELIST = BASE_URL + "/lwyx-user/app/doctor/doctorMa/inviteList";
    public static String DOUTOR_MA_APPLYLIST = BASE_URL + "/lwyx-user/app/doctor/doctorMa/applyList";
    public static String REMOVE_FRIEND = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/removeFriend/";
    public static String REMOVE_FRIEND_MA = BASE_URL + "/lwyx-user/app/doctor/doctorMa/unbindByUserId/";
    /**
     * Same string as DELETE_PATIENT_URL; only that field is rebuilt by resetAll.
     */
    public static String REMOVE_PATIENT = BASE_URL + "/lwyx-user/app/doctor/patientManage/removePatient/";


    public static String ADD_SUBSEQUENT_VISIT_REMIND = BASE_URL + "/lwyx-system/app/doctor/system/lwSubsequentVisitRemind/add";
    public static String LIST_SURVEY = BASE_URL + "/lwyx-user/app/followup/listSurvey";
    public static String SEND_SURVEY = BASE_URL + "/lwyx-user/app/followup/sendSurvey";
    /**
     * 获取评估链接
     */
    public static String ASSESSMENT_LINK = BASE_URL + "/lwyx-user/app/patient/assessment/link/";
    /**
     * 问卷
     */
    public static String SURVEY_BY_SEND_ID = BASE_URL + "/lwyx-user/app/followup/surveyBySendId/";
    /**
     * 查询答案
     */
    public static String ANSWER_BY_SEND_ID = BASE_URL + "/lwyx-user/app/followup/answerByAnswerId/";

    /**
     * 查询未完成的问卷
     */
    public static String ANSWER_BY_ANSWER_ID_NEW = BASE_URL + "/lwyx-user/app/followupAnswer/urlByFollowupAnswerId/";


    /**
     * 获取科别
     */
    public static String GET_DISEASE_TYPE = BASE_URL + "/lwyx-consultation/mini/doctor/interface/getDiseaseType";
    /**
     * 个案管理师新增修改
     */
    public static String CASE_MANAGER_ADD = BASE_URL + "/lwyx-user/app/doctor/caseManager/add";
    public static String CASE_MANAGER_UPDATE = BASE_URL + "/lwyx-user/app/doctor/caseManager/update";
    //查询ma服务分包
    public static String CHECK_MA_MANAGER = BASE_URL + "/lwyx-user/app/doctor/caseManager/";
    //同意和拒绝接口
    public static String CHECK_MA_MANAGER_SERVICE_OPEN = BASE_URL + "/lwyx-user/app/doctor/caseManager/serviceOpen/";
    //设置cm已读
    public static String CHECK_MA_READ_STATUS = BASE_URL + "/lwyx-user/app/doctor/caseManager/updateReadStatus/";
    /**
     * 清空系统消息
     */
    public static String CLEAR_ALL = BASE_URL + "/lwyx-notice/app/doctor/notification/clearAll/";


    /**
     * CDSS辅助诊断分享给患者
     */
    public static String CDSS_SHARE = BASE_URL + "/lwyx-consultation/mini/auxDiagnosis/shareToPatient";
    /**
     * 会诊信息分享
     */
    public static String HIM_SHARE = BASE_URL + "/lwyx-consultation/mini/doctor/contInfo/shareContInfo";

    /* 分享评估*/
    public static String OVERALL_SHARE = BASE_URL + "/lwyx-user/app/doctor/assessment/share";

    /**
     * 获取评估信息
     */
    public static String ASSESSMENT_SHARE = BASE_URL + "/lwyx-user/app/doctor/assessment/link/";
    /**
     * 工作站列表
     */
    public static String WORKSTATION_LIST = BASE_URL + "/lwyx-user/app/doctor/userAuth/workstationList";
    /**
     * 用户认证基础信息
     */
    public static String USER_CERT_BASE_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity/userCertBaseInfo";
    /**
     * 随访问卷地址
     */
    public static String SURVEY_URL = BASE_URL + "/lwyx-user/app/caseFollowup/surveyUrl/";

    /**
     * 随访分页列表
     */
    public static String CASE_FOLLOW_UP_PAGE = BASE_URL + "/lwyx-user/app/caseFollowup/page";
    /**
     * Holds the same string as MyCustomizedAssessment further down; editing one does not change
     * the other.
     */
    public static String GET_MY_CUSTOMIZED_ASSESSMENT = BASE_URL + "/lwyx-user/app/doctor/assessment/getMyCustomizedAssessment";
    public static String GET_MY_PKG = BASE_URL + "/lwyx-user/app/doctor/caseManagerServicePackage/myPkg";
    public static String SEND_SERVICE_PACKAGE = BASE_URL + "/lwyx-user/app/doctor/caseManagerServicePackage/send";
    /**
     * Same string as PATIENT_REPORT. Both use the mini path rather than app/doctor and end in a
     * slash for an appended id.
     */
    public static String CHECK_REPORTS = BASE_URL + "/lwyx-user/mini/patientReports/";
    /** * cm的评估发给患者*/
    public static String SEND_2IM = BASE_URL + "/lwyx-user/app/doctor/assessment/send2IM";
    /**
     *评估详情
     */
    public static String APP_DETAIL = BASE_URL + "/lwyx-user/app/doctor/assessment/first/appDetail";
    /** * 分享给患者 */
    public static String SHARE_DOCTOR_TO_PATIENT = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/shareDoctorToPatient";
    /**
     * 获取患者报告
     */
    public static String PATIENT_REPORT = BASE_URL + "/lwyx-user/mini/patientReports/";

    public static String CASE_MANAGER_SERVICE_INFO = BASE_URL + "/lwyx-user/app/doctor/caseManagerServicePackage/info";
    /**
     * 选中会诊病例
     */
    public static String SLECTC_USER = BASE_URL + "/lwyx-consultation/mini/patient/contInfo/getPatientList";
    /**
     * 分享病例
     */
    public static String SHART_USER = BASE_URL + "/lwyx-consultation/mini/doctor/contInfo/sharePatientRecord";
    /**
     * Differs from SHART_USER only in the last path segment.
     */
    public static String SHART_USERS = BASE_URL + "/lwyx-consultation/mini/doctor/contInfo/shareMDTExpert";
   /*** 搜索 */
    public static String SELECT_PHONE = BASE_URL + "/lwyx-user/app/doctor/lwTeams/searchMember";
    /*** 一键建群 */
    public static String ADD_TEAM = BASE_URL + "/lwyx-user/app/doctor/lwTeams/add";
    /*** 查询我的团队 */
    public static String SELECT_MY_TEMA = BASE_URL + "/lwyx-user/app/doctor/lwTeams/teamList";
    /*** 查询我的团队详细信息 */
    public static String SELECT_MY_TEMA_MESSAGE = BASE_URL + "/lwyx-user/app/doctor/lwTeams/";
    /*** 修改我的团队 */
    public static String UPDATA_TEAM = BASE_URL + "/lwyx-user/app/doctor/lwTeams/update";
    /*** 团队开关 */
    public static String OPEN_COLSE = BASE_URL + "/lwyx-user/app/doctor/lwTeams/status";
    /*** 团队邀请列表 */
    public static String TEAM_INVITATION = BASE_URL + "/lwyx-user/app/doctor/lwTeams/apply/list";
    /*** 团队邀请同意or拒绝 */
    public static String APPLY = BASE_URL + "/lwyx-user/app/doctor/lwTeams/apply";
    /* 组内患者相关*/
    public static String PATIENT_GROUP = BASE_URL + "/lwyx-user/app/doctor/lwTeams/patient/";
    /*** 患者组内信息查询 */
    public static String PATIENT_GROUP_MESSAGE = BASE_URL + "/lwyx-user/app/doctor/lwTeams/team/group/";
    /** 按群组获取患者*/
    public static String PATIENT_GROUP_MESSAGES = BASE_URL + "/lwyx-user/app/doctor/payOrderRecord/getPatientByGroupId/";
    /** 团队群组列表*/
    public static String PATIENT_GROUP_MESSAGES_TEAM = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/getTeamGroupList";
    /** 修改头像*/
    public static String UPDATA_GROUP_MESSAGES_TEAM = BASE_URL + "/lwyx-user/app/doctor/lwTeams/updateGroupAvatar";

    /*创建聊天会话*/
    public static String CREAT_CHID = BASE_URL + "/lwyx-ai/app/doctor/ai/createChatConversation";
    /*获取最近一次聊天会话*/
    public static String CREAT_CHIDS = BASE_URL + "/lwyx-ai/app/doctor/ai/getLastChatConversation";

    /** 如果已经存在则直接进入*/
    public static String SELECT_CARD = BASE_URL + "/lwyx-user/app/caseFollowupTemplate/exist/";

    /** 家庭群组*/
    public static String PATIENT_GROUP_MESSAGESS = BASE_URL + "/lwyx-user/app/patient/userFamilyGroup/getMineFamilyGroup";

    /** 身份认证红点已读*/
    public static String AUTHENTICATION = BASE_URL + "/lwyx-user/app/doctor/userAuth/identityRedDotRead";

    /** 切换红点已读*/
    public static String UPDATA_AUTHENTICATION = BASE_URL + "/lwyx-user/app/doctor/userAuth/switchRedDotRead";

  /** 认证红点列表*/
    public static String DOTLIST = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity/getDotList";

  /** 页面ai请求接口*/
    public static String DOTLISTAI = BASE_MINE_HTMLAI + "/api/application/YOUR_APPLICATION_ID/chat/";

    /**
     * 客服信息
     */
    public static String DOCTOR_MESSAGE = BASE_URL + "/lwyx-user/app/doctor/customerInfo";

    /** CM服务协议*/
    public static String CmVowContent = BASE_URL + "/lwyx-user/app/doctor/userAuth/cmVowContent";
    /** CM服务选中模板*/
    public static String Template = BASE_URL + "/lwyx-user/app/doctor/caseManagerServicePackage/template/page";
    /** CM服务模板详情*/
    public static String TemplateD = BASE_URL + "/lwyx-user/app/doctor/caseManagerServicePackage/template/";
    /** CM 服务管理*/
    public static String ServiceDe = BASE_URL + "/lwyx-user/app/doctor/user/lwServicePackage/";
    /** CM 服务新建*/
    public static String ServiceAdd = BASE_URL + "/lwyx-user/app/doctor/user/lwServicePackage/add";

     /*** 查询我的团队 */
    public static String SELECT_MY_TEMAS = BASE_URL + "/lwyx-user/app/doctor/lwTeams/enableTeamList";


    /*** 查询团队成员*/
    public static String SELECT_TEMAS_Message = BASE_URL + "/lwyx-user/app/doctor/lwTeams/member";
    /**查询服务包*/
    public static String SERVICE_TYPE = BASE_URL + "/lwyx-user/app/doctor/user/lwServicePackage/myServicePackage";
    /**服务包修改*/
    public static String SERVICE_UPDATA = BASE_URL + "/lwyx-user/app/doctor/user/lwServicePackage/update";
    /**修改服务包状态*/
    public static String SERVICE_UPDATA_STATE = BASE_URL + "/lwyx-user/app/doctor/user/lwServicePackage/updateEnabled";
    /**发送服务包*/
    public static String SEND_SERVICE = BASE_URL + "/lwyx-user/app/doctor/user/lwServicePackage/sendServicePackage";


    /** 患者分组相关 */
    /**保存组名*/
    public static String SaveGroupName = BASE_URL + "/lwyx-user/app/doctor/user/lwUserFriendGroup/saveGroupName";
    /**查询组名称*/
    public static String SelectGroupName = BASE_URL + "/lwyx-user/app/doctor/user/lwUserFriendGroup/getMyGroupList";
    /**保存分组排序*/
    public static String SaveGroupSort = BASE_URL + "/lwyx-user/app/doctor/user/lwUserFriendGroup/saveGroupSort";
    /**删除分组名*/
    public static String DelectGroupSort = BASE_URL + "/lwyx-user/app/doctor/user/lwUserFriendGroup/remove/";
    /**查看组内成员*/
    public static String SelectUserList = BASE_URL + "/lwyx-user/app/doctor/user/lwUserFriendGroup/getUserList/";
    /**查看未分组成员*/
    public static String UserListWithoutGroup = BASE_URL + "/lwyx-user/app/doctor/user/lwUserFriendGroup/getUserListWithoutGroup";
    /**未分组批量加入成员*/
    public static String SaveGroupUser = BASE_URL + "/lwyx-user/app/doctor/user/lwUserFriendGroup/saveGroupUser";


    /**定制评估列表查询*/
    public static String MyCustomizedAssessment = BASE_URL + "/lwyx-user/app/doctor/assessment/getMyCustomizedAssessment";
    /**按团队分组的群组列表*/
    public static String TeamGroupListGroupByTeam = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getTeamGroupListGroupByTeam";
    /**家庭群组*/
    public static String MineFamilyGroup = BASE_URL +"/lwyx-user/app/doctor/userFamilyGroup/getMineFamilyGroup";
    /**患者信息*/
    public static String MineFamilyGroups = BASE_URL +"/lwyx-user/app/doctor/patientManage/getPatientInfo/";
    /** 查询群组关系*/
    public static String TeamGroupPatientUserIdList = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getTeamGroupPatientUserIdList";
    /**保存预设短语*/
    public static String SavePresetMessage = BASE_URL +"/lwyx-personal/app/doctor/lwPresetMessage/save";
    /**查询预设短语*/
    public static String SelectPresetMessage = BASE_URL +"/lwyx-personal/app/doctor/lwPresetMessage/myPresetMessage";
    /**删除预设短语*/
    public static String DelectPresetMessage = BASE_URL +"/lwyx-personal/app/doctor/lwPresetMessage/remove/";
    /**修改备注*/
    public static String UpdateRemark = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/updateRemark";
    /** 保存 发送广播*/
    public static String SendMsg = BASE_URL +"/lwyx-personal/app/doctor/lwBroadcastHistory/sendMsg";
    /**广播历史列表*/
    public static String pageHistory = BASE_URL +"/lwyx-personal/app/doctor/lwBroadcastHistory/page";
    /**广播历史详情*/
    public static String pageHistoryDetails = BASE_URL +"/lwyx-personal/app/doctor/lwBroadcastHistory/";
    /**获取联合组建病房*/
    public static String JointlyEstablishedWard = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getContacts/build";
    /**获取联动病房*/
    public static String LinkageEstablishedWard = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getContacts/linkage";
    /**获取联动病房详情*/
    public static String HospitalIdDetails = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getContacts/collab/";
    /**获取联动病房数量*/
    public static String CollabCount = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getContacts/collabCount";
    /**联动病房子级*/
    public static String CollabCountChildrend = BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getContacts/collab/";
    /**联合病房搜索*/
    public static String Search= BASE_URL +"/lwyx-user/app/doctor/lwUserFriend/getContacts/search";


    /**实名失效查询接口*/
    public static String UpdateNeeded= BASE_URL +"/lwyx-user/app/doctor/sign/updateNeeded";

    /**活体认证失效查询接口*/
    public static String Expired= BASE_URL +"/lwyx-user/app/doctor/validation/expired";



    /**活体认证信息*/
    public static String FaceInfo= BASE_URL +"/lwyx-user/app/doctor/validation/faceInfo";

    /**上传身份证接口*/
    public static String DocumentInfo= BASE_URL +"/lwyx-user/app/doctor/validation/documentInfo";

    /**折线图*/
    public static String LINE= BASE_URL +"/lwyx-user/app/doctor/patientManage/getCountByMonth";
    /**饼状图*/
    public static String PEI= BASE_URL +"/lwyx-user/app/doctor/patientManage/countPatientStats";

     /**获取签名模板*/
    public static String lWYXSIGNATURE= BASE_URL +"/lwyx-project/app/doctor/project/signature";
    /**获取签名*/
    public static String PROJECT_SIGN_PDF= BASE_URL +"/lwyx-project/app/doctor/project/getSignaturePdf";

    /** 获取患者状态页面*/
    public static String PATIENT_STATE_PAGE= BASE_URL +"/lwyx-user/app/doctor/patientManage/patientStatsPage";
    /** 学术调查发送*/
    public static String DoctorFill = BASE_URL +"/lwyx-user/app/doctor/assessment/doctorFill";
    /** 调查历史消息列表*/
    public static String HistoryPage = BASE_URL +"/lwyx-user/app/doctor/assessment/historyPage";
    /**停止定时发送*/
    public static String CancelScheduledSend = BASE_URL +"/lwyx-user/app/doctor/assessment/cancelScheduledSend";

    /**IsActive*/
    public static String IsActive = BASE_URL +"/lwyx-ai/web/im/isActive";


/*合同相关的步骤----------------------------------------------------------------------------------------------------*/
    /**agreement*/
    public static String agreement = BASE_URL +"/lwyx-user/app/doctor/sign/agreement";
  /**sendSms*/
    public static String sendSms = BASE_URL +"/lwyx-user/app/doctor/sign/sendSms";
    /**agreements*/
    public static String agreements = BASE_URL +"/lwyx-project/app/doctor/project/signature/agreement";
  /**sendSmss*/
    public static String sendSmss = BASE_URL +"/lwyx-project/app/doctor/project/signature/sendSms";
  /**tencentEssH5*/
    public static String tencentEssH5 = BASE_URL +"/lwyx-user/app/doctor/sign/getTencentEssH5";

  /**signatureUrl*/
    public static String signatureUrl = BASE_URL +"/lwyx-user/app/doctor/sign/getSignatureUrl";
    /**quickNote*/
    public static String quickNote = BASE_URL +"/lwyx-user/app/doctor/quickNote";
    /**重新分析*/
    public static String reanalyze = BASE_URL +"/lwyx-user/app/doctor/quickNote/";

    /**
     * Same string as reanalyze; neither field is rebuilt by resetAll.
     */
    public static String quickNoteAi = BASE_URL +"/lwyx-user/app/doctor/quickNote/";
    /**随访是否存在*/
    public static String exist = BASE_URL +"/lwyx-user/app/caseFollowup/exist/";

    /**内容列表*/
    public static String contentList = BASE_URL +"/lwyx-post/app/doctor/portalChannel/contentList";

    /**Mass Message*/
    public static String sendMsgTo = BASE_URL +"/lwyx-personal/app/doctor/lwBroadcastHistory/sendMsgTo";
    /**随访资料内容列表*/
    public static String FOLLOW_UP_MATERIAL_CONTENT_LIST = BASE_URL +"/lwyx-user/app/patient/caseManager/followUpMaterialContentList";
    /**文章列表*/
    public static String getPostList = BASE_URL +"/lwyx-personal/app/doctor/lwBroadcastHistory/getPostList";
    /**签名三合一页面*/
    public static String projectTencentEssH5 = BASE_URL +"/lwyx-project/app/doctor/project/getTencentEssH5";
    /**获取群二维码*/
    public static String GroupQrCode = BASE_URL +"/lwyx-user/app/doctor/lwTeams/groupQrCode";
    /**获取群二维码*/
    public static String GroupQrCodes = BASE_URL +"/lwyx-user/app/doctor/lwTeams/groupQrCode";
    /**获取收款码*/
    public static String CollectQrCode = BASE_URL +"/lwyx-project/app/doctor/collection/collectQrCode";


     /**
      * Recomputes the detail-page URLs and a long list of endpoint strings from the roots as they
      * stand; setServer is its only caller. The two patient-apply paths differ from their
      * initializers by a v2 segment. Fields not listed here, including everything declared after
      * ADD_INVITEJOIN, keep their previous values.
      */
     private static void resetAll() {
         //详情地址
         DETAIL_URL = BASE_DETAIL_BASE_URL + "/article_info.html?" + "postId=";
         BBS_DETAIL_URL = BASE_DETAIL_BASE_URL + "/community_details.html?" + "postId=";
         //认证、视频详情
         DOCTOR_CERTIFICATION_URL = BASE_DETAIL_BASE_URL + "/doctor_certification.html?" + "token=";
         VIDEO_DETAIL_URL = BASE_DETAIL_BASE_URL + "/video_info.html?" + "videoId=";
         RECOMMEND_CONCERN_LIST_URL = BASE_DETAIL_BASE_URL + "/recommend_concern.html?";
         ALL_BBS_URL = BASE_DETAIL_BASE_URL + "/community_List.html?";
         CHOOSE_BBS_URL = BASE_DETAIL_BASE_URL + "/choose_community.html?";
         MY_FOLLOW = BASE_DETAIL_BASE_URL + "/my_folllow.html?";
         MY_FANS = BASE_DETAIL_BASE_URL + "/my_fans.html?";
         OTHER_FOLLOW = BASE_DETAIL_BASE_URL + "/other_follow.html?";
         OTHER_FANS = BASE_DETAIL_BASE_URL + "/other_fans.html?";
         SERVICE = BASE_DETAIL_BASE_URL + "/service.html";
         PRIVACY = BASE_DETAIL_BASE_URL + "/privacy.html";
         PRIVACY_LIVE = BASE_DETAIL_BASE_URL + "/live_service.html";
         // The only assignment in this method built on FILE_URL.
         SERVICE_ORG = FILE_URL + "/Institution-Account-User-Agreement.html";
         COMMENT_URL = BASE_DETAIL_BASE_URL + "/comment.html?" + "postId=";
         TIKTOK_COMMENT_LIST_URL = BASE_DETAIL_BASE_URL + "/comment.html?" + "postId=";
         MA_LIST = BASE_URL + "/lwyx-user/app/doctor/doctorMa/v2/maListByDoctorId";
         DOCTOR_LIST = BASE_URL + "/lwyx-user/app/doctor/doctorMa/doctorListByMaId";
         DOCTOR_SWITCH = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/switchDoctor/";
         DOCTOR_BACK = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/backToMa";
         GET_MA_INFO = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/maInfo";
         MA_ADD_DOCTOR = BASE_URL + "/lwyx-user/app/doctor/doctorMa/bind/";
         DOCTOR_ADD_MA = BASE_URL + "/lwyx-user/app/doctor/doctorMa/invite/";
         MA_AGREE = BASE_URL + "/lwyx-user/app/doctor/doctorMa/agree/";
         MA_REFUSE = BASE_URL + "/lwyx-user/app/doctor/doctorMa/refuse/";
         MA_UNBIND = BASE_URL + "/lwyx-user/app/doctor/doctorMa/unbind/";
         AUTH_LIST = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/list";
         AUTH_LIST_LOCK = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/allList";
         MA_AUTH = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/auth";
         GET_MA_INFO_BY_USERID = BASE_URL + "/lwyx-user/app/doctor/doctorMaAuth/maInfoByUserId";
         PATIENT_LIST = BASE_URL + "/lwyx-user/app/doctor/patientManage/getPatientContact";
         PATIENT_DETAIL = BASE_URL + "/lwyx-user/app/doctor/patientManage/getPatientInfo/";
         DELETE_PATIENT_URL = BASE_URL + "/lwyx-user/app/doctor/patientManage/removePatient/";
         FOLLOW_2 = BASE_URL + "/lwyx-user/app/doctor/post/follow/";
         FOLLOW_CANCEL_2 = BASE_URL + "/lwyx-user/app/doctor/post/unfollow/";
         GET_QR_CODE = BASE_URL + "/lwyx-user/app/doctor/mine/getQrCode";
         GET_FENS_LIST_D = BASE_URL + "/lwyx-user/app/doctor/mine/getMineFansList";
         GET_FENS_LIST_P = BASE_URL + "/lwyx-user/app/doctor/mine/getMinePatientFansList";
         GET_FENS_LIST_MA = BASE_URL + "/lwyx-user/app/doctor/mine/getMineMaFansList";
         GET_FOLLOW_LIST_D = BASE_URL + "/lwyx-user/app/doctor/mine/getMineFollowList";
         GET_FOLLOW_LIST_C = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/myCommunityList";
         // The v2 segment here is what replaces the plain initializer path on any setServer call
         // after class initialization.
         POST_DOC_REVIEW_AGREE = BASE_URL + "/lwyx-user/app/doctor/patientManage/v2/agreePatientApply/";
         POST_DOC_REVIEW_REFUSE = BASE_URL + "/lwyx-user/app/doctor/patientManage/v2/refusePatientApply/";
         GET_DOCTOR_INFO_SCAN = BASE_URL + "/lwyx-user/app/doctor/mine/v2/qrCodeInfo";
         GET_PRAISE_LIST = BASE_URL + "/lwyx-post/app/doctor/portalPostUser/getPraiseInfo";
         VERSION_UPDATE = BASE_URL + "/lwyx-system/app/doctor/appVersion/upgradeApp";
         LIVE_GET_PUSH_URL = BASE_URL + "/lwyx-live/app/liveRoom/save";
         LIVE_DETAIL = BASE_URL + "/lwyx-live/app/liveRoom/history/";
         LIVE_OTHER_INFO = BASE_URL + "/lwyx-live/app/liveRoom/historyPage";
         LIVE_JOIN = BASE_URL + "/lwyx-live/app/liveRoom/into/";
         LIVE_PRAISE_NUM = BASE_URL + "/lwyx-live/app/liveRoom/praiseWatchNumber/";
         LIVE_DETAIL_ALL = BASE_URL + "/lwyx-live/app/liveRoom/allData";
         LIVE_DETAIL_FINISH = BASE_URL + "/lwyx-live/app/liveRoom/endData/";
         LIVE_SUBMIT_PRAISE = BASE_URL + "/lwyx-live/app/liveRoom/praise/";
         LIVE_HEART = BASE_URL + "/lwyx-live/app/liveRoom/beat/";
         LIVE_LEAVEROOM = BASE_URL + "/lwyx-live/app/liveRoom/leave/";
         LIVE_DELETE = BASE_URL + "/lwyx-live/app/liveRoom/removeBatch";
         LIVE_STATUS = BASE_URL + "/lwyx-live/app/liveRoom/togglePrivate/";
         MEETING_LIST = BASE_URL + "/lwyx-system/app/doctor/meeting/page";
         RESERVE_MEETING = BASE_URL + "/lwyx-system/app/doctor/meeting/reserveMeeting";
         MEETING_DETAIL = BASE_URL + "/lwyx-system/app/doctor/meeting/";
         MEETING_URL = BASE_URL + "/lwyx-system/app/doctor/meeting/getMeetingUrl";
         POST_FILE = BASE_URL + "/lwyx-resource/oss/endpoint/putFileAttach";
         SELECT_TOPIC_LIST = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/page";
         GET_SIGN = BASE_URL + "/lwyx-resource/tencent/endpoint/getSignature";
         COMMIT_BBS = BASE_URL + "/lwyx-post/app/doctor/portalPostAuditHistory/publishArticle";
         EDIT_BBS = BASE_URL + "/lwyx-post/app/doctor/portalPostAuditHistory/editRejectArticle";
         GET_DETAIL = BASE_URL + "/lwyx-post/app/doctor/portalPost/";
         GET_COMMENT = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/getComment/";
         GET_REPLY = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/getSecondComment/";
         DELETE_COMMENT = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/remove/";
         ADD_COMMENT = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/addComment";
         ADD_REPLY = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/addReply";
         PRAISE = BASE_URL + "/lwyx-post/app/doctor/portalPostCommentUserPraise/praise";
         CANCEL_PRAISE = BASE_URL + "/lwyx-post/app/doctor/portalPostCommentUserPraise/cancelPraise";
         GET_HOME_LIST = BASE_URL + "/lwyx-post/app/doctor/portalChannel/contentList";
         GET_PASS_LIST = BASE_URL + "/lwyx-post/app/doctor/portalPostUser/getMinePosts";
         VIDEO_RECOMMEND_URL = BASE_URL + "/lwyx-post/app/doctor/portalChannel/videoList";
         VIDEO_COLLECT_URL = BASE_URL + "/lwyx-post/app/doctor/portalPostUser/collect/videoList";
         COLLECT_ADD = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/collect";
         COLLECT_CANCEL = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/cancelCollect";
         FAVOR = BASE_URL + "/lwyx-post/app/doctor/postUserPraise/praise";
         FAVOR_CANCEL = BASE_URL + "/lwyx-post/app/doctor/postUserPraise/cancelPraise";
         SEARCH_URL = BASE_URL + "/lwyx-post/app/doctor/portalChannel/v2/searchTitleList";
         SEARCH_ALL_URL = BASE_URL + "/lwyx-post/app/doctor/portalChannel/v2/searchResultAll";
         SEARCH_DOCTORS = BASE_URL + "/lwyx-post/app/doctor/portalChannel/v2/searchUser";
         REGISTER_URL = BASE_URL + "/lwyx-user/app/doctor/register";
         GET_CODE = BASE_URL + "/lwyx-auth/oauth/mobile-validate";
         VERIFY_CODE = BASE_URL + "/lwyx-auth/validate/verify";
         LOGIN_URL = BASE_URL + "/lwyx-auth/oauth/token";
         LOGIN_REMOVE = BASE_URL + "/lwyx-auth/oauth/logout";
         LOGIN_OFF = BASE_URL + "/lwyx-user/app/doctor/logout";
         FORGOT_PASS_URL = BASE_URL + "/lwyx-user/app/doctor/v2/retrievePassword";
         EDIT_PASS_URL = BASE_URL + "/lwyx-user/app/doctor/changePassword";
         GET_BY_MOBILE = BASE_URL + "/lwyx-user/app/doctor/getByMobile";
         HAS_PASSWORD = BASE_URL + "/api-user/users/valid/password";
         CHECK_PASSWORD = BASE_URL + "/lwyx-user/app/doctor/right/password";
         BIND_MOBILE = BASE_URL + "/lwyx-user/app/doctor/bindPhone";
         CHANGE_MOBILE = BASE_URL + "/lwyx-user/app/doctor/v2/users/changeMobile";
         SOCIAL_URL = BASE_URL + "/api-user/user/social";
         SOCIAL_WX_URL = BASE_URL + "/lwyx-user/app/doctor/bindWeChat";
         SOCIAL_DELETE_URL = BASE_URL + "/api-user/user/social/delete";
         UPDATE_INFO = BASE_URL + "/lwyx-user/app/doctor/mine/updateDoctorInfo";
         COLLECT_INFO = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/list";
         IS_DOC = BASE_URL + "/lwyx-user/app/doctor/mine/getUserInfo/";
         GET_LINK_URL = BASE_URL + "/lwyx-user/app/doctor/mine//project/link/";
         HOME_ALL_TAGS = BASE_URL + "/api-user/portal-type-user/findAllTypes";
         HOME_USER_TAGS = BASE_URL + "/lwyx-post/app/doctor/portalChannel/list";
         ADD_USER_TAGS = BASE_URL + "/api-user/portal-type-user/save";
         REMOVE_USER_TAGS = BASE_URL + "/api-user/portal-type-user/delete";
         UPDATE_USER_TAGS = BASE_URL + "/api-user/portal-type-user/update";
         FOLLOW_RECOMMEND_LIST = BASE_URL + "/lwyx-user/app/doctor/post/followUserList";
         SHARE_URL = BASE_URL + "/lwyx-post/app/doctor/postUserShare/share";
         GET_RECOMMEND_BANNER = BASE_URL + "/lwyx-post/app/doctor/carousel/list";
         BBS_RECOMMEND_LIST_URL = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/communityList";
         BBS_TAG_URL = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/communityDetail/";
         TOPIC_TAG_URL = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/detail/";
         JOIN_COMMUNITY = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/joinCommunity/";
         EXIT_COMMUNITY = BASE_URL + "/lwyx-post/app/doctor/portalTopicTag/exitCommunity/";
         DELETE_URL = BASE_URL + "/lwyx-post/app/doctor/portalPost/remove/";
         GET_NOTICE_SYSTEM_LIST = BASE_URL + "/lwyx-notice/app/doctor/notification/page";
         GET_NOTICE_NEW_FRIEND = BASE_URL + "/lwyx-user/app/doctor/patientManage/getPatientApplyList";
         POST_NOTICE_READ = BASE_URL + "/lwyx-notice/app/doctor/notification/read/";
         // Rebuilt with the same fixed final segment as its initializer.
         POST_NOTICE_READ_ALL = BASE_URL + "/lwyx-notice/app/doctor/notification/readAll/100";
         GET_SYSTEM_NUM = BASE_URL + "/lwyx-notice/app/doctor/notification/notReadCount";
         POST_CLEAR_READED = BASE_URL + "/lwyx-notice/app/doctor/notification/clear/";
         GET_DOCTOR_INFO = BASE_URL + "/lwyx-user/app/doctor/info/";
         SUBMIT_DOCTOR_SELF_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/doctor/identity";
         GET_PROVINCE_CITY = BASE_URL + "/lwyx-system/app/region/lazyTree";
         BY_CITY_GET_HOSPITAL = BASE_URL + "/lwyx-system/app/hospital/listByRegion";
         GET_HOSPITAL_RANK = BASE_URL + "/lwyx-system/web/dict/dictTree";
         GET_HOSPITAL_DEPT = BASE_URL + "/lwyx-user/app/doctor/doctorDepartment/tree";
         SUBMIT_MA_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/ma/identity";
         SUBMIT_ORG_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/org/identity";
         SUBMIT_STUDENT_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/doctorStudent/identity";
         GET_DY_JOINED_STATUS = BASE_URL + "/lwyx-project/app/doctor/project/projectAnswerDetail/";
         DY_DELETE = BASE_URL + "/api-project/project/user/dy/delete";
         DY_CANCEL = BASE_URL + "/api-project/project/user/dy/cancelSubmission";
         GET_PROJECT_STATUS = BASE_URL + "/lwyx-project/app/doctor/project/projectDetail/";
         GET_CASE_LIST = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/getPatientIllnessList";
         DELETE_CASES = BASE_URL + "/api-project/project/illness/remove";
         ADD_CASES = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/caseAnswerFirstStep/add";
         EDIT_CASES = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/caseAnswerFirstStep/edit";
         GET_CASE_DETAIL = BASE_URL + "/lwyx-project/app/doctor/projectPatientIllnessHistory/getPatientIllnessDetail/";
         GET_ORG_LIST_NEW = BASE_URL + "/lwyx-project/app/doctor/project/organizationList";
         GET_BANNER_LIST = BASE_URL + "/lwyx-project/app/doctor/project/recommendProjectList";
         GET_PROJECT_LIST = BASE_URL + "/lwyx-project/app/doctor/project/projectList";
         GET_PROJECT_LIST_FOR_ORG = BASE_URL + "/lwyx-project/app/doctor/project/projectListByOrg";
         GET_DOCTOR_LIST_FOR_ORG = BASE_URL + "/lwyx-project/app/doctor/project/projectUserPageByOrg";
         GET_PROJECT_STATUS_FOR_ORG = BASE_URL + "/lwyx-project/app/doctor/project/projectUserByOrg";
         POST_ORG_VALID = BASE_URL + "/lwyx-project//app/doctor/projectPatientIllnessHistory/checkInviteCode/";
         PROPOSE = BASE_URL + "/lwyx-user/app/doctor/userFeedbackInfo/add";
         REPORT = BASE_URL + "/lwyx-post/app/doctor/tipOff/tipOffContent";
         REPORT_USER = BASE_URL + "/lwyx-user/app/doctor/tipOff/tipOffUser";
         HIDE_ARTICLE = BASE_URL + "/lwyx-post/app/doctor/portalPostUserHate/add";
         SIGN_CONTRACT = BASE_URL + "/lwyx-user/app/doctor/sign/signature";
         SIGN_PDF = BASE_URL + "/lwyx-user/app/doctor/sign/getSignaturePdf";
         // Assigned the same absolute literal as its initializer, so it does not depend on any
         // root.
         HAND_SIGN = "https://public-file.service-c.example/prod-kepu/hybrid/html/sign.html";
        GET_MY_BANK_CARD_DETAIL = BASE_URL + "/lwyx-user/app/doctor/wallet/bankCardList";
        // Rebuilt among the other wallet fields even though its declaration sits near the meeting
        // list.
        VERIFY_BANK_CARD = BASE_URL + "/lwyx-user/app/doctor/wallet/getBankInfoByBankNum";
        VERIFY_BANK_CARD_4 = BASE_URL + "/lwyx-user/app/doctor/wallet/checkFourElements";
        BIND_BANK_CARD = BASE_URL + "/lwyx-user/app/doctor/wallet/bindOrReBindBankCard";
         GET_ACCESS_TOKEN = BASE_URL + "/lwyx-user/app/doctor/sign/getFaceAiAccessToken";
         FACE_VERIFY = BASE_URL + "/lwyx-user/app/doctor/sign/saveFaceSignature";
         GET_WITHDRAW_CONFIG = BASE_URL + "/lwyx-user/app/doctor/wallet/withdrawalCycle";
        GET_BALANCE = BASE_URL + "/lwyx-user/app/doctor/wallet/balance";
        GET_WITHDRAW_RECORD = BASE_URL + "/lwyx-user/app/doctor/wallet/withdrawalRecord";
         WITHDRAW = BASE_URL + "/lwyx-user/app/doctor/wallet/withdrawal";
         WITHDRAW_SUBMIT = BASE_URL + "/lwyx-user/app/doctor/wallet/reWithdrawal/";
        FLOW_DETAIL = BASE_URL + "/lwyx-user/app/doctor/wallet/incomeDetails";
         GET_APPLET_INFO = BASE_URL + "/lwyx-system/mini/config/info";
        GET_SIGN_7 = BASE_URL + "/lwyx-points/app/doctor/signIn/listByDays";
         GET_SIGN_30 = BASE_URL + "/lwyx-points/app/doctor/signIn/listByMonth";
         GET_POINT_INFO = BASE_URL + "/lwyx-points/app/doctor/signIn/userInfo";
         DO_SIGN = BASE_URL + "/lwyx-points/app/doctor/signIn/sign";
         GET_RULE = BASE_URL + "/lwyx-system/web/dict/dictByCodeKey";
        GET_TASKS = BASE_URL + "/lwyx-points/app/doctor/pointsTaskUser/userTaskList";
        GET_INVITE_INFO = BASE_URL + "/lwyx-user/app/doctor/inviteInfo";
        GET_INVITE_LIST = BASE_URL + "/lwyx-user/app/doctor/myInviteList";
         GET_POINT_DETAIL = BASE_URL + "/lwyx-points/app/doctor/pointsUser/page";
         GET_CONSULATION_SETTING_INFO = BASE_URL + "/lwyx-user/app/doctor/consultationSetting/querySettings";
         SAVE_CONSULATION_SETTING_INFO = BASE_URL + "/lwyx-user/app/doctor/consultationSetting/saveSettings";
         TXIM_USERSIG = BASE_URL + "/lwyx-auth/tencent/endpoint/im/getUserSig";
         AUTH_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity";
         AUTH_INFO_VERIFIED = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity/verified";
         AUTH_SWITCH = BASE_URL + "/lwyx-user/app/doctor/userAuth/switch/identity/";
        GET_ORG_INFO = BASE_URL + "/lwyx-user/app/doctor/userAuth/orgInfo";
         SET_READED = BASE_URL + "/lwyx-user/app/doctor/userAuth/identity/read";
         HAS_WORKSTATION_PERMISSION = BASE_URL + "/lwyx-user/app/doctor/userAuth/hasWorkStationPermission";
         GET_MINE_FOLLOWLIST_V3 = BASE_URL + "/lwyx-user/app/doctor/mine/v3/getMineFollowsList";
         GET_MINE_FANSLIST_V3 = BASE_URL + "/lwyx-user/app/doctor/mine/v3/getMineFansList";
         GET_POST_BY_MA = BASE_URL + "/lwyx-post/app/doctor/portalPost/getPastByMa";

        // Rebuilt to the same string as GET_DOCTOR_INFO above, keeping the two equal after a
        // switch.
        GET_STUDENT_INFO = BASE_URL + "/lwyx-user/app/doctor/info/";
        COURSE_DETAIL = BASE_URL + "/lwyx-post/app/doctor/portalCourse/";
        LIKE_COURSE_LIST = BASE_URL + "/lwyx-post/app/doctor/portalCourse/guessYouLike";
        //我的课程相关
        //删除评论
        DELETE_COMMENT_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/course/remove/";
        //添加评论
        ADD_COMMENT_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/course/addComment";
        //添加回复
        ADD_REPLY_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalPostComment/course/addReply";

        //收藏
        COLLECT_ADD_COURSE = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/course/collect";
        //删除收藏
        COLLECT_CANCEL_COURSE = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/course/cancelCollect";
        //获取收藏
        COLLECT_INFO_COURSE = BASE_URL + "/lwyx-post/app/doctor/postUserCollect/courseList";
        MY_COURSE_LIST = BASE_URL + "/lwyx-post/app/doctor/portalCourse/getOwnViewCourseList";
        SUBMIT_VIEW_COURSE = BASE_URL + "/lwyx-post/app/doctor/portalCourse/add2viewCourse/";
        COURSE_DELETE = BASE_URL + "/lwyx-post/app/doctor/portalCourse/removeViewCourse/";
        GET_ORDER_LIST = BASE_URL + "/lwyx-user/app/doctor/payOrderRecord/page";
        GET_DICT = BASE_URL + "/lwyx-system/web/dict/dictTree";
        //获取联系人
        GET_CONTACT = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/getContacts";
        GET_CONTINUE_SERVICE = BASE_URL + "/lwyx-user/app/doctor/payOrderRecord/canContinueService/";
        POST_FIRST_REPLY_TIME = BASE_URL + "/lwyx-user/app/doctor/payOrderRecord/setFirstReplyTime/";
        REQUEST_ATUTH = BASE_URL + "/lwyx-user/app/doctor/patientCase/patientCase/query/reqAuth";
        GET_PATIENT_CASE_LIST = BASE_URL + "/lwyx-user/app/doctor/patientCase/patientCasePage";
        GET_PATIENT_CASE_DETAIL = BASE_URL + "/lwyx-user/app/doctor/patientCase/";
        ADD_PATIENT_CASE = BASE_URL + "/lwyx-user/app/doctor/patientCase/add";
        // The assignment after this one, ADD_INVITEJOIN, is the last field rebuilt here.
        UPDATE_PATIENT_CASE = BASE_URL + "/lwyx-user/app/doctor/patientCase/update";
        //活动用户统计
        USER_ACTIVE = BASE_URL + "/lwyx-system/app/doctor/appVersion/active";
        //获取美容三个身份接口
        GET_USER_TYPE = BASE_URL + "/lwyx-user/app/doctor/getUserInfo";
        //邀请加入
        ADD_INVITEJOIN = BASE_URL + "/lwyx-user/app/doctor/lwUserFriend/inviteJoin";
    }

}
