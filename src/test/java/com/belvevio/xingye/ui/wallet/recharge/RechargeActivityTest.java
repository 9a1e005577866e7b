/*
 * Drives a top-up from the wallet screen through the recharge screen and its payment dialog. The
 * agreement box decides whether the pay dialog opens at all, and a chosen amount row sets the
 * price shown. At the end the server's balance is read to prove nothing was credited.
 */
package com.belvevio.xingye.ui.wallet.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.wallet.MineWalletActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends AppTest {

    /** B32: only with the agreement ticked does a top-up go to Alipay, which is not paid here: the app says so, the balance stays. */
    @Test
    public void alipayTopUpNeedsTheAgreementAndIsNotPaid() {
        login(STUDENT, PASSWORD);
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        // More than one wallet row means the records have loaded, so the balance is known before
        // leaving.
        waitFor(() -> ((RecyclerView) wallet.findViewById(R.id.rvWallet)).getAdapter().getItemCount() > 1);
        click(wallet, R.id.btnRecharge);
        RechargeActivity recharge = follow(RechargeActivity.class);
        assertEquals("120.00", ((TextView) recharge.findViewById(R.id.tvCash)).getText().toString());
        // One tap is enough for the next submit to be refused with the agreement toast, so the box
        // starts ticked and this tap clears it.
        click(recharge, R.id.ivBox);
        click(recharge, R.id.btnRecharge);
        assertTrue(ShadowToast.showedToast("请确认阅读《平台充值服务协议》"));
        assertNull(ShadowDialog.getLatestDialog());

        // Ticks the agreement again so the next submit reaches the payment dialog.
        click(recharge, R.id.ivBox);
        ((RecyclerView) recharge.findViewById(R.id.rvRecharge)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(20);
        assertEquals("支付金额：98元", ((TextView) recharge.findViewById(R.id.tvRecharge)).getText().toString());
        click(recharge, R.id.btnRecharge);
        MaterialDialog pay = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Row 0 of the dialog's list is chosen before confirming.
        pay.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        pay.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // A failed payment leaves the recharge screen open.
        assertFalse(recharge.isFinishing());
        assertEquals("120.00", post("User.getBalanceAndRecords", "userId", "9002").optJSONObject("data")
                .optJSONObject("info").optString("cashBalance"));
    }
}
