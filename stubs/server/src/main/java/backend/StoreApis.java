// Backend replacement (stand-in for the merchant API server, OSS object storage and the VOD upload host): store, brand, employees, gifts and business circles.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.map;
import static backend.BackendServer.orFail;
import static backend.State.nz;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class StoreApis {

    private static final List<String> UNITS = Arrays.asList("DAY", "WEEK", "MONTH", "YEAR");
    private static final int[] PERIOD_DAYS = {1, 7, 30, 365};
    static final int MAX_GIFTS = 4, MAX_HOURS = 3;

    private StoreApis() {
    }

    static void register(BackendServer s) {
        s.route("merchant-app/store/getBusinessHours", StoreApis::getHours);
        s.route("merchant-app/store/saveBusinessHours", StoreApis::saveHours);
        s.route("merchant-app/store/deleteBusinessHours", StoreApis::deleteHours);
        s.route("merchant-app/store/linkBrandStatus", StoreApis::linkBrandStatus);
        s.route("merchant-app/store/linkBrand", StoreApis::linkBrand);
        s.route("merchant-app/store/updateStore", StoreApis::updateStore);
        s.route("merchant-app/employee/employeeList", StoreApis::employees);
        s.route("merchant-app/gift/num", c -> map("num", liveGifts(c.st, storeOf(c)).size()));
        s.route("merchant-app/gift/save", StoreApis::saveGift);
        s.route("merchant-app/gift/update", StoreApis::updateGift);
        s.route("merchant-app/gift/giftList/binding/off", c -> giftList(c, false, false));
        s.route("merchant-app/gift/giftList/binding/on", c -> giftList(c, true, false));
        s.route("merchant-app/gift/giftList/lose", c -> giftList(c, false, true));
        s.route("merchant-app/district/join/List", StoreApis::joinedDistricts);
        s.route("merchant-app/district/districtByGiftId", StoreApis::districtsOfGift);
        s.route("merchant-app/share/get/share", StoreApis::share);
    }

    /** The caller's own store; a store id sent for another store is refused. */
    private static State.Store myStore(BackendServer.Call c, String storeId) throws BackendServer.Fail {
        return orFail(storeId.equals(c.user.storeId) ? c.st.store(storeId) : null, "门店不存在");
    }

    private static String storeOf(BackendServer.Call c) {
        return c.s("storeId").isEmpty() ? nz(c.user.storeId) : c.s("storeId");
    }

    // ---- business hours ----

    private static List<Map<String, Object>> hours(State st, String storeId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.BusinessHour h : st.businessHours) {
            if (h.storeId.equals(storeId)) rows.add(map("id", h.id, "startBusinessHours", h.startBusinessHours, "endBusinessHours", h.endBusinessHours));
        }
        rows.sort((x, y) -> ((String) x.get("startBusinessHours")).compareTo((String) y.get("startBusinessHours")));
        return rows;
    }

    private static Object getHours(BackendServer.Call c) throws BackendServer.Fail {
        State.Store s = myStore(c, c.need("storeId", "门店不存在"));
        return map("storeId", s.id, "businessHours", hours(c.st, s.id));
    }

    /** Rows with an id update that row, rows without one are added; at most three per store. */
    private static Object saveHours(BackendServer.Call c) throws BackendServer.Fail {
        State.Store s = myStore(c, c.need("storeId", "门店不存在"));
        if (!c.body.has("businessHours") || !c.body.get("businessHours").isJsonArray()) throw fail("请填写营业时间");
        List<State.BusinessHour> add = new ArrayList<>();
        List<String[]> update = new ArrayList<>();
        for (com.google.gson.JsonElement e : c.body.getAsJsonArray("businessHours")) {
            BackendServer.Call row = new BackendServer.Call(e.getAsJsonObject(), c.user, c.st);
            String start = row.need("startBusinessHours", "请选择开始时间"), end = row.need("endBusinessHours", "请选择结束时间");
            if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}")) throw fail("营业时间格式错误");
            if (start.compareTo(end) >= 0) throw fail("开始时间要小于结束时间");
            if (row.s("id").isEmpty()) {
                State.BusinessHour h = new State.BusinessHour();
                h.storeId = s.id;
                h.startBusinessHours = start;
                h.endBusinessHours = end;
                add.add(h);
            } else {
                if (hour(c.st, row.s("id"), s.id) == null) throw fail("营业时间不存在");
                update.add(new String[]{row.s("id"), start, end});
            }
        }
        if (hours(c.st, s.id).size() + add.size() > MAX_HOURS) throw fail("已添加3个时间段");
        for (String[] u : update) {
            State.BusinessHour h = hour(c.st, u[0], s.id);
            h.startBusinessHours = u[1];
            h.endBusinessHours = u[2];
        }
        for (State.BusinessHour h : add) {
            h.id = c.st.nextId("H");
            c.st.businessHours.add(h);
        }
        return map("storeId", s.id, "businessHours", hours(c.st, s.id));
    }

    private static State.BusinessHour hour(State st, String id, String storeId) {
        return State.find(st.businessHours, h -> h.id.equals(id) && h.storeId.equals(storeId));
    }

    private static Object deleteHours(BackendServer.Call c) throws BackendServer.Fail {
        c.st.businessHours.remove(orFail(hour(c.st, c.need("id", "营业时间不存在"), nz(c.user.storeId)), "营业时间不存在"));
        return null;
    }

    // ---- brand link, logo, employees ----

    private static Object linkBrandStatus(BackendServer.Call c) throws BackendServer.Fail {
        State.Brand b;
        if (!c.s("brandCode").isEmpty()) {
            b = orFail(c.st.brandByCode(c.s("brandCode")), "品牌编码不存在");
        } else {
            State.Store s = c.s("id").isEmpty() ? null : myStore(c, c.s("id"));
            b = s == null ? null : c.st.brandByCode(s.brandCode);
        }
        if (b == null) b = new State.Brand();
        return map("id", nz(b.id), "brandCode", nz(b.brandCode), "brandName", nz(b.brandName), "brandLogo", nz(b.brandLogo), "information", nz(b.information));
    }

    private static Object linkBrand(BackendServer.Call c) throws BackendServer.Fail {
        State.Store s = myStore(c, c.need("id", "门店不存在"));
        State.Brand b = orFail(c.st.brandByCode(c.need("brandCode", "请填写品牌编码")), "品牌编码不存在");
        if (!Arrays.asList("FRANCHISEE_STORE", "CHAIN_STORE").contains(c.s("storeType"))) throw fail("请选择门店类型");
        if (State.notEmpty(s.brandCode)) throw fail("门店已关联品牌");
        s.brandCode = b.brandCode;
        s.storeType = c.s("storeType");
        return null;
    }

    /** The new logo waits for audit: it is kept as the store's pendingLogo. */
    private static Object updateStore(BackendServer.Call c) throws BackendServer.Fail {
        State.Store s = myStore(c, c.need("id", "门店不存在"));
        s.pendingLogo = c.need("storeLogo", "请上传门店logo");
        State.ProfileChange p = c.st.profileChange(c.user, "STORE_LOGO");
        p.storeId = s.id;
        p.storeLogo = s.pendingLogo;
        return null;
    }

    private static Object employees(BackendServer.Call c) throws BackendServer.Fail {
        String id = c.need("id", "商户不存在"), type = c.s("merchantType");
        if (!id.equals(c.user.storeId) && !id.equals(c.user.brandId)) throw fail("商户不存在");
        List<State.Employee> list = new ArrayList<>();
        for (State.Employee e : c.st.employees) {
            if (e.merchantId.equals(id) && (type.isEmpty() || e.merchantType.equals(type))) list.add(e);
        }
        return BackendServer.page(list, c, e -> map("headImgPath", e.headImgPath, "nickName", e.nickName, "userName", e.userName, "phone", e.phone));
    }

    // ---- gifts ----

    private static boolean expired(State.Gift g) {
        try { return LocalDate.parse(g.giftEndTime).isBefore(LocalDate.now()); } catch (RuntimeException e) { return false; }
    }

    private static List<State.Gift> liveGifts(State st, String storeId) {
        List<State.Gift> out = new ArrayList<>();
        for (State.Gift g : st.gifts) if (g.giftStoreId.equals(storeId) && !expired(g)) out.add(g);
        return out;
    }

    /** The list screens read the unit as "1".."4" (day, week, month, year); the app sends DAY..YEAR. */
    private static String unitDigit(String unit) {
        int i = UNITS.indexOf(unit);
        return i >= 0 ? String.valueOf(i + 1) : nz(unit);
    }

    private static int periodDays(String unit) {
        int i = UNITS.indexOf(unit);
        return i < 0 ? 1 : PERIOD_DAYS[i];
    }

    /** price × times per period × periods covered (a part period counts whole), as the create screen shows it. */
    private static String totalPrice(State.Gift g) {
        try {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(g.giftBeginTime), LocalDate.parse(g.giftEndTime)) + 1;
            long periods = (days + periodDays(g.giftFrequencyUnit) - 1) / periodDays(g.giftFrequencyUnit);
            return new BigDecimal(g.giftPrice).multiply(new BigDecimal(g.giftFrequencyNum)).multiply(BigDecimal.valueOf(periods))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    private static void fillGift(BackendServer.Call c, State.Gift g) throws BackendServer.Fail {
        String name = c.need("giftName", "请填写必填项"), desc = c.need("giftDesc", "请填写必填项");
        String price = c.need("giftPrice", "请填写必填项"), unit = c.need("giftFrequencyUnit", "请选择频次");
        String num = c.need("giftFrequencyNum", "请选择频次");
        String begin = c.need("giftBeginTime", "请选择开始时间"), end = c.need("giftEndTime", "请选择结束时间");
        boolean limit = "1".equals(c.s("giftLimit"));
        if (limit && c.s("giftLimitDesc").isEmpty()) throw fail("请填写必填项");
        if (!price.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(price).signum() <= 0) throw fail("请输入正确的价格");
        if (!UNITS.contains(unit) || !num.matches("\\d{1,3}") || Integer.parseInt(num) < 1) throw fail("请选择频次");
        try {
            if (LocalDate.parse(end).isBefore(LocalDate.parse(begin))) throw fail("结束时间不能早于开始时间");
            if (LocalDate.parse(end).isBefore(LocalDate.now())) throw fail("结束时间不能早于今天");
        } catch (java.time.format.DateTimeParseException e) {
            throw fail("日期格式错误");
        }
        g.giftName = name;
        g.giftDesc = desc;
        g.giftPrice = price;
        g.giftLimit = limit ? "1" : "0";
        g.giftLimitDesc = limit ? c.s("giftLimitDesc") : "";
        g.giftFrequencyUnit = unit;
        g.giftFrequencyNum = num;
        g.giftBeginTime = begin;
        g.giftEndTime = end;
        g.auditState = "1";
        g.auditReason = "";
        g.giftUpdateTime = BackendServer.now();
    }

    private static Object saveGift(BackendServer.Call c) throws BackendServer.Fail {
        State.Store s = myStore(c, c.need("giftStoreId", "门店不存在"));
        if (liveGifts(c.st, s.id).size() >= MAX_GIFTS) throw fail("最多可创建4个到店礼包");
        State.Gift g = new State.Gift();
        fillGift(c, g);
        g.giftId = c.st.nextId("G");
        g.giftStoreId = s.id;
        g.giftCreateTime = g.giftUpdateTime;
        c.st.gifts.add(g);
        return map("giftId", g.giftId);
    }

    /** The caller's store's gift named by giftId. */
    private static State.Gift myGift(BackendServer.Call c) throws BackendServer.Fail {
        String id = c.need("giftId", "礼包不存在");
        return orFail(State.find(c.st.gifts, g -> g.giftId.equals(id) && g.giftStoreId.equals(c.user.storeId)), "礼包不存在");
    }

    private static Object updateGift(BackendServer.Call c) throws BackendServer.Fail {
        State.Gift g = myGift(c);
        if ("1".equals(g.auditState)) throw fail("礼包审核中，暂不能修改");
        fillGift(c, g);
        return map("giftId", g.giftId);
    }

    /** binding/off: live gifts in no circle; binding/on: live gifts in circles; lose: expired gifts. */
    private static Object giftList(BackendServer.Call c, boolean bound, boolean lost) {
        String storeId = storeOf(c);
        List<State.Gift> list = new ArrayList<>();
        for (int i = c.st.gifts.size() - 1; i >= 0; i--) {
            State.Gift g = c.st.gifts.get(i);
            if (g.giftStoreId.equals(storeId) && expired(g) == lost && (lost || g.districtIds.isEmpty() != bound)) list.add(g);
        }
        return BackendServer.page(list, c, g -> {
            // The bound list shows giftLimit as the limit text.
            String limit = bound ? ("1".equals(g.giftLimit) ? g.giftLimitDesc : "") : g.giftLimit;
            return map("giftId", g.giftId, "giftName", g.giftName, "giftDesc", g.giftDesc, "giftPrice", g.giftPrice,
                    "giftTotalPrice", totalPrice(g), "giftLimit", limit, "giftLimitDesc", g.giftLimitDesc,
                    "giftFrequencyUnit", unitDigit(g.giftFrequencyUnit), "giftFrequencyNum", g.giftFrequencyNum,
                    "giftBeginTime", g.giftBeginTime, "giftEndTime", g.giftEndTime, "giftDistrictNum", String.valueOf(g.districtIds.size()),
                    "auditState", g.auditState, "auditReason", nz(g.auditReason), "giftState", lost ? "2" : "1",
                    "giftCreateTime", g.giftCreateTime, "giftUpdateTime", g.giftUpdateTime, "delFlag", "0");
        });
    }

    // ---- business circles and sharing ----

    /** Answers a top-level data array of the circles the store belongs to (BusinessCircleBean). */
    private static Object joinedDistricts(BackendServer.Call c) throws BackendServer.Fail {
        String storeId = c.need("storeId", "门店不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.District d : c.st.districts) {
            for (State.Member m : d.members) {
                if (!m.storeId.equals(storeId)) continue;
                rows.add(map("districtId", d.districtId, "districtName", d.districtName, "roleName", m.roleName,
                        "auditState", m.auditState, "auditReason", nz(m.auditReason), "auditNum", "成员".equals(m.roleName) ? 0 : d.auditNum,
                        "storeNum", d.storeNum, "fansNum", d.fansNum, "storeCategoryNums", d.storeCategoryNums));
            }
        }
        return rows;
    }

    private static Object districtsOfGift(BackendServer.Call c) throws BackendServer.Fail {
        List<State.District> list = new ArrayList<>();
        for (String d : myGift(c).districtIds) if (c.st.district(d) != null) list.add(c.st.district(d));
        return BackendServer.page(list, c, d -> map("districtId", d.districtId, "districtName", d.districtName));
    }

    private static Object share(BackendServer.Call c) throws BackendServer.Fail {
        JsonObject s = c.st.share.get(c.s("shareType"));
        if (s == null) throw fail("暂无分享内容");
        return s;
    }
}
