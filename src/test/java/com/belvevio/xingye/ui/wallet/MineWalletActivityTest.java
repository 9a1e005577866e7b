package com.belvevio.xingye.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.utils.SharedPref;
import java.math.BigDecimal;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MineWalletActivityTest extends AppTest {
    /** A seed account with a balance of its own (stubs/server/seed.json), kept for the withdrawal that spends from it. */
    private static final String SAVER = "13800000003";

    /** B31: the wallet shows the balance and the bills. */
    @Test
    public void walletShowsBalanceAndRecords() {
        login(STUDENT, PASSWORD);
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        waitFor(() -> row(wallet, 1, R.id.tvCash) != null);
        assertEquals("¥120.00", row(wallet, 0, R.id.tvCash));
        assertEquals("+120.00", row(wallet, 1, R.id.tvCash));
        assertEquals("充值", row(wallet, 1, R.id.tvType));
    }

    /** B33: a withdrawal to Alipay leaves the balance and shows among the records. */
    @Test
    public void withdrawalShowsInTheRecords() {
        ConfigInfo.getConfigInfo();
        login(SAVER, PASSWORD);
        ActivityController<MineWalletActivity> controller = Robolectric.buildActivity(MineWalletActivity.class).setup();
        MineWalletActivity wallet = controller.get();
        waitFor(() -> row(wallet, 1, R.id.tvCash) != null);
        String after = "¥" + new BigDecimal(row(wallet, 0, R.id.tvCash).substring(1)).subtract(BigDecimal.TEN);
        WithdrawActivity withdraw = withdraw(wallet, 1);
        type(withdraw, R.id.etAccount, "zhang@example.com");
        type(withdraw, R.id.etName, "张三");
        type(withdraw, R.id.etCash, "10");
        click(withdraw, R.id.btnSubmit);
        waitFor(() -> ShadowToast.showedToast("提现申请已提交，等待审核"));
        assertEquals("https", scheme("User.applyWithdraw"));
        controller.pause().resume();
        waitFor(() -> after.equals(row(wallet, 0, R.id.tvCash)));
        assertEquals("-10.00", row(wallet, 1, R.id.tvCash));
        assertEquals("提现到支付宝（审核中）", row(wallet, 1, R.id.tvType));
    }

    /** Below the minimum the screen refuses the withdrawal; above the balance the server does. */
    @Test
    public void withdrawalBelowTheMinimumOrAboveTheBalanceIsRefused() {
        ConfigInfo.getConfigInfo();
        login(STUDENT, PASSWORD);
        WithdrawActivity withdraw = withdraw(Robolectric.buildActivity(MineWalletActivity.class).setup().get(), 2);
        type(withdraw, R.id.etAccount, "wx_li");
        type(withdraw, R.id.etName, "李四");
        type(withdraw, R.id.etCash, "5");
        click(withdraw, R.id.btnSubmit);
        assertTrue(ShadowToast.showedToast(withdraw.getString(R.string.mine_wallet_withdraw_too_little)));
        type(withdraw, R.id.etCash, "1000");
        click(withdraw, R.id.btnSubmit);
        waitFor(() -> ShadowToast.showedToast("提现金额不能超过学币余额"));
    }

    /** Opens the withdraw screen from the title button's dialog (row 1 Alipay, 2 WeChat), once the minimum is known. */
    private static WithdrawActivity withdraw(MineWalletActivity wallet, int row) {
        waitFor(() -> !SharedPref.getSysString("withdraw").isEmpty());
        click(wallet, R.id.tvTitleButton);
        listView(wallet.getWindow().getDecorView()).performItemClick(null, row, row);
        return follow(WithdrawActivity.class);
    }

    private static ListView listView(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The text of view `id` in row `position` of the wallet (0 is the balance), or null while the row isn't there. */
    private static String row(MineWalletActivity wallet, int position, int id) {
        RecyclerView.ViewHolder row = ((RecyclerView) wallet.findViewById(R.id.rvWallet)).findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
