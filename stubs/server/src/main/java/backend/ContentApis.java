// Backend replacement (stand-in for the merchant API server, OSS object storage and the VOD upload host): videos, messages, replies, complaints and OSS tokens.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.orFail;
import static backend.State.nz;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ContentApis {

    /** Days after an evaluation in which the merchant may reply. */
    static final int REPLY_DAYS = 30;

    private ContentApis() {
    }

    static void register(BackendServer s) {
        s.route("merchant-app/video/publishVideo", ContentApis::publishVideo);
        s.route("merchant-app/video/myVideoList", ContentApis::myVideos);
        s.route("merchant-app/video/deleteDynamic", ContentApis::deleteVideo);
        s.route("merchant-app/message/getSysMsg", c -> messages(c, "SYS"));
        s.route("merchant-app/message/getFollowCollectionMsg", c -> messages(c, "FOLLOW"));
        s.route("merchant-app/message/getCommentMsg", c -> messages(c, "COMMENT"));
        s.route("merchant-app/message/getMsgReadNumByUser", ContentApis::unread);
        s.route("merchant-app/appraise/publishedComment", ContentApis::reply);
        s.route("merchant-app/complaint/save", ContentApis::complaint);
        s.route("merchant-app/oss/getOssToken", ContentApis::ossToken);
    }

    // ---- videos ----

    private static Object publishVideo(BackendServer.Call c) throws BackendServer.Fail {
        State.Video v = new State.Video();
        v.content = c.need("content", "请输入标题");
        v.playUrl = c.need("playUrl", "请选择视频");
        v.userType = c.s("userType");
        v.userId = c.user.id;
        if ("2".equals(v.userType)) v.brandId = nz(c.user.brandId);
        else v.storeId = nz(c.user.storeId);
        if (!c.s("brandId").isEmpty() && !c.s("brandId").equals(c.user.brandId)
                || !c.s("storeId").isEmpty() && !c.s("storeId").equals(c.user.storeId)) throw fail("无权发布");
        v.cover = c.s("cover");
        v.widthCover = c.i("widthCover", 0);
        v.heightCover = c.i("heightCover", 0);
        v.longitude = c.s("longitude");
        v.latitude = c.s("latitude");
        v.status = "3";
        v.state = "";
        v.createTime = BackendServer.now();
        v.id = c.st.nextId("V");
        c.st.videos.add(v);
        return map("id", v.id);
    }

    /** The caller's videos, optionally of one brand or store, by createTime (sort DESC or ASC), paged. */
    private static Object myVideos(BackendServer.Call c) {
        List<State.Video> mine = new ArrayList<>();
        for (State.Video v : c.st.videos) {
            if (c.user.id.equals(v.userId) && (c.s("brandId").isEmpty() || c.s("brandId").equals(v.brandId))
                    && (c.s("storeId").isEmpty() || c.s("storeId").equals(v.storeId))) mine.add(v);
        }
        Comparator<State.Video> byTime = Comparator.comparing(v -> v.createTime);
        boolean asc = "ASC".equalsIgnoreCase(c.s("sort"));
        if (!asc) Collections.reverse(mine); // videos of the same second: the later one first
        mine.sort(asc ? byTime : byTime.reversed());
        return BackendServer.page(mine, c, v -> {
            int praises = 0;
            for (State.Praise p : c.st.praises) if (v.id.equals(p.videoId)) praises++;
            return map("id", v.id, "userId", v.userId, "storeId", v.storeId, "content", v.content, "createTime", v.createTime,
                    "status", v.status, "state", v.state, "cover", v.cover, "playUrl", v.playUrl, "widthCover", v.widthCover,
                    "heightCover", v.heightCover, "author", true,
                    "heat", map("viewCount", String.valueOf(v.viewCount), "praiseCount", String.valueOf(praises),
                            "commentCount", String.valueOf(v.commentCount), "shareCount", String.valueOf(v.shareCount)));
        });
    }

    private static Object deleteVideo(BackendServer.Call c) throws BackendServer.Fail {
        String id = c.need("dynamicId", "视频不存在");
        State.Video v = orFail(State.find(c.st.videos, x -> x.id.equals(id) && c.user.id.equals(x.userId)), "视频不存在");
        c.st.videos.remove(v);
        c.st.praises.removeIf(p -> v.id.equals(p.videoId));
        return null;
    }

    // ---- messages ----

    private static long daysSince(String time) {
        return ChronoUnit.DAYS.between(BackendServer.time(time).toLocalDate(), LocalDateTime.now().toLocalDate());
    }

    /** Days left to reply, or "" when replied, under review or too late. */
    private static String remaining(State.Message m) {
        boolean replied = "FH0019.01".equals(m.merchantReplyAuditStatus)
                || !State.str(m.extendBizInfo, "merchantReplyContent").isEmpty() && !"FH0019.03".equals(m.merchantReplyAuditStatus);
        long left = REPLY_DAYS - daysSince(m.sendTime);
        return replied || left <= 0 ? "" : String.valueOf(left);
    }

    /**
     * The caller's messages of one type, newest first; starCount (0 = all) and dateNum (0 = all,
     * else sent in the last dateNum days) filter. Listed messages become read.
     */
    private static Object messages(BackendServer.Call c, String type) {
        int star = c.i("starCount", 0), days = c.i("dateNum", 0);
        List<State.Message> list = c.st.messagesOf(c.user);
        list.removeIf(m -> !m.type.equals(type) || star > 0 && star != (int) Double.parseDouble("0" + State.str(m.extendBizInfo, "starCount"))
                || days > 0 && daysSince(m.sendTime) >= days);
        list.sort((x, y) -> y.sendTime.compareTo(x.sendTime));
        return BackendServer.page(list, c, m -> {
            Map<String, Object> row = map("msgId", m.msgId, "title", m.title, "content", m.content, "type", m.type, "sendTime", m.sendTime,
                    "readState", m.readState, "merchantReplyAuditStatus", m.merchantReplyAuditStatus,
                    "remainingTime", "COMMENT".equals(type) ? remaining(m) : null, "extendBizInfo", m.extendBizInfo == null ? null : m.extendBizInfo.deepCopy());
            m.readState = true;
            return row;
        });
    }

    private static Object unread(BackendServer.Call c) {
        int sys = 0, comment = 0, follow = 0;
        for (State.Message m : c.st.messagesOf(c.user)) {
            if (m.readState) continue;
            if ("SYS".equals(m.type)) sys++;
            else if ("COMMENT".equals(m.type)) comment++;
            else if ("FOLLOW".equals(m.type)) follow++;
        }
        return map("sysUnreadNum", sys, "commentNum", comment, "followNum", follow);
    }

    /** Keeps the merchant's reply; the evaluation then shows it under review (FH0019.01). */
    private static Object reply(BackendServer.Call c) throws BackendServer.Fail {
        String content = c.need("content", "请输入回复内容");
        State.Message msg = orFail(State.find(c.st.messagesOf(c.user), m -> "COMMENT".equals(m.type) && (c.s("messageId").isEmpty()
                ? c.s("appraiseId").equals(State.str(m.extendBizInfo, "appraiseId")) : c.s("messageId").equals(m.msgId))), "评价不存在");
        if ("FH0019.01".equals(msg.merchantReplyAuditStatus)) throw fail("回复正在审核中");
        if (remaining(msg).isEmpty()) throw fail("已超过回复期限");
        State.Store store = c.st.store(c.user.storeId);
        String name = store != null ? store.storeName : nz(c.user.nickName);
        State.Reply r = new State.Reply();
        r.accountId = c.user.id;
        r.bizId = c.s("bizId");
        r.appraiseId = c.s("appraiseId");
        r.content = content;
        r.messageId = msg.msgId;
        r.merchantFlag = c.i("merchantFlag", 1);
        r.createTime = BackendServer.now();
        c.st.replies.add(r);
        if (msg.extendBizInfo == null) msg.extendBizInfo = new JsonObject();
        msg.merchantReplyAuditStatus = "FH0019.01";
        msg.extendBizInfo.addProperty("merchantReplyContent", content);
        msg.extendBizInfo.addProperty("replyTime", r.createTime);
        msg.extendBizInfo.addProperty("replyName", name);
        msg.extendBizInfo.addProperty("merchantName", name);
        return null;
    }

    private static Object complaint(BackendServer.Call c) throws BackendServer.Fail {
        State.Complaint p = new State.Complaint();
        p.phone = c.need("phone", "请填写联系方式");
        p.evidenceImage = c.need("evidenceImage", "请上传图片证据");
        if (!Arrays.asList("GROUP", "USER_C").contains(c.s("sueType"))) throw fail("投诉类型错误");
        p.accountId = c.user.id;
        p.bizId = c.s("bizId");
        p.sueName = c.s("sueName");
        p.content = c.s("content");
        p.sueType = c.s("sueType");
        p.createTime = BackendServer.now();
        c.st.complaints.add(p);
        return null;
    }

    /** STS-style credentials for the OSS uploads that this server accepts by PUT. */
    private static Object ossToken(BackendServer.Call c) {
        // The three credentials are fresh random values on each call, and nothing on this server
        // checks them, because the PUT handler ignores authorization. OSS, by contrast, verifies
        // STS credentials on every signed request. The expiration is one hour from now, truncated
        // to whole seconds.
        return map("accessKeyId", "STS." + BackendServer.token().substring(0, 20), "accessKeySecret", BackendServer.token(),
                "securityToken", BackendServer.token() + BackendServer.token(), "bucketName", c.st.ossBucket,
                "expiration", Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString());
    }
}
