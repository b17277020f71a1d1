/*
 * Runs a three-lane betting round (blue/left, red/center, yellow/right) driven by game events the
 * base PokerConfigFragment dispatches to the overridden on* methods. A round starts in
 * onGameReady: after a delay the three cow images scale, and the end of the blue animation calls
 * setAfterAnim, which shows the bet areas and face-down hands and starts the betting countdown.
 * Clicks on a lane bet the chip chosen in the radio group, and onGameState refreshes the lane
 * totals. openPokerCardBeforTimeUp starts openCard, which reveals hands on timers, marks the
 * winning lane, shows any reward and then resets the layout. onGameFristState rebuilds the same
 * state when the view joins mid-round, using the server's remaining time.
 */
package com.live.hnpoker.ui;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.hnpoker.R;
import com.live.hnpoker.bean.CardsBean;
import com.live.hnpoker.bean.GameDataEvent;
import com.live.hnpoker.bean.HnGameCowCoin;
import com.live.hnpoker.bean.HnGameStateBean;
import com.live.hnpoker.bean.HnGameTimeUp;
import com.live.hnpoker.bean.Poker;
import com.live.hnpoker.dialog.HistoryCowDialog;
import com.live.hnpoker.http.HNUtil;
import com.live.hnpoker.poker.PokerView;
import com.live.hnpoker.utils.PokerUtils;

import java.util.List;

/**
 * Lane numbering is consistent throughout: index 0 / suffix 1 is blue and left, 1 / 2 is red and
 * center, 2 / 3 is yellow and right. commitData, the server lists and best_id all use the 0-based
 * index.
 */
public class HnPokerCowFragment extends PokerConfigFragment {

    private LinearLayout mLLBottom;
    /**
     * Per-lane overlays that setAfterWinBg toggles so that exactly one lane shows a win and the
     * others a loss, or all lanes show loss, or none show anything.
     */
    private View mFailBg1, mFailBg2, mFailBg3;
    private View mWinBg1, mWinBg2, mWinBg3;

    /**
     * Cow images that scale at round start; the blue one's animation-end callback drives the move
     * into the betting phase.
     */
    private ImageView mIvCowRed2, mIvCowYellow3, mIvCowBlue1;
    private TextView mTvCowName1, mTvCowName2, mTvCowName3;
    private LinearLayout mLLPokerBlue1, mLLPokerRed2, mLLPokerYellow3;

    /**
     * Each PokerView shows a five-card hand, and setCardNumber and setPokerCare reassign these
     * fields from the fluent call chain's return value.
     */
    private PokerView mPokerLeft, mPokerRight, mPokerCenter;

    private ImageView mIvRecord;//历史纪录
    private TextView mTvWinType1, mTvWinType2, mTvWinType3;

    /**
     * Held so they can be cancelled and replaced on reset and ended in onDestroyView; each start
     * path assigns all three together.
     */
    private AnimatorSet animBlue, animRed, animYellow;
    private TextView mTvRecharge;// 充值按钮

    private int openCardTime = 1000;

    /**
     * Forwards the arguments to the base class, with a fixed label string inserted as the fourth
     * argument.
     */
    public HnPokerCowFragment(Activity act, String mUserId, String mRoomId, String SP_KEY, String imgName) {
        super(act, mUserId, mRoomId, "开心牛仔", SP_KEY, imgName);
    }

    /**
     * Binds every view, including the base-class fields shared with its helpers such as
     * mTvAllCoin*, mTvUserCoin*, mRlGuess* and mTvTime, before initEvent attaches listeners to
     * them. requestDiamond is then called so the coin display is loaded when the view appears.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mViewLayout = inflater.inflate(R.layout.fragment_poker_cow, container, false);


        mIvRecord = (ImageView) mViewLayout.findViewById(R.id.mIvRecord);
        mTvCurMoney = (TextView) mViewLayout.findViewById(R.id.mTvCurMoney);
        mTvRecharge = (TextView) mViewLayout.findViewById(R.id.mTvRecharge);

        mRadGrouop = (RadioGroup) mViewLayout.findViewById(R.id.mRadGrouop);
        mRadBtn1 = (RadioButton) mViewLayout.findViewById(R.id.mRadBtn1);
        mRadBtn2 = (RadioButton) mViewLayout.findViewById(R.id.mRadBtn2);
        mRadBtn3 = (RadioButton) mViewLayout.findViewById(R.id.mRadBtn3);
        mRadBtn4 = (RadioButton) mViewLayout.findViewById(R.id.mRadBtn4);

        mTvToast = (TextView) mViewLayout.findViewById(R.id.mTvToast);

        mTvAllCoin1 = (TextView) mViewLayout.findViewById(R.id.mTvAllCoin1);
        mTvAllCoin2 = (TextView) mViewLayout.findViewById(R.id.mTvAllCoin2);
        mTvAllCoin3 = (TextView) mViewLayout.findViewById(R.id.mTvAllCoin3);

        mTvUserCoin1 = (TextView) mViewLayout.findViewById(R.id.mTvUserCoin1);
        mTvUserCoin2 = (TextView) mViewLayout.findViewById(R.id.mTvUserCoin2);
        mTvUserCoin3 = (TextView) mViewLayout.findViewById(R.id.mTvUserCoin3);

        mWinBg1 = mViewLayout.findViewById(R.id.mWinBg1);
        mWinBg2 = mViewLayout.findViewById(R.id.mWinBg2);
        mWinBg3 = mViewLayout.findViewById(R.id.mWinBg3);
        mFailBg1 = mViewLayout.findViewById(R.id.mFailBg1);
        mFailBg2 = mViewLayout.findViewById(R.id.mFailBg2);
        mFailBg3 = mViewLayout.findViewById(R.id.mFailBg3);


        mLLBottom = (LinearLayout) mViewLayout.findViewById(R.id.mLLBottom);

        // Views are grouped per lane; keep this grouping in line with the lane index used in
        // initEvent and openCard.
        mIvCowBlue1 = (ImageView) mViewLayout.findViewById(R.id.mIvCowBlue1);
        mTvCowName1 = (TextView) mViewLayout.findViewById(R.id.mTvCowName1);
        mLLPokerBlue1 = (LinearLayout) mViewLayout.findViewById(R.id.mLLPokerBlue1);
        mTvWinType1 = (TextView) mViewLayout.findViewById(R.id.mTvWinType1);
        mRlGuess1 = (RelativeLayout) mViewLayout.findViewById(R.id.mRlGuess1);
        mPokerLeft = (PokerView) mViewLayout.findViewById(R.id.mPokerLeft);

        mIvCowRed2 = (ImageView) mViewLayout.findViewById(R.id.mIvCowRed2);
        mTvCowName2 = (TextView) mViewLayout.findViewById(R.id.mTvCowName2);
        mLLPokerRed2 = (LinearLayout) mViewLayout.findViewById(R.id.mLLPokerRed2);
        mTvWinType2 = (TextView) mViewLayout.findViewById(R.id.mTvWinType2);
        mRlGuess2 = (RelativeLayout) mViewLayout.findViewById(R.id.mRlGuess2);
        mPokerCenter = (PokerView) mViewLayout.findViewById(R.id.mPokerCenter);

        mIvCowYellow3 = (ImageView) mViewLayout.findViewById(R.id.mIvCowYellow3);
        mTvCowName3 = (TextView) mViewLayout.findViewById(R.id.mTvCowName3);
        mLLPokerYellow3 = (LinearLayout) mViewLayout.findViewById(R.id.mLLPokerYellow3);
        mTvWinType3 = (TextView) mViewLayout.findViewById(R.id.mTvWinType3);
        mRlGuess3 = (RelativeLayout) mViewLayout.findViewById(R.id.mRlGuess3);
        mPokerRight = (PokerView) mViewLayout.findViewById(R.id.mPokerRight);


        mTvTime = (TextView) mViewLayout.findViewById(R.id.mTvTime);

        initEvent();
        requestDiamond();
        return mViewLayout;
    }


    /**
     * Sets up lane bets, the history dialog, chip selection and recharge; the lane click index
     * must match the lane order used by the server lists.
     */
    private void initEvent() {

        // Passes the lane index to the inherited commitData, which places the bet; this fragment
        // does not check chips or phase here. openPokerCardBeforTimeUp disables these areas once
        // the cards are revealed.
        mRlGuess1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData(0);
            }
        });

        mRlGuess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData(1);
            }
        });

        mRlGuess3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData(2);
            }
        });

        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history dialog is opened for the current round id, which onGameReady and
                // onGameFristState keep up to date.
                HistoryCowDialog.newInstance(act, mCurGameId).show();
            }
        });

        // Maps the checked chip button to the stake later used by commitData: for example,
        // mRadBtn3 sets 1000. Any other id leaves the previous stake in place.
        mRadGrouop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.mRadBtn1) {
                    mUserSelCoin = 10;
                } else if (checkedId == R.id.mRadBtn2) {
                    mUserSelCoin = 100;
                } else if (checkedId == R.id.mRadBtn3) {
                    mUserSelCoin = 1000;
                } else if (checkedId == R.id.mRadBtn4) {
                    mUserSelCoin = 10000;
                }
            }
        });

        mTvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current coin count is passed as a string together with the avatar.
                iGame.openActivity(mCoin + "", mAvator);
            }
        });
    }


    /**
     * 游戏开始准备-展示动画
     */
    @Override
    protected void onGameReady(GameDataEvent bean) {

        // Marks that this view saw the round start, so a later onGameFristState snapshot does not
        // replay the timing.
        isFristState = true;
        mCurGameId = bean.getMessage().getData();

        HNUtil.log("游戏过程", "大动画延迟");
        // Waits half of start_countdown, with integer seconds converted to ms: start_countdown 9
        // gives 4 * 1000 = 4000 ms. The cows then scale for the other half, so betting opens after
        // roughly the full countdown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.e("", "");
                HNUtil.log("游戏过程", "大动画开始");
                animRed = PokerUtils.startIamgeScale(mGameConfig.getStart_countdown() / 2, mIvCowRed2, act, animRed, null);
                animYellow = PokerUtils.startIamgeScale(mGameConfig.getStart_countdown() / 2, mIvCowYellow3, act, animYellow, null);
                // Only blue gets the end callback, so the betting phase starts once, with a
                // countdown of the config's interval.
                animBlue = PokerUtils.startIamgeScale(mGameConfig.getStart_countdown() / 2, mIvCowBlue1, act, animBlue, new PokerUtils.AnimationEnd() {
                    @Override
                    public void animEnd() {
                        setAfterAnim(mGameConfig.getInterval());
                        HNUtil.log("游戏过程", "大动画结束");
                    }
                });
            }
        }, mGameConfig.getStart_countdown() / 2 * 1000);


        // Clears this user's per-lane stakes and both bet displays for the new round; openCard
        // reads mMyGuess later to compute the reward.
        mMyGuess[0] = 0;
        mMyGuess[1] = 0;
        mMyGuess[2] = 0;

        mTvAllCoin1.setText("0");
        mTvAllCoin2.setText("0");
        mTvAllCoin3.setText("0");

        mTvUserCoin1.setText("0");
        mTvUserCoin2.setText("0");
        mTvUserCoin3.setText("0");
    }

    /**
     * 游戏结束----开牌
     */
    @Override
    protected void onGameWin(GameDataEvent bean) {
        // The payload is JSON for an HnGameTimeUp holding three hands and the winning lane index.
        String msg = bean.getMessage().getData();
        HnGameTimeUp timeUp = new Gson().fromJson(msg, HnGameTimeUp.class);

        // Passes the parsed result to the inherited startTimeOpenCard. The reveal itself is done
        // in openPokerCardBeforTimeUp, which takes the same result type.
        startTimeOpenCard(timeUp);

        // Reads hands 0 to 2 only to log each one's hand type and the winner.
        HNUtil.log("游戏状态-开牌状态", " 牌1：" + PokerUtils.getWinType(timeUp.getHandcard().get(0).getRes().getBull())
                + " 牌2：" + PokerUtils.getWinType(timeUp.getHandcard().get(1).getRes().getBull()) + " 牌3："
                + PokerUtils.getWinType(timeUp.getHandcard().get(2).getRes().getBull()) + " 最大牌是(0,1,2) -->" + timeUp.getBest_id()
                + "  游戏回合：" + mCurGameId);

    }

    /**
     * 获取下注情况
     */
    @Override
    protected void onGameState(GameDataEvent bean) {

        // The JSON status list holds one total per lane in lane order, so indices 0 to 2 fill
        // totals 1 to 3.
        String msg = bean.getMessage().getData();
        HnGameCowCoin cowCoin = new Gson().fromJson(msg, HnGameCowCoin.class);
        List<Integer> listData = cowCoin.getStatus();
        setGuessCoin(mTvAllCoin1, listData.get(0));
        setGuessCoin(mTvAllCoin2, listData.get(1));
        setGuessCoin(mTvAllCoin3, listData.get(2));
    }

    @Override
    protected void openPokerCardBeforTimeUp(HnGameTimeUp bean) {
        // The mTvTime check skips the reveal when the view is not bound yet.
        if (mTvTime != null && bean != null) {

            // Hand type labels are set before openCard makes them visible one lane at a time.
            mTvWinType1.setText(PokerUtils.getWinType(bean.getHandcard().get(0).getRes().getBull()));
            mTvWinType2.setText(PokerUtils.getWinType(bean.getHandcard().get(1).getRes().getBull()));
            mTvWinType3.setText(PokerUtils.getWinType(bean.getHandcard().get(2).getRes().getBull()));
            openCard(bean.getHandcard(), bean.getBest_id());
            // The coin balance is refreshed as soon as the reveal starts.
            requestDiamond();
            mTvTime.setVisibility(View.GONE);
            mTvTime.setText("0");
            // Disabling the lanes stops further bets on a round whose cards are already shown.
            mRlGuess1.setEnabled(false);
            mRlGuess2.setEnabled(false);
            mRlGuess3.setEnabled(false);
        }
    }

    /**
     * Restores a round that was in progress when this view received its first state. The whole
     * body is in a try block, so a JSON or index error is only printed and the view stays idle.
     */
    @Override
    protected void onGameFristState(GameDataEvent bean) {
        try {

            // Only runs when onGameReady has not yet set isFristState, so a round this view saw
            // from the start is not restored twice.
            if (mTvToast != null && !isFristState) {

                String msg = bean.getMessage().getData();
                HnGameStateBean gameStateBean = new Gson().fromJson(msg, HnGameStateBean.class);

                //各方的总下注数
                if (gameStateBean.getGroup_status().size() != 0) {
                    // A non-empty list is read as exactly three entries; a shorter list throws and
                    // the catch handles it.
                    mTvAllCoin1.setText("" + gameStateBean.getGroup_status().get(0));
                    mTvAllCoin2.setText("" + gameStateBean.getGroup_status().get(1));
                    mTvAllCoin3.setText("" + gameStateBean.getGroup_status().get(2));
                }

                //自己压注的数
                if (gameStateBean.getMy_status().size() != 0) {
                    mTvUserCoin1.setText("" + gameStateBean.getMy_status().get(0));
                    mTvUserCoin2.setText("" + gameStateBean.getMy_status().get(1));
                    mTvUserCoin3.setText("" + gameStateBean.getMy_status().get(2));
                }


                // The round id is updated so the history dialog and later events use it.
                mCurGameId = gameStateBean.getGameid() + "";

                //服务器返回时间
                final int stateTime = gameStateBean.getLeft_time();
                //动画时间
                final int animTime = mGameConfig.getStart_countdown() / 2;
                //开始倒计时+间隔时间
                final int count = mGameConfig.getStart_countdown() + mGameConfig.getInterval();
                // The betting window length is the config's interval; the remaining time beyond it
                // belongs to the start countdown.
                final int payTime = mGameConfig.getInterval();

                HNUtil.log("游戏过程", "获取剩余时间：" + stateTime);

                // left_time (seconds) picks one of three cases. 0 only shows the toast and waits
                // for the next onGameReady. Above payTime, the start countdown is still running
                // and the animation is timed to end when betting opens. Otherwise betting is
                // already running.
                if (stateTime == 0) {//刚开始

                    showGameToast("即将开始，请稍后");
                } else if (stateTime > payTime) {

                    // Example with start_countdown 10 and interval 20, so animTime 5 and payTime
                    // 20. left_time 28 leaves 8 ≥ 5, so the code waits 3 s, animates 5 s and
                    // counts down 20. left_time 22 leaves 2, so it animates 2 s at once, then
                    // counts 20.
                    if (stateTime - payTime >= animTime) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startHalfStateAnim(animTime, payTime);
                            }
                        }, (stateTime - payTime - animTime) * 1000);
                        HNUtil.log("游戏过程", "1.时间 " + "延迟时间：" + animTime + "  动画时间：" + (stateTime - payTime - animTime));
                    } else {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startHalfStateAnim(stateTime - payTime, payTime);
                            }
                        });
                        HNUtil.log("游戏过程", "2.时间 " + "延迟时间：0" + "  动画时间：" + (stateTime - payTime));
                    }
                } else {

                    // Betting is already open, so the code uses a 1-second animation and counts
                    // down what remains minus that second. For example, left_time 12 animates 1 s
                    // and counts down 11.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startHalfStateAnim(1, stateTime - 1);
                        }
                    });
                    HNUtil.log("游戏过程", "3.时间 " + "延迟时间：0 " + " 动画时间：0 " + " 剩余时间：" + (stateTime - 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same scale-then-bet step as onGameReady but with given lengths: animTime is the animation
     * seconds and timeCount the betting countdown passed to setAfterAnim.
     */
    private void startHalfStateAnim(int animTime, final int timeCount) {
        animRed = PokerUtils.startIamgeScale(animTime, mIvCowRed2, act, animRed, null);
        animYellow = PokerUtils.startIamgeScale(animTime, mIvCowYellow3, act, animYellow, null);
        animBlue = PokerUtils.startIamgeScale(animTime, mIvCowBlue1, act, animBlue, new PokerUtils.AnimationEnd() {
            @Override
            public void animEnd() {


                setAfterAnim(timeCount);
            }
        });
    }

    /**
     * 开牌动画
     */
    private void openCard(final List<Poker> mData, final int oid) {

        // The left hand is revealed at once. The center hand follows after flop_time/2 s and the
        // right hand after flop_time s; the reset runs after idle*0.75 s. With flop_time 4 and
        // idle 8 these are 0, 2000, 4000 and 6000 ms. The hand type labels only become visible
        // while the blue hand row is shown.
        mPokerLeft = setCardNumber(mPokerLeft, mData.get(0).getCards());
        if (mLLPokerBlue1.getVisibility() == View.VISIBLE)
            mTvWinType1.setVisibility(View.VISIBLE);
        PokerUtils.startWinType(mTvWinType1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mPokerCenter == null) return;
                if (mData.size() < 2) return;
                // The center hand is index 1 of the hand list.
                mPokerCenter = setCardNumber(mPokerCenter, mData.get(1).getCards());
                if (mLLPokerBlue1.getVisibility() == View.VISIBLE)
                    mTvWinType2.setVisibility(View.VISIBLE);
                PokerUtils.startWinType(mTvWinType2);
            }
        }, mGameConfig.getFlop_time() / 2 * 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPokerCenter == null) return;
                if (mData.size() < 2) return;
                mPokerRight = setCardNumber(mPokerRight, mData.get(2).getCards());
                if (mLLPokerBlue1.getVisibility() == View.VISIBLE)
                    mTvWinType3.setVisibility(View.VISIBLE);
                PokerUtils.startWinType(mTvWinType3);
                // Once the last hand is revealed, the winning lane (best_id, 0 to 2) is
                // highlighted and the inherited isGameFail handles the result.
                setAfterWinBg(oid);
                // The reward is this user's stake on the winning lane times that lane's odds
                // string, truncated to int: a 100 stake at odds 1.95 gives 195. oid must be a
                // valid index into both mMyGuess and the odds list.
                isGameFail(oid);

                //获得宝箱
                showRewardGift((int) (mMyGuess[oid] * Float.valueOf(mGameConfig.getOdds().get(oid))));
            }
        }, mGameConfig.getFlop_time() * 1000);

        // Reset step: clears the highlights (3 is waitNormal) and hides the bet areas, hands and
        // labels. It then restarts the cows' idle animation and shows the names and the toast for
        // the next round.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The reset is skipped when no animation has been created.
                if (animYellow == null) return;
                setAfterWinBg(3);
                mRlGuess1.setVisibility(View.GONE);
                mRlGuess2.setVisibility(View.GONE);
                mRlGuess3.setVisibility(View.GONE);
                mLLPokerBlue1.setVisibility(View.GONE);
                mLLPokerRed2.setVisibility(View.GONE);
                mLLPokerYellow3.setVisibility(View.GONE);

                mTvWinType1.setVisibility(View.GONE);
                mTvWinType2.setVisibility(View.GONE);
                mTvWinType3.setVisibility(View.GONE);

                // The running animations are cancelled before the fields are replaced, so two
                // scale animations never drive the same image.
                if (animBlue != null) animBlue.cancel();
                if (animRed != null) animRed.cancel();
                if (animYellow != null) animYellow.cancel();

                animBlue = PokerUtils.startIamgeScale(mIvCowBlue1);
                animRed = PokerUtils.startIamgeScale(mIvCowRed2);
                animYellow = PokerUtils.startIamgeScale(mIvCowYellow3);

                mTvCowName1.setVisibility(View.VISIBLE);
                mTvCowName2.setVisibility(View.VISIBLE);
                mTvCowName3.setVisibility(View.VISIBLE);

                showGameToast("即将开始，请稍后");


            }
        }, (long) (mGameConfig.getIdle() * 0.75 * 1000));
    }

    /**
     * The hand list must hold at least five cards. Values and suits are taken in order from
     * entries 0 to 4, and the chain's returned view replaces the field.
     */
    private PokerView setCardNumber(PokerView mPoker, List<CardsBean> mCard) {
        return mPoker.openCard(true).setPokerNum(mCard.get(0).getValue(), mCard.get(1).getValue(), mCard.get(2).getValue(), mCard.get(3).getValue(), mCard.get(4).getValue()).setPokerType(mCard.get(0).getSuit(), mCard.get(1).getSuit(), mCard.get(2).getSuit(), mCard.get(3).getSuit(), mCard.get(4).getSuit())
                .openCard(true);
    }

    private void setAfterAnim(int time) {

        // Runs from animation callbacks, so it stops early when the views are not bound.
        if (mTvCowName1 == null) return;
        mTvCowName1.setVisibility(View.GONE);
        mRlGuess1.setVisibility(View.VISIBLE);
        mTvCowName2.setVisibility(View.GONE);
        mRlGuess2.setVisibility(View.VISIBLE);
        mTvCowName3.setVisibility(View.GONE);
        mRlGuess3.setVisibility(View.VISIBLE);
        setPokerCare();
        // The betting countdown passed to the inherited startTime is in the same seconds unit as
        // the callers' values.
        startTime(time);
    }

    /**
     * Shows the three hands face down with the cow card back and fixed placeholder values and
     * suits; openCard later replaces them with the real cards.
     */
    private void setPokerCare() {
        mLLPokerBlue1.setVisibility(View.VISIBLE);
        mLLPokerRed2.setVisibility(View.VISIBLE);
        mLLPokerYellow3.setVisibility(View.VISIBLE);
        mPokerLeft.setPokerPic(R.drawable.poker_nor).setPokerBackPic(R.drawable.poker_cow).openCard(false).setPokerNum(12, 12, 12, 12, 12).setPokerType(0, 0, 0, 0, 0);
        mPokerCenter.setPokerPic(R.drawable.poker_nor).setPokerBackPic(R.drawable.poker_cow).openCard(false).setPokerNum(12, 12, 12, 12, 12).setPokerType(0, 0, 0, 0, 0);
        mPokerRight.setPokerPic(R.drawable.poker_nor).setPokerBackPic(R.drawable.poker_cow).openCard(false).setPokerNum(12, 12, 12, 12, 12).setPokerType(0, 0, 0, 0, 0);
    }


    /**
     * id 0 to 2 marks that lane as the winner and the other two as losers, 3 clears every overlay
     * and background, and 4 or any other value marks all three as losers.
     */
    public void setAfterWinBg(int id) {
        switch (id) {
            case waitBlueWin:
                mLLBottom.setBackgroundColor(act.getResources().getColor(R.color.bg_win_wait));
                mWinBg1.setVisibility(View.VISIBLE);
                mWinBg2.setVisibility(View.GONE);
                mWinBg3.setVisibility(View.GONE);
                mFailBg1.setVisibility(View.GONE);
                mFailBg2.setVisibility(View.VISIBLE);
                mFailBg3.setVisibility(View.VISIBLE);

                break;

            case waitRedWin:
                mLLBottom.setBackgroundColor(act.getResources().getColor(R.color.bg_win_wait));
                mWinBg1.setVisibility(View.GONE);
                mWinBg2.setVisibility(View.VISIBLE);
                mWinBg3.setVisibility(View.GONE);
                mFailBg1.setVisibility(View.VISIBLE);
                mFailBg2.setVisibility(View.GONE);
                mFailBg3.setVisibility(View.VISIBLE);
                break;

            case waitYellowWin:
                mLLBottom.setBackgroundColor(act.getResources().getColor(R.color.bg_win_wait));
                mWinBg1.setVisibility(View.GONE);
                mWinBg2.setVisibility(View.GONE);
                mWinBg3.setVisibility(View.VISIBLE);
                mFailBg1.setVisibility(View.VISIBLE);
                mFailBg2.setVisibility(View.VISIBLE);
                mFailBg3.setVisibility(View.GONE);
                break;

            case waitNormal:
                mLLBottom.setBackgroundColor(Color.TRANSPARENT);
                mWinBg1.setVisibility(View.GONE);
                mWinBg2.setVisibility(View.GONE);
                mWinBg3.setVisibility(View.GONE);
                mFailBg1.setVisibility(View.GONE);
                mFailBg2.setVisibility(View.GONE);
                mFailBg3.setVisibility(View.GONE);
                break;

            // An out-of-range winner index from the server falls through here and is shown as an
            // all-lose result.
            case waitAll:
            default:
                mLLBottom.setBackgroundColor(act.getResources().getColor(R.color.bg_win_wait));
                mWinBg1.setVisibility(View.GONE);
                mWinBg2.setVisibility(View.GONE);
                mWinBg3.setVisibility(View.GONE);
                mFailBg1.setVisibility(View.VISIBLE);
                mFailBg2.setVisibility(View.VISIBLE);
                mFailBg3.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // animBlue is used as the null check for all three, since every start path assigns the
        // three animations together; end() completes them before the view is released.
        if (animBlue != null) {
            animBlue.end();
            animRed.end();
            animYellow.end();
        }
    }

    /**
     * Values 0 to 2 match the lane index and best_id, so openCard can pass the winner index
     * straight to setAfterWinBg.
     */
    private static final int waitBlueWin = 0;
    private static final int waitRedWin = 1;
    private static final int waitYellowWin = 2;

    /**
     * 3 is used by the reset step in openCard; 4 shares its branch with the default case.
     */
    private static final int waitNormal = 3;
    private static final int waitAll = 4;

}
