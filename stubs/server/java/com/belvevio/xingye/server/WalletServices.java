// Stand-in server: wallet (balance, bills, top-up orders that stay unpaid, withdrawals), my orders and paying one, buying a level (unpaid), tips (unpaid).
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.find;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static com.belvevio.xingye.server.ApiServer.users;

final class WalletServices {
    /** userId -> bills {billTime, cashAmount, note, amountLog (balance after)}, oldest first */
    private static final Map<String, List<JSONObject>> bills = new HashMap<>();
    /** Top-up orders handed to Alipay/WeChat and never paid here: {tradeNo, userId, amount, otherType, addTime} */
    static final List<JSONObject> topups = new ArrayList<>();
    /** Withdrawals applied for: {userId, amount, type, toAccount, name, addTime} */
    static final List<JSONObject> withdrawals = new ArrayList<>();
    /** Orders of levels and site bookings: {orderId, userId, totalFee, orderTime, orderStatus (-1 unpaid, 0 cancelled, 1 done), items, userNote} */
    static final List<JSONObject> orders = new ArrayList<>();

    static void register(Map<String, Service> m) throws Exception {
        // seeded wallets: a balance and its past bills
        JSONObject wallets = seed.getJSONObject("wallets");
        for (Iterator<String> it = wallets.keys(); it.hasNext(); ) {
            String id = it.next();
            JSONObject w = wallets.getJSONObject(id);
            users.get(id).put("cashBalance", w.getString("cashBalance"));
            JSONArray records = w.getJSONArray("records");
            for (int i = 0; i < records.length(); i++) bills(id).add(records.getJSONObject(i));
        }
        JSONArray seeded = seed.getJSONArray("orders");
        for (int i = 0; i < seeded.length(); i++) orders.add(seeded.getJSONObject(i));
        m.put("User.getBalanceAndRecords", r -> {
            JSONObject u = r.user();
            List<JSONObject> list = new ArrayList<>(bills(u.getString("userId")));
            Collections.reverse(list);
            return ok("获取成功").put("info", new JSONObject().put("cashBalance", u.getString("cashBalance")).put("records", new JSONArray(list)));
        });
        m.put("User.topupByThird", WalletServices::topup);
        m.put("User.applyWithdraw", WalletServices::withdraw);
        m.put("Pinnc.getOrderList", WalletServices::orderList);
        m.put("Pinnc.payForProducts", r -> r.opt("orderId").isEmpty() ? order(r) : pay(r));
        m.put("App.doReward", r -> {
            JSONObject u = r.user();
            if (VideoServices.byId(r.get("videoId")) == null) throw new ApiError(404, "微课不存在");
            BigDecimal amount = money(r, "doMoney");
            if (amount.compareTo(balance(u)) > 0) return fail(2, "学币余额不足，请先充值");
            return fail(2, "打赏未完成：支付暂不可用");
        });
    }

    /** An order string for the app to pay with; nothing here ever pays it, so the balance stays. */
    static JSONObject topup(Req r) throws Exception {
        JSONObject u = r.user();
        BigDecimal amount = money(r, "topupAmount");
        String type = r.get("otherType"), no = "T" + ApiServer.nextId(), trade = "out_trade_no=" + no + "&total_amount=" + amount + "&subject=学币充值";
        JSONObject tradeNo;
        if ("alipay".equals(type)) {
            tradeNo = new JSONObject().put("parmsstr", trade).put("sign", UserServices.md5(trade));
        } else if ("wxpay".equals(type)) {
            tradeNo = new JSONObject().put("appid", seed.getJSONObject("config").getString("wxAppId")).put("partnerid", "")
                    .put("prepayid", no).put("package", "Sign=WXPay").put("noncestr", UserServices.md5(no).substring(0, 16))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", UserServices.md5(trade));
        } else {
            throw new ApiError(400, "参数错误: otherType");
        }
        topups.add(new JSONObject().put("tradeNo", no).put("userId", u.getString("userId")).put("amount", amount.toPlainString())
                .put("otherType", type).put("addTime", ApiServer.now()));
        return ok("充值订单已生成").put("info", new JSONObject().put("tradeNo", tradeNo));
    }

    /** At least the configured minimum and at most the balance; the amount leaves the balance at once. */
    static JSONObject withdraw(Req r) throws Exception {
        JSONObject u = r.user();
        BigDecimal amount = money(r, "amount"), min = new BigDecimal(seed.getJSONObject("config").getString("user_withdraw_min_money"));
        String type = r.get("type"), account = r.get("toAccount"), name = r.get("name");
        if (!type.equals("alipay") && !type.equals("wxpay")) throw new ApiError(400, "参数错误: type");
        if (amount.compareTo(min) < 0) return fail(1, "提现金额不能少于" + min + "学币");
        if (amount.compareTo(balance(u)) > 0) return fail(1, "提现金额不能超过学币余额");
        u.put("cashBalance", balance(u).subtract(amount).toPlainString());
        withdrawals.add(new JSONObject().put("userId", u.getString("userId")).put("amount", amount.toPlainString()).put("type", type)
                .put("toAccount", account).put("name", name).put("addTime", ApiServer.now()));
        bills(u.getString("userId")).add(new JSONObject().put("billTime", ApiServer.now()).put("cashAmount", "-" + amount)
                .put("note", (type.equals("alipay") ? "提现到支付宝" : "提现到微信") + "（审核中）").put("amountLog", u.getString("cashBalance")));
        return ok("提现申请已提交，等待审核");
    }

    /** type: 0 all, 1 done, 2 unpaid; newest first. */
    static JSONObject orderList(Req r) throws Exception {
        String me = r.user().getString("userId"), type = r.get("type");
        if (!type.equals("0") && !type.equals("1") && !type.equals("2")) throw new ApiError(400, "参数错误: type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) {
            int status = o.getInt("orderStatus");
            if (o.getString("userId").equals(me) && (type.equals("0") || type.equals("1") && status == 1 || type.equals("2") && status == -1)) {
                list.add(0, o);
            }
        }
        return ok("获取成功").put("list", ApiServer.page(r, list));
    }

    /**
     * productsInfo {"1": {userNote, items[{outItemId, buyAmount, outItemType}]}}: levels (type 3) become an unpaid order;
     * SiteServices books the other types.
     */
    static JSONObject order(Req r) throws Exception {
        JSONObject u = r.user(), info, prices = seed.getJSONObject("levelPrices");
        try {
            info = new JSONObject(r.get("productsInfo"));
        } catch (JSONException e) {
            throw new ApiError(400, "参数错误: productsInfo");
        }
        JSONArray items = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        String note = "";
        for (Iterator<String> it = info.keys(); it.hasNext(); ) {
            JSONObject group = info.getJSONObject(it.next());
            note = group.optString("userNote");
            JSONArray products = group.getJSONArray("items");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                if (!"3".equals(p.getString("outItemType"))) return SiteServices.book(r);
                JSONObject level = find(seed.getJSONArray("levels"), "level", p.getString("outItemId"));
                if (level == null || !prices.has(level.getString("level"))) throw new ApiError(404, "该等级不可购买");
                if (Integer.parseInt(level.getString("level")) <= Integer.parseInt(u.getString("grade"))) return fail(1, "你已是" + level.getString("levelName"));
                items.put(new JSONObject().put("itemTitle", level.getString("levelName")).put("itemCover", level.getString("photo"))
                        .put("fromTime", "").put("toTime", ""));
                total = total.add(new BigDecimal(prices.getString(level.getString("level"))).multiply(new BigDecimal(p.getString("buyAmount"))));
            }
        }
        if (items.length() == 0) throw new ApiError(400, "参数错误: productsInfo");
        orders.add(new JSONObject().put("orderId", ApiServer.nextId()).put("userId", u.getString("userId"))
                .put("totalFee", total.setScale(2, RoundingMode.HALF_UP).toPlainString()).put("orderTime", ApiServer.now())
                .put("orderStatus", -1).put("items", items).put("userNote", note));
        return fail(2, "订单已生成，待支付" + (total.compareTo(balance(u)) > 0 ? "：学币余额不足，请先充值" : ""));
    }

    /** Paying an order of my own (MineOrderAdapter sends its orderId): payment stays unavailable, so it stays unpaid. */
    static JSONObject pay(Req r) throws Exception {
        JSONObject u = r.user(), o = find(new JSONArray(orders), "orderId", r.get("orderId"));
        if (o == null || !o.getString("userId").equals(u.getString("userId"))) throw new ApiError(404, "订单不存在");
        if (o.getInt("orderStatus") != -1) return fail(1, "该订单无需支付");
        if (new BigDecimal(o.getString("totalFee")).compareTo(balance(u)) > 0) return fail(2, "学币余额不足，请先充值");
        return fail(2, "支付未完成：支付暂不可用");
    }

    private static BigDecimal money(Req r, String name) throws ApiError {
        try {
            BigDecimal v = new BigDecimal(r.get(name)).setScale(2, RoundingMode.HALF_UP);
            if (v.signum() > 0) return v;
        } catch (NumberFormatException | ArithmeticException e) {
            // falls through to the error below
        }
        throw new ApiError(400, "金额错误: " + r.get(name));
    }

    private static BigDecimal balance(JSONObject u) throws JSONException {
        return new BigDecimal(u.getString("cashBalance")).setScale(2, RoundingMode.HALF_UP);
    }

    private static List<JSONObject> bills(String userId) {
        return bills.computeIfAbsent(userId, k -> new ArrayList<>());
    }
}
