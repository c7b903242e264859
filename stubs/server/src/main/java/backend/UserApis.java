// Backend replacement (stand-in for the merchant API server, OSS object storage and the VOD upload host): sessions, account info and the mine tab.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.State.nz;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class UserApis {

    private UserApis() {
    }

    static void register(BackendServer s) {
        s.openRoute("merchant-app/user/sendSms", UserApis::sendSms);
        s.openRoute("merchant-app/user/login", UserApis::login);
        s.openRoute("online/user/refreshToken", UserApis::refreshToken);
        s.route("merchant-app/user/getInfo", UserApis::getInfo);
        s.route("merchant-app/im/genUserSign", UserApis::genUserSign);
        s.route("merchant-app/user/myInformation", UserApis::myInformation);
        s.route("merchant-app/user/updateUser", UserApis::updateUser);
        s.route("merchant-app/user/logoutAccount", UserApis::logoutAccount);
        s.route("merchant-app/follow/listFollowerPage", UserApis::fans);
        s.route("merchant-app/praise/listPraisePage", UserApis::praises);
        s.route("merchant-app/version/getCurrentAppVersion", UserApis::version);
    }

    private static Object sendSms(BackendServer.Call c) throws BackendServer.Fail {
        String phone = c.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号码格式错误");
        if (c.st.accountByPhone(phone) == null) throw new BackendServer.Fail(BackendServer.USER_NOT_EXIT, "用户不存在");
        State.Sms sms = new State.Sms();
        sms.code = String.format("%06d", BackendServer.RANDOM.nextInt(1000000));
        sms.expiresAt = System.currentTimeMillis() + BackendServer.SMS_TTL;
        c.st.smsCodes.put(phone, sms);
        System.out.println("SMS code for " + phone + ": " + sms.code);
        return null;
    }

    private static Object login(BackendServer.Call c) throws BackendServer.Fail {
        String phone = c.need("account", "请输入手机号");
        State.Account a = c.st.accountByPhone(phone);
        if (a == null) throw new BackendServer.Fail(BackendServer.USER_NOT_EXIT, "用户不存在");
        if ("PASSWORD".equals(c.s("loginType"))) {
            if (!c.need("password", "请输入密码").equals(a.password)) throw fail("密码错误");
        } else if ("SMS_CODE".equals(c.s("loginType"))) {
            String code = c.need("code", "请输入验证码");
            State.Sms sms = c.st.smsCodes.get(phone);
            if (sms == null || !sms.code.equals(code)) throw fail("验证码错误");
            if (sms.expiresAt < System.currentTimeMillis()) throw fail("验证码已过期");
            c.st.smsCodes.remove(phone);
        } else {
            throw fail("不支持的登录方式");
        }
        return newSession(c.st, a);
    }

    private static Object refreshToken(BackendServer.Call c) throws BackendServer.Fail {
        String refresh = c.s("refreshToken");
        for (Iterator<State.Session> it = c.st.sessions.values().iterator(); it.hasNext(); ) {
            State.Session s = it.next();
            if (!refresh.isEmpty() && refresh.equals(s.refreshToken) && !s.ended
                    && s.refreshExpiresAt > System.currentTimeMillis() && c.st.account(s.accountId) != null) {
                it.remove();
                return newSession(c.st, c.st.account(s.accountId));
            }
        }
        throw new BackendServer.Fail(BackendServer.UN_LIVE, "登录已失效，请重新登录");
    }

    private static Map<String, Object> newSession(State st, State.Account a) {
        State.Session s = new State.Session();
        s.token = BackendServer.token();
        s.refreshToken = BackendServer.token();
        s.accountId = a.id;
        s.expiresAt = System.currentTimeMillis() + BackendServer.TOKEN_TTL;
        s.refreshExpiresAt = System.currentTimeMillis() + BackendServer.REFRESH_TTL;
        st.sessions.put(s.token, s);
        return map("token", s.token, "refreshToken", s.refreshToken, "expiredTime", String.valueOf(BackendServer.TOKEN_TTL / 1000));
    }

    /** BrandCheckStatuBean: the audit state and the merchant the account belongs to. */
    private static Object getInfo(BackendServer.Call c) {
        State.Account a = c.user;
        State.Store store = c.st.store(a.storeId);
        State.Brand brand = State.notEmpty(a.brandId) ? c.st.brandById(a.brandId)
                : store != null ? c.st.brandByCode(store.brandCode) : null;
        return map("userType", nz(a.userType), "brandId", brand != null ? brand.id : nz(a.brandId), "storeId", nz(a.storeId),
                "inviterCode", nz(a.inviterCode), "remark", nz(a.remark), "auditState", nz(a.auditState),
                "brandLogo", brand != null ? brand.brandLogo : "", "brandName", brand != null ? brand.brandName : "",
                "storeLogo", store != null ? store.storeLogo : "", "storeName", store != null ? store.storeName : "",
                "starCount", store != null ? nz(store.starCount) : "");
    }

    private static Object genUserSign(BackendServer.Call c) throws BackendServer.Fail {
        String storeId = c.need("storeId", "门店ID不能为空");
        if (!storeId.equals(c.user.storeId)) throw fail("门店不存在");
        return map("userSign", BackendServer.hex(BackendServer.hmac("HmacSHA256", c.st.imSecret, storeId.getBytes(StandardCharsets.UTF_8))));
    }

    private static Object myInformation(BackendServer.Call c) {
        State.Account a = c.user;
        int videos = 0;
        for (State.Video v : c.st.videos) if (a.id.equals(v.userId)) videos++;
        return map("userType", nz(a.userType), "nickName", nz(a.nickName), "headImgPath", nz(a.headImgPath),
                "storeId", nz(a.storeId), "brandId", nz(a.brandId), "roleName", nz(a.roleName),
                "videoStatistics", map("videoCount", String.valueOf(videos), "praiseCount", String.valueOf(c.st.praisesOn(a).size()),
                        "followCount", String.valueOf(c.st.fansOf(a).size())));
    }

    /** Avatar and nickname changes are kept for audit ("审核中") and not applied. */
    private static Object updateUser(BackendServer.Call c) throws BackendServer.Fail {
        if (c.s("headImgPath").isEmpty() && c.s("nickName").isEmpty()) throw fail("没有需要修改的内容");
        State.ProfileChange p = c.st.profileChange(c.user, "USER");
        p.headImgPath = c.s("headImgPath").isEmpty() ? null : c.s("headImgPath");
        p.nickName = c.s("nickName").isEmpty() ? null : c.s("nickName");
        return null;
    }

    /** Deletes the account: its sessions end (calls with them answer 1001) and its phone no longer logs in. */
    private static Object logoutAccount(BackendServer.Call c) {
        c.st.accounts.remove(c.user);
        for (State.Session s : c.st.sessions.values()) if (c.user.id.equals(s.accountId)) s.ended = true;
        return null;
    }

    private static Object fans(BackendServer.Call c) {
        List<State.Fan> fans = c.st.fansOf(c.user);
        fans.sort((x, y) -> y.createTime.compareTo(x.createTime));
        return BackendServer.page(fans, c, f -> map("followerId", f.followerId, "userName", f.userName, "avatar", f.avatar, "createTime", f.createTime));
    }

    /** Likes on the caller's videos; isAttention tells whether the liker follows the caller. */
    private static Object praises(BackendServer.Call c) {
        List<State.Praise> praises = c.st.praisesOn(c.user);
        List<State.Fan> fans = c.st.fansOf(c.user);
        praises.sort((x, y) -> y.createTime.compareTo(x.createTime));
        return BackendServer.page(praises, c, p -> {
            State.Video v = c.st.video(p.videoId);
            return map("userId", p.userId, "userName", p.userName, "avatar", p.avatar, "createTime", p.createTime, "authorId", c.user.id,
                    "linkId", v.id, "cover", v.cover, "playUrl", v.playUrl, "isAttention", fans.stream().anyMatch(f -> p.userId.equals(f.followerId)));
        });
    }

    private static Object version(BackendServer.Call c) throws BackendServer.Fail {
        if (!c.s("type").equals(State.str(c.st.version, "type"))) throw fail("暂无版本信息");
        return c.st.version;
    }
}
