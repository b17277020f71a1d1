/*
 * An abstract fragment that runs one round-based betting game inside a live room, with subclasses
 * supplying the views and the per-phase hooks. Construction registers for EventBus game events and
 * requests the game config. After that, /hall resolves the game server address. The room owner
 * (uid equal to rid) then sends a signed stop followed by a signed start, while a viewer only asks
 * for the current status. Incoming GameDataEvents record the version, pass each phase to an
 * abstract hook, and on GAME_END refund all open bets. Bets, gifts and balance refreshes adjust
 * mCoin and reach the UI through the weak-referencing handler and two countdown timers.
 */
package com.live.hnpoker.ui;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.hnpoker.PokerConfig;
import com.live.hnpoker.bean.DiamondModel;
import com.live.hnpoker.bean.GameDataEvent;
import com.live.hnpoker.bean.GameGiftMode;
import com.live.hnpoker.bean.GameModel;
import com.live.hnpoker.bean.HnGameConfigBean;
import com.live.hnpoker.bean.HnGameTimeUp;
import com.live.hnpoker.dialog.GameWinAnchorDialog;
import com.live.hnpoker.dialog.GameWinDialog;
import com.live.hnpoker.dialog.WinListDialog;
import com.live.hnpoker.http.BaseResponseModel;
import com.live.hnpoker.http.CommonUtil;
import com.live.hnpoker.http.HNResponseHandler;
import com.live.hnpoker.http.HNUtil;
import com.live.hnpoker.http.HnGameHandler;
import com.live.hnpoker.http.RequestParam;
import com.live.hnpoker.utils.EncryptUtils;
import com.live.hnpoker.utils.IGameStartActivity;
import com.live.hnpoker.utils.PokerUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class PokerConfigFragment extends Fragment {
    /**
     * Static, so every instance shares the listener last passed to onGameStart.
     */
    public static IGameStartActivity iGame;
    protected Activity act;
    protected String mUid;
    protected String mRid;
    protected String name;
    protected String mGameUrl;
    protected String mAvator;
    protected String BaseGameUrl;
    protected boolean isStart;
    /**
     * Filled from the config response in request(), and both sent and signed by requestStart; it
     * stays empty until that response arrives.
     */
    protected String mProtocol = "";
    protected String TAG = "游戏";
    protected String mCurGameId;
    /**
     * Taken from every game event and sent as the bet version; requestCommit sends nothing while
     * it is empty.
     */
    protected String mVersion;
    /**
     * Updated only by GAME_WIN and GAME_START events, so showWinList receives whichever of those
     * two arrived last.
     */
    protected int mType;

    /**
     * Local coin balance. It is lowered at once by successful bets and gifts, raised on GAME_END
     * by the open bets, and replaced by the server value in requestDiamond.
     */
    protected int mCoin;

    protected TextView mTvTime;
    protected TextView mTvToast;
    protected HnGameConfigBean.DBean mGameConfig;
    protected TextView mTvCurMoney;

    protected boolean isFristState = false;

    protected RadioButton mRadBtn1;
    protected RadioButton mRadBtn2;
    protected RadioButton mRadBtn3;
    protected RadioButton mRadBtn4;
    /**
     * While true, each setSelMoney call first copies mCoin into mBeforeMoney, so the tier
     * comparison starts from the current balance.
     */
    protected boolean isFrist = true;
    /**
     * Balance seen by the previous setSelMoney call; a drop below a tier that this value was above
     * re-checks the first stake button.
     */
    protected int mBeforeMoney;
    protected RadioGroup mRadGrouop;
    protected TextView mTvAllCoin1;
    protected TextView mTvAllCoin2;
    protected TextView mTvAllCoin3;
    /**
     * 当前用户游戏开启时 ,标记当前的的下注
     */
    protected TextView mTvUserCoin1;
    protected TextView mTvUserCoin2;
    protected TextView mTvUserCoin3;
    protected RelativeLayout mRlGuess1;
    protected RelativeLayout mRlGuess2;
    protected RelativeLayout mRlGuess3;
    /**
     * 默认下注
     */
    protected int mUserSelCoin = 10;
    /**
     * Running total of this user's bets per option, indexed by the commit type 0 to 2.
     */
    protected int[] mMyGuess = {0, 0, 0};
    protected TimeCount mTimeCount;
    protected TimeCountCard mTimeCountCard;

    protected Handler handler;
    protected static final int HAND_AGAIN = 1;
    protected static final int HAND_COMMIT = 2;
    protected static final int HAND_COIN = 3;

    /**
     * Starts the network chain (config, then hall, then stop/start or status) before the view
     * exists, and registers for events here; the registration is released in onDestroyView.
     */
    public PokerConfigFragment(Activity act, String uid, String rid, String name, String gameUrl, String avatar) {
        this.act = act;
        this.mUid = uid;
        this.mRid = rid;
        this.name = name;
        handler = new IHandler(this);
        this.mGameUrl = gameUrl;
        this.mAvator = avatar;
        isFrist = true;
        EventBus.getDefault().register(this);
        request();
    }

    public void showWinList() {
        WinListDialog.newInstance(act, mCurGameId, mVersion, mType).show();
    }

    /**
     * Holds the fragment only weakly, so queued messages and delayed retries do not keep it alive;
     * a message that arrives after collection is dropped.
     */
    static class IHandler extends Handler {
        private WeakReference<PokerConfigFragment> fragment;

        IHandler(PokerConfigFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragment != null && fragment.get() != null) {
                fragment.get().handleMsg(msg);
            }
        }
    }

    public void handleMsg(Message message) {
        switch (message.what) {
            case HAND_AGAIN:
                requestState();
                break;
            case HAND_COMMIT:
                // For the game with this name, types 0, 1 and 2 map to the first, second and third
                // user-coin views. Otherwise types 0 and 1 are swapped between the first two
                // views. Example: arg1=1, arg2=100 with mMyGuess[1]=50 stores 150, shown on
                // mTvUserCoin1 in the else branch.
                if ("开心牛仔".equals(name)) {
                    if (message.arg1 == 0)
                        setGuessCoin(mTvUserCoin1, mMyGuess[0] = mMyGuess[0] + message.arg2);
                    if (message.arg1 == 1)
                        setGuessCoin(mTvUserCoin2, mMyGuess[1] = mMyGuess[1] + message.arg2);
                    if (message.arg1 == 2)
                        setGuessCoin(mTvUserCoin3, mMyGuess[2] = mMyGuess[2] + message.arg2);
                } else {
                    if (message.arg1 == 0)
                        setGuessCoin(mTvUserCoin2, mMyGuess[0] = mMyGuess[0] + message.arg2);
                    if (message.arg1 == 1)
                        setGuessCoin(mTvUserCoin1, mMyGuess[1] = mMyGuess[1] + message.arg2);
                    if (message.arg1 == 2)
                        setGuessCoin(mTvUserCoin3, mMyGuess[2] = mMyGuess[2] + message.arg2);
                }
                // mCoin was already lowered locally in requestCommit; this replaces it with the
                // server balance.
                requestDiamond();
                break;
            case HAND_COIN:
                setCoin();
                break;
        }
    }

    protected void commitData(int type) {
        int money = getCoin();
        requestCommit(type, money, mVersion);
    }

    /**
     * 判断游戏是否失败，以及提示
     */
    protected void isGameFail(int winId) {
        boolean isPour = false;
        for (int index : mMyGuess) {
            if (index > 0) {
                isPour = true;
            }
        }
        if (mMyGuess[winId] == 0 && isPour) {
            showGameToast("竞猜失败");
        }
    }

    protected int getCoin() {
        return mUserSelCoin;
    }

    /**
     * Amounts of 10000 and up are shown in units of ten thousand with one truncated decimal.
     * coin/1000 keeps the tenths, and its last digit goes after the point. Example: 123456 gives
     * "123" and then "12.3万"; 10000 gives "1.0万".
     */
    protected void setGuessCoin(TextView tv, int coin) {
        if (coin >= 10000) {
            String coinStr = "" + coin / 1000;
            tv.setText(coinStr.substring(0, coinStr.length() - 1) + "." + coinStr.substring(coinStr.length() - 1, coinStr.length()) + "万");
        } else {
            tv.setText("" + coin);
        }
    }

    /**
     * setSelMoney first writes the plain number into mTvCurMoney, and this method then overwrites
     * it with the formatted text, so mTvCurMoney must already be set.
     */
    protected void setCoin() {
        setSelMoney(mCoin);
        if (mCoin >= 10000) {
            String coinStr = "" + mCoin / 1000;
            mTvCurMoney.setText(coinStr.substring(0, coinStr.length() - 1) + "." + coinStr.substring(coinStr.length() - 1, coinStr.length()) + "万");
        } else {
            mTvCurMoney.setText("" + mCoin);
        }
    }

    /**
     * Enables stake buttons by balance tier. Below 10 all are disabled. Below 100 only the first
     * is enabled, below 1000 the first two, below 10000 the first three, and at 10000 or more all
     * four.
     */
    private void setSelMoney(int money) {
        if (isFrist) {
            mBeforeMoney = mCoin;
        }

        if (mTvCurMoney != null) {
            mTvCurMoney.setText(money + "");

            if (money < 10) {
                mRadBtn1.setEnabled(false);
                mRadBtn2.setEnabled(false);
                mRadBtn3.setEnabled(false);
                mRadBtn4.setEnabled(false);
            } else {
                if (money < 100) {
                    // The first button is checked only when the previous balance was above this
                    // tier's limit, so a user whose balance just fell is not left on a stake they
                    // can no longer afford. Example: mBeforeMoney 5000 and money 500 take the next
                    // branch, and 5000>1000 checks button 1.
                    if (mBeforeMoney > 100) mRadBtn1.setChecked(true);
                    mRadBtn4.setEnabled(false);
                    mRadBtn3.setEnabled(false);
                    mRadBtn2.setEnabled(false);
                    mRadBtn1.setEnabled(true);
                } else if (money < 1000) {
                    if (mBeforeMoney > 1000) mRadBtn1.setChecked(true);
                    mRadBtn4.setEnabled(false);
                    mRadBtn3.setEnabled(false);
                    mRadBtn2.setEnabled(true);
                    mRadBtn1.setEnabled(true);
                } else if (money < 10000) {
                    if (mBeforeMoney > 10000) mRadBtn1.setChecked(true);
                    mRadBtn4.setEnabled(false);
                    mRadBtn3.setEnabled(true);
                    mRadBtn2.setEnabled(true);
                    mRadBtn1.setEnabled(true);
                } else {
                    mRadBtn4.setEnabled(true);
                    mRadBtn3.setEnabled(true);
                    mRadBtn2.setEnabled(true);
                    mRadBtn1.setEnabled(true);
                }
                // Updated only in the branch for 10 or more, so after a fall below 10 the last
                // higher balance is kept for the next comparison.
                this.mBeforeMoney = money;
            }
        }
    }

    /**
     * Reveal countdown of answer_countdown seconds from mGameConfig, which must have been loaded
     * by request(). Any earlier reveal timer is cancelled so only one calls
     * openPokerCardBeforTimeUp. The bet areas are disabled while it runs.
     */
    protected void startTimeOpenCard(HnGameTimeUp bean) {
        HNUtil.log("游戏过程", "揭晓倒计时开始倒计时");
        if (mTimeCountCard != null) {
            mTimeCountCard.cancel();
            mTimeCountCard = null;
        }
        mTvTime.setVisibility(View.VISIBLE);
        mTvTime.setText(mGameConfig.getAnswer_countdown() + "");
        // Seconds are converted to milliseconds, with one tick per second.
        mTimeCountCard = new TimeCountCard(mGameConfig.getAnswer_countdown() * 1000, 1000, bean);
        mTimeCountCard.start();
        if (mRlGuess1 != null) {
            mRlGuess1.setEnabled(false);
            mRlGuess2.setEnabled(false);
            mRlGuess3.setEnabled(false);
            showGameToast("即将揭晓");
        }
    }

    /**
     * Betting countdown of time seconds. The previous betting timer is cancelled first, and the
     * bet areas are re-enabled.
     */
    protected void startTime(int time) {
        HNUtil.log("游戏过程", "开始倒计时");
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        mTvTime.setVisibility(View.VISIBLE);
        mTimeCount = new TimeCount(time * 1000, 1000);
        mTimeCount.start();
        if (mRlGuess1 != null) {
            mRlGuess1.setEnabled(true);
            mRlGuess2.setEnabled(true);
            mRlGuess3.setEnabled(true);
            showGameToast("开始支持");
        }
    }

    /**
     * Shows msg for 2000 ms. The hide runnable goes to a new Handler, not to the fragment's
     * handler, so onDestroy does not remove it; the null check covers a view that is already
     * cleared.
     */
    protected void showGameToast(String msg) {
        mTvToast.setVisibility(View.VISIBLE);
        mTvToast.setText(msg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTvToast != null)
                    mTvToast.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * 房主和观众 展示不同的弹窗
     */
    protected void showRewardGift(int winId) {
        if (winId != 0) {
            if (mRewardGiftBean == null) {
                requestGift(winId);
            } else {
                if (TextUtils.equals(mUid, mRid)) {
                    GameWinAnchorDialog.newInstance(getActivity()).setGiftNum(winId + "").show();
                } else {
                    GameWinDialog.newInstance(getActivity()).setOnDialogClickListener(new GameWinDialog.DialogOnClick() {
                        @Override
                        public void onClickListener(String id, int coin) {
                            requestSendGift(id, mRid, coin);
                        }
                    }).setGiftNum(winId + "", mRewardGiftBean.getJint().getPrice(), mRewardGiftBean.getMeig().getPrice(), mRewardGiftBean.getTaidx().getPrice()).show();

                }
            }
        }
    }

    /**
     * The version is stored from every event before dispatch, so hooks and later commits see the
     * newest value.
     */
    @Subscribe
    public void onGameData(GameDataEvent event) {
        mVersion = "" + event.getMessage().getVersion();
        if (event.getMessage().getType() == PokerConfig.GAME_WIN || event.getMessage().getType() == PokerConfig.GAME_START) {
            mType = event.getMessage().getType();
        }
        HNUtil.log("游戏状态", "Event：版本号（V）=" + mVersion + "   类型：(T)=" + event.getMessage().getType() + "   数据：(D)=" + event.getMessage().getData());
        switch (event.getMessage().getType()) {
            case PokerConfig.GAME_START:
                onGameReady(event);
                break;
            case PokerConfig.GAME_WIN:
                onGameWin(event);
                break;
            case PokerConfig.GAME_FRIST:
                onGameFristState(event);
                break;
            case PokerConfig.GAME_STATUS:
                onGameState(event);
                break;
            case PokerConfig.GAME_END:
                // Returns every open bet to the local balance, e.g. mCoin 900 with bets {100,0,50}
                // becomes 1050.
                for (int i = 0; i < mMyGuess.length; i++) {
                    mCoin = mCoin + mMyGuess[i];
                }
                setCoin();
                mTvToast.setVisibility(View.VISIBLE);
                showGameToast("主播已退出，游戏结束");
                mTvTime.setVisibility(View.GONE);
                break;
        }

    }

    protected abstract void onGameFristState(GameDataEvent event);

    protected abstract void onGameReady(GameDataEvent event);

    protected abstract void onGameWin(GameDataEvent event);

    /**
     * Config type is "2" for the game with this name and "1" otherwise. On success, mProtocol is
     * saved before requestGet, which continues the start chain, and errors are only logged.
     */
    protected void request() {
        RequestParam param = RequestParam.builder(act);
        if ("开心牛仔".equals(name)) {
            param.put("type", "2");
        } else {
            param.put("type", "1");
        }

        CommonUtil.request(act, "/app/1/getgameconfig", param, TAG + "php配置", new HNResponseHandler<HnGameConfigBean>(null, HnGameConfigBean.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() != null && act != null) {
                    mProtocol = model.getD().getProtocol();
                    requestGet(mRid, 1);
                    mGameConfig = model.getD();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                Log.e("", "");
            }
        });
    }

    /**
     * count is both the retry delay in seconds and the backoff state: 1, 2, 4, 8, 16. The call
     * with count 16 schedules no further retry, so there are at most five attempts spread over 15
     * seconds.
     */
    protected void requestGet(final String rid, final int count) {
        if (TextUtils.isEmpty(mGameUrl)) {
            PokerUtils.toast(act, "游戏开启失败");
            return;
        }
        RequestParam param = RequestParam.builder(act);
        param.put("rid", rid);
        CommonUtil.request(act, mGameUrl + "/hall", param, TAG + "获取游戏地址", new HnGameHandler<GameModel>(null, GameModel.class) {
            @Override
            public void hnSuccess(String response) {
                try {
                    if (act != null) {
                        if (model.getCode() == 200 && !TextUtils.isEmpty(model.getData())) {
                            BaseGameUrl = "http://" + model.getData();
                            // Marks that one start is still owed; requestStop's callback consumes
                            // this flag. Viewers clear it and ask for the status through
                            // HAND_AGAIN instead.
                            isStart = true;
                            if (TextUtils.equals(mRid, mUid)) {
                                requestStop();
                            } else {
                                isStart = false;
                            }
                            if (!mUid.equals(mRid)) {
                                handler.sendEmptyMessage(HAND_AGAIN);
                            }
                        } else if (count != 16) {
                            // 未取到地址时按倍增的间隔重试
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestGet(mRid, count * 2);
                                }
                            }, count * 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    /**
     * Owner only. The signature is the lowercase MD5 of the keys concatenated in alphabetical
     * order with their values plus a suffix, so the order and names here must match the server.
     */
    protected void requestStop() {
        if (TextUtils.equals(mRid, mUid)) {
            RequestParam param = RequestParam.builder(act);
            param.put("rid", mRid);
            String time = System.currentTimeMillis() / 1000 + "";
            param.put("timestamp", time);

            String bef = "rid=" + mRid + "timestamp=" + time + "YOUR_SIGN_SALT";
            EncryptUtils.encryptMD5ToString(bef);
            param.put("sign", EncryptUtils.encryptMD5ToString(bef).toLowerCase());

            CommonUtil.request(act, BaseGameUrl + "/stop", param, TAG + "结束游戏", new HnGameHandler<GameModel>(null, GameModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // Only the stop sent from requestGet starts the game. Once that first stop has
                    // answered, isStart is false, so the stop sent by onDestroy starts nothing.
                    if (isStart) {
                        isStart = false;
                        requestStart(1, name);
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {

                }
            });
        }
    }


    /**
     * Owner only, and signed like requestStop over name, protocol, rid and timestamp. A 200 toasts
     * and requests status, and 401 requests status without the toast. Other codes retry with
     * doubled count and delay, and at count 16 a toast is shown and the host activity is closed.
     */
    protected void requestStart(final int count, final String name) {
        if (TextUtils.equals(mRid, mUid)) {
            RequestParam param = RequestParam.builder(act);
            param.put("rid", mRid);
            param.put("name", name);
            param.put("protocol", mProtocol);
            String time = System.currentTimeMillis() / 1000 + "";
            param.put("timestamp", time);
            String bef = "name=" + name + "protocol=" + mProtocol + "rid=" + mRid + "timestamp=" + time + "YOUR_SIGN_SALT";
            EncryptUtils.encryptMD5ToString(bef);
            param.put("sign", EncryptUtils.encryptMD5ToString(bef).toLowerCase());

            CommonUtil.request(act, BaseGameUrl + "/start", param, TAG + "开始游戏", new HnGameHandler<GameModel>(null, GameModel.class) {
                @Override
                public void hnSuccess(String response) {
                    if (act != null) {
                        if (model.getCode() == 200) {
                            PokerUtils.toast(act, "游戏启动成功");
                            requestState();
                        } else if (model.getCode() == 401) {
                            requestState();
                        } else {
                            if (count == 16) {
                                PokerUtils.toast(act, "网络错误，游戏无法启动");
                                if (getActivity() != null) getActivity().finish();
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestStart(count * 2, name);
                                    }
                                }, count * 1000);
                            }
                        }
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    isStart = false;
                    request();
                }
            });
        }
    }

    /**
     * Needs both rid and uid; the success body is not read here.
     */
    public void requestState() {
        if (!TextUtils.isEmpty(mRid) && !TextUtils.isEmpty(mUid)) {
            RequestParam param = RequestParam.builder(act);
            param.put("rid", mRid);
            param.put("uid", mUid);
            Log.e("游戏状态", "state 请求:" + BaseGameUrl + "/status" + " 参数：" + param.toString());
            CommonUtil.request(act, BaseGameUrl + "/status", param, TAG + "获取状态", new HnGameHandler<GameModel>(null, GameModel.class) {
                @Override
                public void hnSuccess(String response) {
                    Log.d("", "");
                }

                @Override
                public void hnErr(int errCode, String msg) {

                }
            });
        }
    }


    protected abstract void onGameState(GameDataEvent event);

    /**
     * bef is the game version; with no version yet no bet is sent. The data field joins type and
     * amount, e.g. type 1 and 100 coins give "1_100", and the signature covers data, rid,
     * timestamp, uid and version in that order.
     */
    public void requestCommit(final int type, final int money, String bef) {
        if (!TextUtils.isEmpty(bef)) {
            RequestParam param = RequestParam.builder(act);
            param.put("rid", mRid);
            param.put("uid", mUid);

            param.put("data", type + "_" + money);
            param.put("version", bef);

            String time = System.currentTimeMillis() / 1000 + "";
            param.put("timestamp", time);

            String md5qq = "data=" + type + "_" + money + "rid=" + mRid + "timestamp=" + time + "uid=" + mUid + "version=" + bef + "YOUR_SIGN_SALT";
            EncryptUtils.encryptMD5ToString(md5qq);

            param.put("sign", EncryptUtils.encryptMD5ToString(md5qq).toLowerCase());


            CommonUtil.request(act, BaseGameUrl + "/commit", param, TAG, new HnGameHandler<GameModel>(null, GameModel.class) {
                @Override
                public void hnSuccess(String response) {
                    if (model.getCode() == 200) {
                        // Deducted before the message is posted, so HAND_COMMIT adds the bet to
                        // the totals and then requestDiamond corrects the balance from the server.
                        mCoin = mCoin - money;
                        final Message message = Message.obtain();
                        message.what = HAND_COMMIT;
                        message.arg1 = type;
                        message.arg2 = money;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {

                }
            });
        }
    }

    /**
     * Gift list cached by requestGift; null until the first win dialog is requested.
     */
    private GameGiftMode.DBean mRewardGiftBean;

    /**
     * 请求礼物
     */
    private void requestGift(int winId) {
        CommonUtil.request(act, "/app/1/getExceptional", null, TAG, new HNResponseHandler<GameGiftMode>(null, GameGiftMode.class) {
            @Override
            public void hnSuccess(String response) {
                mRewardGiftBean = model.getD();
                showRewardGift(winId);
            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    /**
     * Both gkey and rid must be non-empty, and the room owner cannot tip their own room. On
     * success the price is deducted locally and the stake buttons are updated before the server
     * balance is fetched.
     */
    private void requestSendGift(String gkey, String rid, int money) {
        if (!TextUtils.isEmpty(gkey) && !TextUtils.isEmpty(rid)) {
            if (mUid.equals(mRid)) {
                PokerUtils.toast(act, "不能打赏自己");
            } else {
                RequestParam param = RequestParam.builder(act);
                param.put("gkey", gkey);
                param.put("rid", rid);
                CommonUtil.request(act, "/app/1/sendExceptional", param, TAG + " 发送礼物", new HNResponseHandler<BaseResponseModel>(null, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        mCoin = mCoin - money;
                        setSelMoney(mCoin);
                        requestDiamond();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {

                    }
                });
            }
        }
    }


    /**
     * Replaces mCoin with the server balance and shows it through HAND_COIN, which calls setCoin.
     */
    public void requestDiamond() {
        CommonUtil.request(act, "/app/1/getMycoin", null, "获取钻石", new HNResponseHandler<DiamondModel>(null, DiamondModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (handler != null) {
                    mCoin = model.getD();
                    handler.sendEmptyMessage(HAND_COIN);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    public static void onGameStart(IGameStartActivity g) {
        iGame = g;
    }

    /**
     * Releases the subscription from the constructor, so onGameData stops arriving once the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes queued messages and the delayed hall and start retries, which are all posted on
     * handler, and cancels both timers. Then a stop is sent, which only the room owner actually
     * sends.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }

        if (mTimeCountCard != null) {
            mTimeCountCard.cancel();
            mTimeCountCard = null;
        }
        requestStop();
        super.onDestroy();
    }

    /**
     * Reveal timer that keeps the event bean so it can pass it to openPokerCardBeforTimeUp when
     * time runs out.
     */
    class TimeCountCard extends CountDownTimer {

        HnGameTimeUp bean;

        public TimeCountCard(long millisInFuture, long countDownInterval, HnGameTimeUp bean) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.bean = bean;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            HNUtil.log("游戏过程", "揭晓倒计时结束倒计时");
            openPokerCardBeforTimeUp(bean);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mTvTime != null) {
                mTvTime.setVisibility(View.VISIBLE);
                // Integer division truncates, e.g. 9800 ms remaining shows "9".
                mTvTime.setText(millisUntilFinished / 1000 + "");
            }
        }
    }

    /**
     * Betting timer that only displays the remaining seconds and shows "0" at the end; it triggers
     * no game action.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (mTvTime != null) {
                mTvTime.setText("0");
                HNUtil.log("游戏过程", "结束倒计时");
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mTvTime != null) {
                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setText(millisUntilFinished / 1000 + "");
            }
        }
    }

    /**
     * 揭晓倒计时结束时调用
     */
    protected abstract void openPokerCardBeforTimeUp(HnGameTimeUp bean);
}
