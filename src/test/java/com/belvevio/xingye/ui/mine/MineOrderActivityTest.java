package com.belvevio.xingye.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MineOrderActivityTest extends AppTest {

    /** B29: my orders, a paid one among them. */
    @Test
    public void myOrders() {
        login(STUDENT, PASSWORD);
        RecyclerView rows = openOrders();
        View paid = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("VIP学员 已完成", text(paid, R.id.tvTitle) + " " + text(paid, R.id.tvStatus));
        assertEquals(View.GONE, paid.findViewById(R.id.btnPay).getVisibility());
    }

    /**
     * Pages of 10: scrolling to the last row loads the next page, once however often it is scrolled meanwhile, and
     * again if it failed; pulling down reloads the first page.
     */
    @Test
    public void ordersComeInPagesAndRefresh() throws Exception {
        login(newAccount(), PASSWORD);
        for (int i = 0; i < 21; i++) buyLevel();
        RecyclerView rows = openOrders();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        network(false);
        try {
            rows.scrollBy(0, 5000);
            waitFor(() -> !loading((MineOrderActivity) rows.getContext()));   // the client's retries ran out
        } finally {
            network(true);
        }
        for (int i = 0; i < 2; i++) {
            rows.scrollBy(0, -100);
            rows.scrollBy(0, 5000);
        }
        waitFor(() -> rows.getAdapter().getItemCount() >= 20);
        for (int i = 0; i < 20; i++) idle(50);
        assertEquals(20, rows.getAdapter().getItemCount());

        String newest = buyLevel();
        rows.scrollToPosition(0);
        pull(((View) rows.getParent()).findViewById(R.id.srlOrder));
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && text(rows.getChildAt(0), R.id.tvId).endsWith(newest));
    }

    /** B30: paying an unpaid order shows the pay dialog, and the order stays unpaid. */
    @Test
    public void payingAnOrderStaysUnpaid() throws Exception {
        login(newAccount(), PASSWORD);
        buyLevel();
        RecyclerView rows = openOrders();
        View unpaid = rows.getChildAt(0);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btnPay).getVisibility());
        unpaid.findViewById(R.id.btnPay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("https", scheme("Pinnc.payForProducts"));
        assertEquals("学币余额不足，请先充值",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertEquals(1, post("Pinnc.getOrderList", "userId", SharedPref.getString("USER_ID"), "type", "2", "pageIndex", "1",
                "pageSize", "10").getJSONObject("data").getJSONObject("list").getInt("total"));
    }

    /** An order without items and a booking with a start date alone are listed with the rest. */
    @Test
    public void ordersWithoutItemsOrEndDateAreListed() throws Exception {
        login(newAccount(), PASSWORD);
        String order = "{'userId':'" + SharedPref.getString("USER_ID") + "','totalFee':'20.00','orderTime':'2026-01-05 10:00',"
                + "'orderStatus':-1,'items':";
        serverOrder(order + "[],'orderId':'E1'}");
        serverOrder(order + "[{'itemTitle':'链城小站','itemCover':'','fromTime':'2026-01-05','toTime':''}],'orderId':'E2'}");
        RecyclerView rows = openOrders();
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("链城小站 2026.01.05", text(rows.getChildAt(0), R.id.tvTitle) + " " + text(rows.getChildAt(0), R.id.tvDate));
    }

    /** An order put straight into the stand-in server's store (it runs outside Robolectric's class loader). */
    @SuppressWarnings("unchecked")
    private static void serverOrder(String json) throws Exception {
        ClassLoader server = ClassLoader.getSystemClassLoader();
        Field orders = server.loadClass("com.belvevio.xingye.server.WalletServices").getDeclaredField("orders");
        orders.setAccessible(true);
        ((List<Object>) orders.get(null)).add(server.loadClass("org.json.JSONObject").getConstructor(String.class).newInstance(json));
    }

    /** An unpaid order of the VIP level, as the level screen places it; returns its id. */
    private static String buyLevel() throws Exception {
        String me = SharedPref.getString("USER_ID");
        post("Pinnc.payForProducts", "userId", me,
                "productsInfo", "{\"1\":{\"userNote\":\"\",\"items\":[{\"outItemId\":\"1\",\"buyAmount\":\"1\",\"outItemType\":\"3\"}]}}");
        return post("Pinnc.getOrderList", "userId", me, "type", "0", "pageIndex", "1", "pageSize", "1").getJSONObject("data")
                .getJSONObject("list").getJSONArray("list").getJSONObject(0).getString("orderId");
    }

    private static RecyclerView openOrders() {
        MineOrderActivity screen = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvOrder);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    /** Whether the screen still waits for a page. */
    private static boolean loading(MineOrderActivity screen) {
        try {
            Field loading = MineOrderActivity.class.getDeclaredField("loading");
            loading.setAccessible(true);
            return loading.getBoolean(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
