/*
 * Drives the wallet, bill, prize-draw and delivery-address screens under Robolectric. Each test
 * logs in through TestLogin, seeds users, gifts, earnings or draws in the LiveServer state, opens
 * a screen (mostly from the Mine tab), and then waits for text to appear on it. Some outcomes the
 * app cannot reach by itself, such as a provider's payment notice, a payout or a shipment, are
 * pushed in through Wallet or an SDK test hook. The screen is then reopened or refreshed to read
 * the result. setUp resets the server before every test, so balances and records never carry over.
 */
package com.selvitec.templatelive;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.selvitec.templatelive.activity.AddAddressActivity;
import com.selvitec.templatelive.activity.AddressActivity;
import com.selvitec.templatelive.activity.BindPhoneActivity;
import com.selvitec.templatelive.activity.ExchangeActivity;
import com.selvitec.templatelive.activity.HnBindWeChatActivity;
import com.selvitec.templatelive.activity.JoinRecordActivity;
import com.selvitec.templatelive.activity.JoinRecordDetailActivity;
import com.selvitec.templatelive.activity.MyProfitActivity;
import com.selvitec.templatelive.activity.RechargeOrMyAccountActivity;
import com.selvitec.templatelive.activity.TodayBalActivity;
import com.selvitec.templatelive.activity.UserBillActivity;
import com.selvitec.templatelive.activity.WinningRecordActivity;
import com.selvitec.templatelive.activity.WithdrawRecordActivity;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import example.live.LiveServer;
import example.live.State;
import example.live.User;
import example.live.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet and record jobs, through the app's screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Server state for the current test, taken after reset. Tests seed users, gifts and draws
     * through it and read SMS codes, draws and winners back from it.
     */
    private State state;

    @Before
    public void setUp() {
        LiveServer.start();
        // Reset clears what the previous test left, so each test starts with no users, gifts,
        // draws or addresses.
        LiveServer.reset();
        state = LiveServer.state();
    }

    @Test
    public void rechargeAnswersUnpaidUntilATestSetsThePaymentPaid() {
        // Opening the recharge screen shows that a payment attempt without a preset result only
        // produces a toast. Coins arrive only once the provider's notice is fed to the server.
        User me = TestLogin.phone("13800000001", "secret1");
        RechargeOrMyAccountActivity account = mineCell(me, 4, RechargeOrMyAccountActivity.class);
        Screen.click(account, R.id.alipay);
        // Row 1 is the 30-yuan package. With no preset PayTask result the attempt comes back
        // unpaid, so the next line waits for the cancelled-payment toast.
        Screen.click(Screen.row(account, R.id.recharge_list, 1)); // 30 yuan: 300 coins and 20 given
        Screen.waitForToast("支付已取消");
        // 9000 is the PayTask result string the app accepts as paid, so the same tap now ends in
        // the success toast and closes the screen.
        PayTask.setNextResultForTest("9000");
        Screen.click(Screen.row(account, R.id.recharge_list, 1));
        Screen.waitForToast("充值成功");
        assertTrue(account.isFinishing());
        // The app's success comes only from the PayTask result; the server still has not credited
        // anything.
        assertEquals(0, me.coin);
        assertTrue(Wallet.alipayNotify(PayTask.lastOrderInfoForTest())); // the provider's notice
        // A new Mine tab and account screen are opened to read the balance after the notice: 300
        // coins plus 20 given shows as 320.
        account = mineCell(me, 4, RechargeOrMyAccountActivity.class);
        assertEquals("320", Screen.text(account, R.id.recharge_money_tv));
    }

    @Test
    public void anAnchorExchangesEarningsIntoCoins() {
        // Earnings of 600 set on the server's user object appear on the profit screen as 6 in
        // money and 600 in earnings, a factor of 100 between the two.
        User me = anchor(TestLogin.phone("13800000001", "secret1"), 600);
        MyProfitActivity profit = mineCell(me, 5, MyProfitActivity.class);
        waitFor(() -> Screen.text(profit, R.id.incom_money_tv).equals("6") && Screen.text(profit, R.id.income_vdot_tv).equals("600"));
        Screen.click(profit, R.id.exchange);
        ExchangeActivity exchange = AppRunner.next(ExchangeActivity.class, 5000);
        // Row 1 costs 1000 earnings, above the 600 held, so the server refuses it and nothing
        // changes.
        Screen.click(Screen.row(exchange, R.id.recharge_list, 1)); // 1000 earnings: more than there are
        Screen.waitForToast("V银不足");
        Screen.click(Screen.row(exchange, R.id.recharge_list, 0)); // 100 earnings for 10 coins
        // After row 0, 600 - 100 leaves 500 earnings and the coin balance goes from 0 to 10.
        waitFor(() -> Screen.text(exchange, R.id.user_money_tv).equals("500") && Screen.text(exchange, R.id.v_zuan_tv).equals("10"));
        assertEquals(10, me.coin);
    }

    @Test
    public void withdrawalAsksForAPhoneThenWeChatThenPointsToTheOfficialAccount() {
        // A QQ account starts with no phone, so the first withdrawal tap opens the bind-phone
        // screen instead of a withdrawal form.
        User me = anchor(TestLogin.qq("qq-openid-1", "钱包用户"), 800);
        MyProfitActivity profit = mineCell(me, 5, MyProfitActivity.class);
        waitFor(() -> Screen.text(profit, R.id.income_vdot_tv).equals("800"));
        // The same reflect_money_tv button is pressed three times. It opens a different step
        // depending on what the account has so far: first a phone, then WeChat, then the
        // official-account hint.
        Screen.click(profit, R.id.reflect_money_tv);
        BindPhoneActivity bindPhone = AppRunner.next(BindPhoneActivity.class, 5000);
        // The phone number is built from the user id so it is unique. For example, id 5 gives
        // 13900000005.
        String phone = String.format("139%08d", me.id);
        ((EditText) bindPhone.findViewById(R.id.bind_phone)).setText(phone);
        Screen.click(bindPhone, R.id.verify_code);
        // The SMS code is read from the server state, so the test types exactly the code the
        // server expects.
        waitFor(() -> state.lastSmsCode(phone) != null);
        ((EditText) bindPhone.findViewById(R.id.input_verify)).setText(state.lastSmsCode(phone));
        Screen.click(bindPhone, R.id.bind_ensure_btn);
        waitFor(() -> phone.equals(me.phone));

        Screen.click(profit, R.id.reflect_money_tv);
        HnBindWeChatActivity bindWeChat = AppRunner.next(HnBindWeChatActivity.class, 5000);
        Screen.click(bindWeChat, R.id.bind_wechat_tv);
        Screen.waitForToast("授权失败"); // no WeChat sign-in given: the stand-in cancels
        // With a WeChat identity preset, the second tap reaches the bind page, which must load
        // with the user's uid in its URL.
        UMShareAPI.setIdentityForTest(SHARE_MEDIA.WEIXIN, Collections.singletonMap("unionid", "union-" + me.id));
        Screen.click(bindWeChat, R.id.bind_wechat_tv);
        WebView page = ((HnWebViewWithProgress) bindWeChat.findViewById(R.id.bind_webview)).getWebView();
        waitFor(() -> String.valueOf(Shadows.shadowOf(page).getLastLoadedUrl()).endsWith("/h5/bindWechat?uid=" + me.id));

        Screen.click(profit, R.id.reflect_money_tv);
        // Once phone and WeChat are both bound, the third tap shows the fragment tagged
        // bind_number instead of opening a screen.
        waitFor(() -> profit.getSupportFragmentManager().findFragmentByTag("bind_number") != null);
        // The payout of 500 earnings is made on the server, so the withdrawal records show ￥5 and
        // a success status (500 / 100).
        Wallet.cashOut(me, 500); // paid out through the official account
        Screen.click(profit, R.id.logint_goregiter_tv);
        WithdrawRecordActivity records = AppRunner.next(WithdrawRecordActivity.class, 5000);
        waitFor(() -> AppRunner.texts(records).containsAll(Arrays.asList("￥5", "成功")));
    }

    @Test
    public void todaysIncomeAndEachDaysGifts() {
        // Earnings start at 0, so the income shown comes only from the gifts sent below.
        User me = anchor(TestLogin.phone("13800000001", "secret1"), 0);
        User fan = state.newUser("阿明");
        state.sendGift(fan, me, "玫瑰", "gift_rose.png", 2, 2, 2);
        // Moving the second gift back 86,400,000 ms puts it on the previous day. Today's income is
        // then only the roses (2), and the list has two day groups.
        state.sendGift(fan, me, "一见倾心", "gift_yjqx.png", 1, 100, 100).time -= 24 * 3600 * 1000L; // yesterday
        TodayBalActivity income = mineCell(me, 4, TodayBalActivity.class);
        ExpandableListView days = income.findViewById(R.id.expand_listview);
        waitFor(() -> Screen.text(income, R.id.income_vdot_tv).equals("2") && days.getChildCount() == 2);
        // Expanding the first group, today, must show the rose line with its count of 2 and
        // exactly one child row.
        days.performItemClick(days.getChildAt(0), 0, 0);
        waitFor(() -> AppRunner.texts(income).contains("玫瑰  X 2"));
        assertEquals(1, days.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void myBillShowsGiftsSentAndReceivedAndRecharges() {
        User me = TestLogin.phone("13800000001", "secret1");
        // A coin balance is set on the server's user before that user sends a gift.
        me.coin = 50;
        User anchor = state.newUser("主播甲");
        state.sendGift(me, anchor, "玫瑰", "gift_rose.png", 1, 1, 1);
        state.sendGift(anchor, me, "一见倾心", "gift_yjqx.png", 1, 100, 100);
        RechargeOrMyAccountActivity account = mineCell(me, 4, RechargeOrMyAccountActivity.class);
        Screen.click(account, R.id.weixin);
        // The request reaching WXAPIFactory is enough here. Because no payment result follows, the
        // order stays unpaid and later appears in the bill.
        Screen.click(Screen.row(account, R.id.recharge_list, 0)); // WeChat never reports it paid
        waitFor(() -> !WXAPIFactory.sentRequestsForTest().isEmpty());

        UserBillActivity bill = mineCell(me, 3, UserBillActivity.class);
        waitFor(() -> AppRunner.texts(bill).contains("主播甲")); // opens on the gifts sent
        // Child 0 of the tab layout is the strip that holds the tab views, so its children are the
        // individual tabs by index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bill.findViewById(R.id.bill_tab_layout)).getChildAt(0);
        Screen.click(tabs.getChildAt(0));
        // Tab 0 must list the received gift and its value of 100. Tab 2 must list the pending
        // recharge row 0 (6 yuan, 60 coins), and tab 3 must show the empty withdrawals message.
        waitFor(() -> AppRunner.texts(bill).containsAll(Arrays.asList("一见倾心", "100秀豆")));
        Screen.click(tabs.getChildAt(2));
        waitFor(() -> AppRunner.texts(bill).containsAll(Arrays.asList("6", "60", "待支付")));
        Screen.click(tabs.getChildAt(3));
        waitFor(() -> AppRunner.texts(bill).contains("暂无提现记录"));
    }

    @Test
    public void myDrawEntriesAndOneEntrysDetail() {
        User me = TestLogin.phone("13800000001", "secret1");
        User anchor = state.newUser(null);
        // Two of the five places are bought, so the draw stays open and the entry shows as not yet
        // drawn, with 2 entries.
        state.sendGift(me, anchor, "棒棒糖", "gift_lollipop.png", 2, 20, 20); // two of the draw's five places
        JoinRecordActivity entries = mineView(me, R.id.tv_join_rec, JoinRecordActivity.class);
        waitFor(() -> AppRunner.texts(entries).containsAll(Arrays.asList("蓝牙耳机", "还未开奖", "2次")));
        // Three more places from another user fill the draw, and the server draws a winner. The
        // entries screen then needs an explicit refresh to show it.
        state.sendGift(state.newUser("小红"), anchor, "棒棒糖", "gift_lollipop.png", 3, 30, 30); // full: drawn
        State.Draw draw = state.draws().get(0);
        entries.onRefresh(SwipeRefreshLayoutDirection.TOP);
        // The winner's nick is looked up on the server, so whichever user wins, the expected text
        // matches.
        waitFor(() -> AppRunner.texts(entries).contains("获奖者：" + state.user(draw.winner.uid).nick));
        ListView list = entries.findViewById(R.id.lv_join);
        list.performItemClick(list.getChildAt(0), 0, 0);
        JoinRecordDetailActivity detail = AppRunner.next(JoinRecordDetailActivity.class, 5000);
        // The detail must show both listed entry codes and the winning code recorded on the
        // server.
        waitFor(() -> AppRunner.texts(detail).containsAll(Arrays.asList(
                "10000001", "10000002", "中奖码：" + draw.winner.code)));
    }

    @Test
    public void aPrizeGetsAnAddressAndItsReceiptIsConfirmed() {
        User me = TestLogin.phone("13800000001", "secret1");
        // One user buying all five places fills the draw alone, so this user is the winner and the
        // prize appears as not shipped.
        state.sendGift(me, state.newUser(null), "棒棒糖", "gift_lollipop.png", 5, 50, 50); // every place: won
        WinningRecordActivity prizes = mineView(me, R.id.tv_win_rec, WinningRecordActivity.class);
        ListView list = prizes.findViewById(R.id.lv_win);
        waitFor(() -> AppRunner.texts(prizes).containsAll(Arrays.asList("蓝牙耳机", "未发货")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        AddressActivity addresses = AppRunner.next(AddressActivity.class, 5000);
        waitFor(() -> addresses.findViewById(R.id.bt_add_address).getVisibility() == View.VISIBLE);
        // Confirming with no address chosen only shows a toast; it does not leave the screen.
        Screen.click(addresses, R.id.tv_confirm);
        Screen.waitForToast("地址没有选择!");
        Screen.click(addresses, R.id.bt_add_address);
        saveAddress(AppRunner.next(AddAddressActivity.class, 5000), "建国路88号");
        ListView rows = addresses.findViewById(R.id.lv_address);
        waitFor(() -> rows.getChildCount() == 1);
        // The radio is looked up by id 0 because this is the first row.
        Screen.click(rows.getChildAt(0).findViewById(0)); // the adapter gives each row's radio its position as id
        Screen.click(addresses, R.id.tv_confirm);
        Screen.waitForToast("选择默认地址成功!");
        // 500 ms lets the prize list reload before the shipment is made.
        AppRunner.run(500); // the prizes reload after the choice

        // The shipment is made on the server by draw id, after which the refreshed prize row
        // offers confirm receipt.
        Wallet.ship(state.draws().get(0).id); // the shop sends it
        prizes.onRefresh(SwipeRefreshLayoutDirection.TOP);
        waitFor(() -> AppRunner.texts(prizes).contains("确认收货"));
        Screen.click(list.getChildAt(0).findViewById(R.id.tv_status));
        // The short run lets the confirmation dialog fragment tagged win attach before its OK
        // button is looked up.
        AppRunner.run(100);
        Screen.click(((DialogFragment) prizes.getFragmentManager().findFragmentByTag("win")).getDialog()
                .findViewById(R.id.tv_dialog_ok));
        waitFor(() -> AppRunner.texts(prizes).contains("已完成"));
    }

    @Test
    public void deliveryAddressesAreAddedEditedAndDeleted() {
        TestLogin.phone("13800000001", "secret1");
        // The isSelected extra is false, so the screen is opened only to manage addresses, not to
        // pick one for a prize.
        AddressActivity addresses = (AddressActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(),
                AddressActivity.class).putExtra("isSelected", false));
        waitFor(() -> addresses.findViewById(R.id.bt_add_address).getVisibility() == View.VISIBLE);
        Screen.click(addresses, R.id.bt_add_address);
        AddAddressActivity add = AppRunner.next(AddAddressActivity.class, 5000);
        // A detail of 3 characters is below the 5-character minimum, so saving is refused and the
        // form stays open. The same form is then corrected and saved.
        saveAddress(add, "88号");
        Screen.waitForToast("详细地址不能少于5个字!");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("建国路88号");
        Screen.click(add, R.id.tv_save);
        ListView rows = addresses.findViewById(R.id.lv_address);
        waitFor(() -> AppRunner.texts(addresses).contains("建国路88号"));

        // A plain tap on a row opens the form in edit mode, which the title check confirms.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AddAddressActivity edit = AppRunner.next(AddAddressActivity.class, 5000);
        assertEquals("编辑地址", Screen.text(edit, R.id.tv_title));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("建国路99号");
        Screen.click(edit, R.id.tv_save);
        waitFor(() -> AppRunner.texts(addresses).contains("建国路99号"));

        // Deleting is a long press followed by the dialog's positive button; the list ends empty.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        Screen.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> rows.getCount() == 0);

        // Closed before the list arrives: the answer finds the screen gone.
        synchronized (state) { // the server answers nothing meanwhile
            // The screen is opened and closed while the server is held. The request's answer then
            // arrives for a finished activity, and the test passes as long as that raises nothing.
            AppRunner.close(AppRunner.open(new Intent(RuntimeEnvironment.getApplication(),
                    AddressActivity.class).putExtra("isSelected", false)));
        }
        // The held answer is delivered during this run, after the lock is released.
        AppRunner.run(1000);
    }

    // ---- helpers

    private static User anchor(User u, long earnings) {
        // Changes the server's own User object, so the next answers about this user carry the
        // anchor flag and earnings.
        u.isanchor = 1; // certified: the Mine tab shows the anchor's cells
        u.dot = earnings;
        return u;
    }

    /** Opens the Mine tab once it shows my profile, and taps a cell of its grid. */
    private static <T extends Activity> T mineCell(User me, int cell, Class<T> screen) {
        // Opens a fresh main screen each time, so every call starts from the Mine tab rather than
        // from whatever screen was last on top.
        GridView grid = Screen.mineTab(me).findViewById(R.id.grid_user_con);
        // The cell index is passed as both position and id, so the grid's listener sees the cell
        // however it reads the click.
        grid.performItemClick(null, cell, cell);
        return AppRunner.next(screen, 5000);
    }

    private static <T extends Activity> T mineView(User me, int id, Class<T> screen) {
        // Taps a single view on the Mine tab rather than a grid cell, then waits up to 5 s for the
        // expected screen.
        Screen.click(Screen.mineTab(me), id);
        return AppRunner.next(screen, 5000);
    }

    /** Picks the region (the picker's first entries) and fills the form, then saves. */
    private static void saveAddress(AddAddressActivity add, String detail) {
        // Tapping the region row before its list loads would open no picker, so the test waits
        // first.
        AppRunner.run(300); // the region list loads in the background
        Screen.click(add, R.id.rl_select_address);
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_city_confirm));
        ((EditText) add.findViewById(R.id.et_Receiver)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText(detail);
        Screen.click(add, R.id.tv_save);
    }

    private static void waitFor(Callable<Boolean> condition) {
        // Fails with the name of the activity on top, which shows where a flow stopped when its
        // text never appeared.
        assertTrue("timed out; on top: " + AppRunner.describe(AppRunner.current), AppRunner.waitFor(condition, 5000));
    }
}
