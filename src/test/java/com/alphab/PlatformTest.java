/*
 * Checks the platform bridges that AppActivity exposes as statics. Purchases, order checks and
 * redeem codes are checked through the natives they report and the orders the platform received,
 * switches and config through the keys each bridge reads, and pages through the platform's last
 * request. Census calls are checked through their log line. The platform singleton keeps its state
 * between tests, so each test sets what it needs, restores what it changes, or compares against
 * counts taken first.
 */
package com.alphab;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zeus.ads.api.ZeusAds;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.policy.api.ZeusPrivacyPolicy;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Purchase, check purchases, redeem code, switches and config, pages, census. */
public class PlatformTest extends GameTest {
    /**
     * The same instance for every test, so fields set here persist into later tests unless reset.
     */
    private final ZeusPlatform platform = ZeusPlatform.getInstance();

    @Test
    public void paidPurchaseTellsTheGameAndThePlatformThatTheOrderArrived() {
        platform.payAnswer = ZeusPlatform.PayAnswer.PAID;
        AppActivity.purchaseItem("gems100", "Gems", "100 gems", 6);
        // A paid order reports result 0 with the product id.
        assertEquals(asList("purchaseItemComplete(0,gems100)"), ShadowAppActivity.calls);
        // The last received order confirms delivery, carrying the product id, the price 6 and yuan
        // as its unit.
        PayOrderInfo received = platform.receivedOrders.get(platform.receivedOrders.size() - 1);
        assertEquals("gems100", received.params.productId);
        assertEquals(6, received.params.price);
        assertEquals(PayParams.UNIT.RMB_YUAN, received.params.unit);
    }

    @Test
    public void unpaidAndCancelledPurchasesReportFailureAndCancel() {
        // Counted first because orders from earlier tests remain in the list.
        int received = platform.receivedOrders.size();
        platform.payAnswer = ZeusPlatform.PayAnswer.UNPAID;
        AppActivity.purchaseItem("a", "A", "a", 1);
        platform.payAnswer = ZeusPlatform.PayAnswer.CANCELLED;
        AppActivity.purchaseItem("b", "B", "b", 2);
        // Unpaid reports 1 and cancelled reports 2, each with its product id.
        assertEquals(asList("purchaseItemComplete(1,a)", "purchaseItemComplete(2,b)"), ShadowAppActivity.calls);
        // Neither failed purchase is confirmed to the platform.
        assertEquals(received, platform.receivedOrders.size());
    }

    @Test
    public void checkPayReportsSuccessWhenTheQueryAnswersAndFailureWhenItFails() {
        platform.orderQueryFails = false;
        AppActivity.checkPay();
        platform.orderQueryFails = true;
        AppActivity.checkPay();
        platform.orderQueryFails = false;
        // The id is empty in both cases: 0 when the query answers, 1 when it fails. The flag is
        // reset first so that later tests query normally.
        assertEquals(asList("checkItemComplete(0,)", "checkItemComplete(1,)"), ShadowAppActivity.calls);
    }

    @Test
    public void redeemCodeGivesItsGoodsAndARefusedCodeItsFailure() {
        // The code maps to goods "42", which reaches the game as the integer 42.
        platform.cdKeys.put("GIFT2026", "42");
        AppActivity.commitConvertCode("GIFT2026");
        assertEquals("恭喜您兑换成功!", ShadowToast.getTextOfLatestToast());
        AppActivity.commitConvertCode("WRONG");
        assertEquals("兑换物品失败!", ShadowToast.getTextOfLatestToast());
        // A refused code reports -1.
        assertEquals(asList("onConvertCodeSuccess(42)", "onConvertCodeFail(-1)"), ShadowAppActivity.calls);
    }

    @Test
    public void switchesAndConfigFollowTheirOwnKeys() {
        assertSwitch("MutualPush", AppActivity::canGetgameRecommend);
        assertSwitch("show_privacy_policy_not_yunbu", AppActivity::canswitchdetail);
        assertSwitch("gamecenter", AppActivity::canswitchgamecenter);
        assertSwitch("incentive_ad_2", AppActivity::isShowJiLi);
        assertSwitch("showMarket", AppActivity::isShowRate);
        assertSwitch("pay_estimate", AppActivity::payestimate);
        ZeusAds.getInstance().adTip = true;
        assertSwitch("removead", AppActivity::isShowAdTip);
        // getIntValue reads the integer stored under the "MutualPush" key.
        ZeusConfig.getInstance().ints.put("MutualPush", 3);
        assertEquals(3, AppActivity.getIntValue());
        ZeusAds.getInstance().includeAd = true;
        assertTrue(AppActivity.isIncludeAd());
        ZeusPrivacyPolicy.getInstance().agreed = true;
        assertTrue(AppActivity.isAgreePrivacyPolicy());
        AppActivity.setAgreePrivacyPolicy();
        assertTrue(platform.customPolicy);
    }

    /**
     * Sets the switch, expects true, then removes it and expects false. This proves each bridge
     * reads its own key, and no switch is left set.
     */
    private void assertSwitch(String key, BooleanSupplier bridge) {
        platform.switches.put(key, true);
        assertTrue(key, bridge.getAsBoolean());
        platform.switches.remove(key);
        assertFalse(key, bridge.getAsBoolean());
    }

    @Test
    public void mutualPushNeedsItsSwitchAndTheOppoChannel() {
        // The first case needs both the switch and the "OPPO" channel.
        platform.channelName = "OPPO";
        platform.switches.put("mutualpush", true);
        assertTrue(AppActivity.canswitchmutualpush());
        // A different channel refuses even with the switch on.
        platform.channelName = "official";
        assertFalse(AppActivity.canswitchmutualpush());
        // With the switch off the check fails, so a lower-case channel name is not tested alone
        // here.
        platform.channelName = "oppo";
        platform.switches.remove("mutualpush");
        assertFalse(AppActivity.canswitchmutualpush());
    }

    @Test
    public void platformPagesAreAskedFor() {
        assertAsks(AppActivity::getgameForum, "gameForum");
        assertAsks(() -> AppActivity.jumpGameRecommend("g7", "Seven"), "gameRecommend");
        // jumpGameRecommend also stores the id and name in public static fields.
        assertEquals("g7", AppActivity.gamestrignid);
        assertEquals("Seven", AppActivity.gamestrignname);
        assertAsks(AppActivity::showUserProtocolDetail, "showUserProtocolDetail");
        assertAsks(AppActivity::showPrivacyPolicyDetail, "showPrivacyPolicyDetail");
        assertAsks(AppActivity::showChildUserProtocolDetail, "showChildUserProtocolDetail");
        assertAsks(AppActivity::showChildPrivacyPolicyDetail, "showChildPrivacyPolicyDetail");
        assertAsks(AppActivity::onshowUserCenter, "showUserCenter");
        assertAsks(AppActivity::EnterleisureGame, "leisureGameSubject");
        assertAsks(AppActivity::comment, "gotoMarket");
    }

    /**
     * Nulls the last request first, so each bridge must make its own request.
     */
    private void assertAsks(Runnable bridge, String page) {
        platform.lastAsked = null;
        bridge.run();
        assertEquals(page, platform.lastAsked);
    }

    @Test
    public void censusLogsTheEventItsPairCountAndDuration() {
        // Three key and value pairs give map_size 3.
        AppActivity.censusEventTimes("open", "k1", "v1", "k2", "v2", "k3", "v3");
        assertEquals("-----java----censusEventTimes---eventId: open, map_size: 3", lastLog());
        // Two pairs give map_size 2, and the last argument, 12, is logged as the duration.
        AppActivity.censusEventValue("level", "k1", "v1", "k2", "v2", 12);
        assertEquals("-----java----censusEventMap---eventId: level, map_size: 2, du: 12", lastLog());
    }

    /**
     * Returns the newest message under AppActivity.TAG. It throws if nothing has been logged under
     * that tag.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AppActivity.TAG);
        return logs.get(logs.size() - 1).msg;
    }
}
