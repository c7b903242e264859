// Backend replacement (stand-in for the merchant API server, OSS object storage and the VOD upload host): in-memory state, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the server knows. Fields named like the seed's keys are read from seed.json; the
 * transient ones are filled at run time. Handlers change it while holding its lock, so a test that
 * reads it while calls may run should do so in {@code synchronized (server.state()) {...}}.
 */
public class State {

    public Vod vod = new Vod();
    public String ossBucket = "bport-media";
    public String imSecret = "";
    public JsonObject version = new JsonObject();
    public Map<String, JsonObject> share = new LinkedHashMap<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<BusinessHour> businessHours = new ArrayList<>();
    public List<Employee> employees = new ArrayList<>();
    public List<District> districts = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Fan> fans = new ArrayList<>();
    public List<Praise> praises = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    Map<String, String> fileData = new LinkedHashMap<>();

    public transient Map<String, Session> sessions = new LinkedHashMap<>();
    public transient Map<String, Sms> smsCodes = new LinkedHashMap<>();
    public transient List<Reply> replies = new ArrayList<>();
    public transient List<Complaint> complaints = new ArrayList<>();
    public transient List<ProfileChange> profileChanges = new ArrayList<>();
    /** Stored objects by path without the leading "/" (OSS keys, VOD files, seeded files). */
    public transient Map<String, StoredFile> files = new LinkedHashMap<>();
    transient String baseUrl;
    private transient int seq = 1000;

    public static class Vod { public String secretId, secretKey; }
    public static class Account { public String id, phone, password, userType, brandId, storeId, inviterCode, remark, auditState, nickName, headImgPath, roleName; }
    public static class Session { public String token, refreshToken, accountId; public long expiresAt, refreshExpiresAt; public boolean ended; }
    public static class Sms { public String code; public long expiresAt; }
    public static class Brand { public String id, brandCode, brandName, brandLogo, information; }
    public static class Store { public String id, storeName, storeLogo, pendingLogo, starCount, brandCode, storeType; }
    public static class BusinessHour { public String id, storeId, startBusinessHours, endBusinessHours; }
    public static class Employee { public String merchantType, merchantId, headImgPath, nickName, userName, phone; }
    public static class District { public String districtId, districtName; public int auditNum, storeNum, fansNum, storeCategoryNums; public List<Member> members = new ArrayList<>(); }
    public static class Member { public String storeId, roleName, auditState, auditReason; }
    public static class Gift {
        public String giftId, giftStoreId, giftName, giftDesc, giftPrice, giftLimit, giftLimitDesc, giftFrequencyUnit,
                giftFrequencyNum, giftBeginTime, giftEndTime, auditState, auditReason, giftCreateTime, giftUpdateTime;
        public List<String> districtIds = new ArrayList<>();
    }
    public static class Video {
        public String id, userId, brandId, storeId, userType, cover, playUrl, content, longitude, latitude, status, state, createTime;
        public double widthCover, heightCover;
        public int viewCount, commentCount, shareCount;
    }
    public static class Fan { public String owner, followerId, userName, avatar, createTime; }
    public static class Praise { public String videoId, userId, userName, avatar, createTime; }
    /** type SYS, FOLLOW or COMMENT; owner is the store id, brand id or account id it is sent to. */
    public static class Message {
        public String msgId, owner, type, title, content, sendTime, merchantReplyAuditStatus;
        public boolean readState;
        public JsonObject extendBizInfo;
    }
    public static class Reply { public String accountId, bizId, appraiseId, content, messageId, createTime; public int merchantFlag; }
    public static class Complaint { public String accountId, bizId, phone, sueName, evidenceImage, content, sueType, createTime; }
    /** kind USER (avatar/nickname) or STORE_LOGO; kept with auditState "审核中" and not applied. */
    public static class ProfileChange { public String accountId, kind, storeId, headImgPath, nickName, storeLogo, auditState, createTime; }
    public static class StoredFile {
        public final byte[] bytes; public final String contentType;
        StoredFile(byte[] bytes, String contentType) { this.bytes = bytes; this.contentType = contentType; }
    }

    /**
     * Reads the seed. "{base}" becomes the server's base URL, "{now-3d}" (d, h or m) a time
     * "yyyy-MM-dd HH:mm:ss" that long ago and "{date+30}" / "{date-5}" a day "yyyy-MM-dd".
     */
    static State load(String seed, String baseUrl) {
        Matcher m = Pattern.compile("\\{now-(\\d+)([dhm])\\}|\\{date([+-]\\d+)\\}").matcher(seed.replace("{base}", baseUrl));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String v;
            if (m.group(1) != null) {
                long n = Long.parseLong(m.group(1));
                LocalDateTime t = LocalDateTime.now();
                t = "d".equals(m.group(2)) ? t.minusDays(n) : "h".equals(m.group(2)) ? t.minusHours(n) : t.minusMinutes(n);
                v = BackendServer.TIME.format(t);
            } else {
                v = LocalDate.now().plusDays(Long.parseLong(m.group(3))).toString();
            }
            m.appendReplacement(sb, v);
        }
        m.appendTail(sb);
        State s = new Gson().fromJson(sb.toString(), State.class);
        s.baseUrl = baseUrl;
        for (Map.Entry<String, String> e : s.fileData.entrySet()) {
            s.files.put(e.getKey(), new StoredFile(Base64.getDecoder().decode(e.getValue()), BackendServer.contentType(e.getKey())));
        }
        String apk = "files/bport-" + str(s.version, "versionName") + ".apk";
        if (str(s.version, "url").isEmpty()) s.version.addProperty("url", baseUrl + apk);
        s.files.put(apk, new StoredFile(("bport update " + str(s.version, "versionName")).getBytes(StandardCharsets.UTF_8), BackendServer.contentType(apk)));
        return s;
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    String nextId(String prefix) { return prefix + (++seq); }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    Account account(String id) { return find(accounts, a -> a.id.equals(id)); }

    Account accountByPhone(String phone) { return find(accounts, a -> a.phone.equals(phone)); }

    Store store(String id) { return find(stores, s -> s.id.equals(id)); }

    Brand brandById(String id) { return find(brands, b -> b.id.equals(id)); }

    Brand brandByCode(String code) { return find(brands, b -> b.brandCode.equals(code)); }

    District district(String id) { return find(districts, d -> d.districtId.equals(id)); }

    Video video(String id) { return find(videos, v -> v.id.equals(id)); }

    /** The follows of the merchant the account acts for. */
    List<Fan> fansOf(Account a) { return filter(fans, f -> owner(a).equals(f.owner)); }

    /** The likes on the account's videos. */
    List<Praise> praisesOn(Account a) {
        return filter(praises, p -> { Video v = video(p.videoId); return v != null && a.id.equals(v.userId); });
    }

    /** The messages sent to the merchant the account acts for. */
    List<Message> messagesOf(Account a) { return filter(messages, m -> m.owner.equals(owner(a))); }

    /** A pending change of the given kind by the account, kept for audit ("审核中") and not applied. */
    ProfileChange profileChange(Account a, String kind) {
        ProfileChange p = new ProfileChange();
        p.accountId = a.id;
        p.kind = kind;
        p.auditState = "审核中";
        p.createTime = BackendServer.now();
        profileChanges.add(p);
        return p;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    /** The merchant the account acts for: its store, else its brand, else itself. */
    static String owner(Account a) {
        return notEmpty(a.storeId) ? a.storeId : notEmpty(a.brandId) ? a.brandId : a.id;
    }

    static boolean notEmpty(String s) { return s != null && !s.isEmpty(); }

    static String nz(String s) { return s == null ? "" : s; }
}
