// Stand-in server: 链城小站 sites by city (App.getCityList, Beseness.*) and booking one (book: Pinnc.payForProducts for sites, unpaid).
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.BASE;
import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;

final class SiteServices {
    private static final long DAY = 24 * 3600 * 1000L;

    static void register(Map<String, Service> m) {
        m.put("App.getCityList", r -> ok("获取成功").put("list", seed.getJSONArray("cities")));
        m.put("Beseness.getSiteIndex", r -> {
            JSONArray banners = seed.getJSONArray("siteBanners"), list = new JSONArray();
            for (int i = 0; i < banners.length(); i++) {
                JSONObject b = banners.getJSONObject(i);
                list.put(new JSONObject().put("pic", b.getString("pic")).put("outLinkOrId", b.getString("outLinkOrId"))
                        .put("site_detail_url", b.has("page") ? BASE + "/" + b.getString("page") : ""));
            }
            return ok("获取成功").put("list", new JSONObject().put("display_list", list));
        });
        m.put("Beseness.getSiteMessages", SiteServices::list);
        m.put("Beseness.getSiteMessageInfo", r -> {
            JSONObject s = site(r.get("siteId"));
            return ok("获取成功").put("info", new JSONObject().put("title", s.getString("title")).put("price", s.getString("price"))
                    .put("unit", s.getString("unit")).put("userPhone", s.getString("userPhone")).put("userIdIM", s.getString("userIdIM")));
        });
    }

    /** The sites of a city (all when none is sent) whose title or type holds the keyword, one page. */
    private static JSONObject list(Req r) throws Exception {
        String cityId = r.opt("cityId"), keyWord = r.opt("keyWord");
        JSONArray sites = seed.getJSONArray("sites");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < sites.length(); i++) {
            JSONObject s = sites.getJSONObject(i);
            if ((cityId.isEmpty() || s.getString("cityId").equals(cityId))
                    && (s.getString("title").contains(keyWord) || s.getString("codeName").contains(keyWord))) {
                found.add(new JSONObject().put("SiteId", s.getString("SiteId")).put("title", s.getString("title")).put("pic", s.getString("pic"))
                        .put("site_detail_url", BASE + "/" + s.getString("page")).put("price", s.getString("price")).put("unit", s.getString("unit"))
                        .put("codeName", s.getString("codeName")).put("userIdIM", s.getString("userIdIM")));
            }
        }
        return ok("获取成功").put("list", ApiServer.page(r, found));
    }

    /**
     * Pinnc.payForProducts for sites (outItemType 1, a date range each): 30 asks for grade 2 (VIP2); else the order is kept
     * unpaid (WalletServices.orders, listed by Pinnc.getOrderList) and 2 asks for payment.
     */
    static JSONObject book(Req r) throws Exception {
        JSONObject u = r.user();
        if (Integer.parseInt(u.getString("grade")) < 2) return fail(30, "需要升级vip2才能预约站点");
        JSONObject order = new JSONObject(r.get("productsInfo")).optJSONObject("1");
        JSONArray items = order == null ? null : order.optJSONArray("items");
        if (items == null || items.length() == 0) throw new ApiError(400, "参数错误: productsInfo");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setLenient(false);
        BigDecimal total = BigDecimal.ZERO;
        JSONArray booked = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (!"1".equals(it.optString("outItemType"))) throw new ApiError(400, "未知的商品类型: " + it.optString("outItemType"));
            JSONObject s = site(it.optString("outItemId"));
            long days;
            try {
                days = (day.parse(it.optString("toTime")).getTime() - day.parse(it.optString("fromTime")).getTime()) / DAY + 1;
            } catch (ParseException e) {
                throw new ApiError(400, "参数错误: 预约日期");
            }
            if (days < 1) throw new ApiError(400, "结束日期不能早于开始日期");
            total = total.add(new BigDecimal(s.getString("price")).multiply(BigDecimal.valueOf(days)));
            booked.put(new JSONObject().put("itemTitle", s.getString("title")).put("itemCover", s.getString("pic"))
                    .put("fromTime", it.getString("fromTime")).put("toTime", it.getString("toTime")));
        }
        WalletServices.orders.add(new JSONObject().put("orderId", ApiServer.nextId()).put("userId", u.getString("userId"))
                .put("totalFee", total.setScale(2).toPlainString()).put("orderTime", ApiServer.now()).put("orderStatus", -1)
                .put("items", booked).put("userNote", order.optString("userNote")));
        boolean lacking = total.compareTo(new BigDecimal(u.getString("cashBalance"))) > 0;
        return fail(2, "预约订单已生成，待支付" + total.setScale(2).toPlainString() + "学币" + (lacking ? "：学币余额不足，请先充值" : ""));
    }

    private static JSONObject site(String id) throws Exception {
        JSONObject s = ApiServer.find(seed.getJSONArray("sites"), "SiteId", id);
        if (s == null) throw new ApiError(404, "站点不存在");
        return s;
    }
}
