/*
 * Exercises the wallet, receive, transfer and coin-record screens against the backend. setPayPwd
 * sets a known pay password through the SMS code, and balance reads a user's coins straight from
 * the backend. Amounts follow from collectCoins, where each collection is worth 0.1, and from the
 * 0.5 transfer fee. Further tests cover a server that cannot be reached or answers with errors,
 * where each screen must take its progress dialog down.
 */
package com.zalmelia.legaltown;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.mvp.view.activity.CoinRecordActivity;
import com.zalmelia.legaltown.mvp.view.activity.MyWalletActivity;
import com.zalmelia.legaltown.mvp.view.activity.ReceiveActivity;
import com.zalmelia.legaltown.mvp.view.activity.TransferActivity;
import com.zalmelia.legaltown.network.ApiClient;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTestBase {

    /**
     * The pay password set by setPayPwd and typed into the transfer screen.
     */
    private static final String PAY_PWD = "135790";

    /** Sets the stored user's pay password with the SMS code the backend keeps. */
    private static void setPayPwd(UserInfo user) throws Exception {
        // The code request must come first, because backend.smsCode only returns the code the
        // backend kept for this phone.
        ApiClient.getApiService().getPhoneCode(user.getPhone(), "2").execute();
        ApiClient.getApiService().resetTradePwd(user.getUserId(), user.getPhone(), PAY_PWD,
                backend.smsCode(user.getPhone())).execute();
    }

    /** The user's balance on the backend (makes that user the stored one). */
    private static double balance(UserInfo user) throws Exception {
        useUser(user);
        return ApiClient.getApiService().getUserCoin(user.getUserId()).execute().body().getData().getCoinNum();
    }

    @Test
    public void walletShowsBalanceReloadsOnPullAndLinksToSendReceiveRecords() throws Exception {
        loginNewUser();
        collectCoins(3);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Three collections of 0.1 give the 0.3 balance. By this point the load has also dismissed
        // the progress dialog.
        waitFor(shows(wallet, R.id.tv_total_money, "0.3"));
        assertEquals("0.3", text(wallet, R.id.tv_type_money_num));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        collectCoins(2);
        // Two more collections are made before the pull, so the reload must show 0.5.
        pull(wallet.findViewById(R.id.refreshLayout), true);
        waitFor(shows(wallet, R.id.tv_total_money, "0.5"));

        click(wallet, R.id.tv_send);
        assertStarted(wallet, TransferActivity.class);
        click(wallet, R.id.tv_receive);
        assertStarted(wallet, ReceiveActivity.class);
        click(wallet, R.id.tv_right_text);
        assertStarted(wallet, CoinRecordActivity.class);
    }

    @Test
    public void walletWithTheBackendUnreachableEndsTheRefreshWithoutProgress() throws Exception {
        loginNewUser();
        // Nothing listens on port 1, so every request from the wallet fails.
        SharedPrefsUtil.getInstance().putString("API_BASE_URL", "http://127.0.0.1:1/");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        final Dialog progress = ShadowDialog.getLatestDialog();
        Callable<Boolean> progressGone = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        };
        // The progress dialog must go away after the failing first load and again after a failing
        // pull. A third pull that shows it again proves the failed refresh was ended rather than
        // left running.
        waitFor(progressGone);
        pull(wallet.findViewById(R.id.refreshLayout), true);
        waitFor(progressGone);
        pull(wallet.findViewById(R.id.refreshLayout), true);
        assertTrue("the failed refresh ended, so a new pull reloads", progress.isShowing());
    }

    @Test
    public void receiveShowsOwnAddressAsTextAndQrCodeAndCopiesIt() throws Exception {
        UserInfo user = loginNewUser();
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        waitFor(shows(receive, R.id.tv_address, user.getEthAddress()));

        // The QR bitmap's pixels are decoded with ZXing, and the result must equal the user's
        // address.
        Bitmap qr = ((BitmapDrawable) ((ImageView) receive.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(user.getEthAddress(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Copying puts the address into the clipboard's first item and shows a toast.
        click(receive, R.id.tv_copy_address);
        ClipboardManager clipboard = (ClipboardManager) receive.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.getEthAddress(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferWithRightPayPasswordMovesCoinsAndWalletReloads() throws Exception {
        UserInfo to = loginNewUser();
        UserInfo from = loginNewUser();
        // Twenty collections give 2.0. Sending 1 with the 0.5 fee leaves 0.5, and the recipient
        // receives 1.0.
        collectCoins(20);
        setPayPwd(from);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(shows(wallet, R.id.tv_total_money, "2.0"));
        click(wallet, R.id.tv_send);
        TransferActivity transfer = startedActivity(wallet, TransferActivity.class);
        // The fee is loaded when the screen opens, so the test waits for it before typing.
        waitFor(shows(transfer, R.id.tv_fee, "手续费：0.5"));

        type(transfer, R.id.et_address, to.getEthAddress());
        click(transfer, R.id.tv_query);
        // The lookup resolves the address to the recipient's phone before the amount is entered.
        waitFor(shows(transfer, R.id.tv_target, "收款人：" + to.getPhone()));
        type(transfer, R.id.et_amount, "1");
        type(transfer, R.id.et_pay_pwd, PAY_PWD);
        click(transfer, R.id.btn_submit);
        waitFor(toastShows("转账成功"));

        assertTrue(transfer.isFinishing());
        // The transfer screen finishes and the wallet behind it reloads on its own to show the new
        // balance.
        waitFor(shows(wallet, R.id.tv_total_money, "0.5"));
        // balance switches the stored user, so it is called only after all UI checks are done.
        assertEquals(1.0, balance(to), 0);
    }

    @Test
    public void refusedTransferShowsServerMessageAndMovesNothing() throws Exception {
        UserInfo to = loginNewUser();
        UserInfo from = loginNewUser();
        // Ten collections give 1.0, so 0.5 plus the 0.5 fee fits exactly, while 0.6 plus the fee,
        // 1.1, does not.
        collectCoins(10);
        setPayPwd(from);
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        waitFor(shows(transfer, R.id.tv_fee, "手续费：0.5"));

        type(transfer, R.id.et_address, "0x0000");
        click(transfer, R.id.tv_query);
        waitFor(shows(transfer, R.id.tv_target, "地址不存在"));
        type(transfer, R.id.et_address, to.getEthAddress());
        click(transfer, R.id.tv_query);
        waitFor(shows(transfer, R.id.tv_target, "收款人：" + to.getPhone()));

        type(transfer, R.id.et_amount, "0.5");
        // The amount fits the balance, so the refusal here comes from the wrong password alone.
        type(transfer, R.id.et_pay_pwd, "000000");
        click(transfer, R.id.btn_submit);
        waitFor(toastShows("交易密码错误"));
        // With the right password, the amount alone now exceeds the balance.
        type(transfer, R.id.et_amount, "0.6");
        type(transfer, R.id.et_pay_pwd, PAY_PWD);
        click(transfer, R.id.btn_submit);
        waitFor(toastShows("余额不足"));
        // After an unknown address is looked up, even an amount and password that would pass are
        // refused as an unknown recipient.
        type(transfer, R.id.et_address, "0x0000");
        click(transfer, R.id.tv_query);
        waitFor(shows(transfer, R.id.tv_target, "地址不存在"));
        type(transfer, R.id.et_amount, "0.5");
        click(transfer, R.id.btn_submit);
        waitFor(toastShows("收款人不存在"));

        assertFalse(transfer.isFinishing());
        // None of the refused attempts moved any coins on the backend.
        assertEquals(1.0, balance(from), 0);
        assertEquals(0.0, balance(to), 0);
    }

    @Test
    public void recordRowsShowSourceWithRemarkAndSignedAmount() throws Exception {
        UserInfo to = loginNewUser();
        UserInfo from = loginNewUser();
        // Sixteen collections and one transfer make 17 records. Row 0 is the transfer, shown with
        // its remark in brackets and the 1 plus 0.5 fee as -1.5. Row 1 is a collection, +0.1.
        collectCoins(16);
        setPayPwd(from);
        ApiClient.getApiService().saveCoinRecord(from.getUserId(), to.getUserId(), "1", "1", "房租", PAY_PWD, "0.5").execute();
        CoinRecordActivity records = Robolectric.buildActivity(CoinRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitFor(itemCount(list, 17));
        assertEquals("转出（房租）", rowText(list, 0, R.id.content_tv));
        assertEquals("-1.5", rowText(list, 0, R.id.desc_tv));
        assertEquals("收取", rowText(list, 1, R.id.content_tv));
        assertEquals("+0.1", rowText(list, 1, R.id.desc_tv));
    }

    @Test
    public void coinRecordsLoadPageByPageUntilAShortPage() throws Exception {
        loginNewUser();
        // Twenty-one collections give more records than the first load returns, so the list has to
        // fetch further pages.
        collectCoins(21);
        CoinRecordActivity records = Robolectric.buildActivity(CoinRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        assertPagesThrough21Rows(list);
    }

    @Test
    public void walletAndRecordsAnsweredWithAServerErrorTakeTheirProgressDown() throws Exception {
        loginNewUser();
        // Every request fails with a 500, and each screen is checked in turn.
        answerEveryRequestWith(new MockResponse().setResponseCode(500));
        for (Class<? extends Activity> screen : Arrays.asList(MyWalletActivity.class, CoinRecordActivity.class)) {
            // The number of shown dialogs is counted first, so the test checks that opening the
            // screen added exactly one progress dialog.
            int shown = ShadowDialog.getShownDialogs().size();
            Robolectric.buildActivity(screen).setup();
            assertEquals("the screen showed its progress", shown + 1, ShadowDialog.getShownDialogs().size());
            Dialog progress = ShadowDialog.getLatestDialog();
            waitForReplies();
            assertFalse(screen.getSimpleName(), progress.isShowing());
        }
    }
}
