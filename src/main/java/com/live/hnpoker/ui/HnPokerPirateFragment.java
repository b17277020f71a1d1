/*
 * Runs the pirate-ship betting round screen: it binds the layout, turns server game events into
 * animations, bet totals and card reveals, and then resets the table for the next round. Events
 * arrive through the overridden superclass hooks. A ready event or a mid-round snapshot starts the
 * two pirate animations, and when the right one ends, the three bet areas, two face-down hands and
 * the betting countdown appear. The time-up hook reveals both hands, marks the winning group and
 * later clears the table. Bet areas map to server group ids as left 1, middle 0, right 2, and
 * every status list is read in that order.
 */
package com.live.hnpoker.ui;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.hnpoker.R;
import com.live.hnpoker.bean.CardsBean;
import com.live.hnpoker.bean.GameDataEvent;
import com.live.hnpoker.bean.HnGameCowCoin;
import com.live.hnpoker.bean.HnGameStateBean;
import com.live.hnpoker.bean.HnGameTimeUp;
import com.live.hnpoker.bean.HnPirateGameReadyBean;
import com.live.hnpoker.bean.Poker;
import com.live.hnpoker.dialog.HistoryCowDialog;
import com.live.hnpoker.dialog.HistoryPirateDialog;
import com.live.hnpoker.http.HNUtil;
import com.live.hnpoker.poker.PokerView;
import com.live.hnpoker.utils.PokerUtils;

import java.util.List;

/**
 * Game screen for one room; most widget fields, the bet array mMyGuess, mGameConfig and the
 * current game id are inherited from PokerConfigFragment and filled or read here.
 */
public class HnPokerPirateFragment extends PokerConfigFragment{

    private LinearLayout mLLPokerLeft,mLLPokerRight,mLLBottom;
    /**
     * Overlay views that setAfterWinBg toggles to mark which side and which bet area won or lost.
     */
    private View  mBgFail1,mBgFail2,mBgFail3,mBgGuessFail1,mBgGuessFail2,mBgGuessFail3,mBgWin1,mBgWin3;
    private PokerView mPokerLeft,mPokerRight;
    private TextView mTvWinTypeL,mTvWinTypeR,mTvRecharge;
    private int openCardTime=1000;
    private ImageView mIvPirateLeft,mIvPirateRight,mIvRecord,mIvLeftName,mIvRightName;


    /**
     * Passes a fixed game title to the superclass along with the user's id, token, name and board
     * picture.
     */
    public HnPokerPirateFragment(Activity act, String uid, String token, String name, String boardPic) {
        super(act, uid, token, "海盗船", name, boardPic);
    }

    /**
     * Binds every widget, including the inherited bet, timer and toast views, before initEvent
     * attaches listeners to them. requestDiamond then loads the balance. Listeners must come after
     * binding, or they would be set on null fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_poker_pirvate,container,false);
        mIvRecord= rootView.findViewById(R.id.mIvRecord);
        mTvRecharge = rootView.findViewById(R.id.mTvRecharge);
        mTvCurMoney= rootView.findViewById(R.id.mTvCurMoney);
        mRadGrouop= rootView.findViewById(R.id.mRadGrouop);
        mRadBtn1= rootView.findViewById(R.id.mRadBtn1);
        mRadBtn2= rootView.findViewById(R.id.mRadBtn2);
        mRadBtn3= rootView.findViewById(R.id.mRadBtn3);
        mRadBtn4= rootView.findViewById(R.id.mRadBtn4);
        mLLBottom= rootView.findViewById(R.id.mLLBottom);
        mTvToast= rootView.findViewById(R.id.mTvToast);

        mBgWin1= rootView.findViewById(R.id.mBgWin1);
        mBgWin3= rootView.findViewById(R.id.mBgWin3);
        mBgFail1= rootView.findViewById(R.id.mBgFail1);
        mBgFail2= rootView.findViewById(R.id.mBgFail2);
        mBgFail3= rootView.findViewById(R.id.mBgFail3);
        mBgGuessFail1= rootView.findViewById(R.id.mBgGuessFail1);
        mBgGuessFail2= rootView.findViewById(R.id.mBgGuessFail2);
        mBgGuessFail3= rootView.findViewById(R.id.mBgGuessFail3);
        mRlGuess1= rootView.findViewById(R.id.mRlGuess1);
        mTvAllCoin1= rootView.findViewById(R.id.mTvAllCoin1);
        mTvUserCoin1= rootView.findViewById(R.id.mTvUserCoin1);
        mLLPokerLeft= rootView.findViewById(R.id.mLLPokerLeft);
        mPokerLeft= rootView.findViewById(R.id.mPokerLeft);
        mTvWinTypeL= rootView.findViewById(R.id.mTvWinTypeL);
        mIvPirateLeft= rootView.findViewById(R.id.mIvPirateLeft);
        mIvLeftName= rootView.findViewById(R.id.mIvLeftName);

        mRlGuess2= rootView.findViewById(R.id.mRlGuess2);
        mTvAllCoin2= rootView.findViewById(R.id.mTvAllCoin2);
        mTvUserCoin2= rootView.findViewById(R.id.mTvUserCoin2);
        mTvTime= rootView.findViewById(R.id.mTvTime);
        mRlGuess3= rootView.findViewById(R.id.mRlGuess3);
        mTvAllCoin3= rootView.findViewById(R.id.mTvAllCoin3);
        mTvUserCoin3= rootView.findViewById(R.id.mTvUserCoin3);
        mLLPokerRight= rootView.findViewById(R.id.mLLPokerRight);
        mPokerRight= rootView.findViewById(R.id.mPokerRight);
        mTvWinTypeR= rootView.findViewById(R.id.mTvWinTypeR);
        mIvPirateRight= rootView.findViewById(R.id.mIvPirateRight);
        mIvRightName= rootView.findViewById(R.id.mIvRightName);
        initEvent();
        requestDiamond();
        return rootView;
    }

    private void initEvent() {

        // Left area bets on group 1, middle on group 0, right on group 2
        mRlGuess1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left area is server group 1, so a bet here goes to mMyGuess[1] and matches
                // status index 1 in onGameState.
                commitData(1);
            }
        });

        mRlGuess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData(0);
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
                HistoryCowDialog.newInstance(act,mCurGameId).show();
            }
        });

        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryPirateDialog.newInstance(getActivity(),mCurGameId).show();
            }
        });

        // Chip size for the next bet: 10, 100, 1000 or 10000 coins. An id outside the four buttons
        // leaves mUserSelCoin unchanged.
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
                // Hands the current coin balance, as text, together with mAvator to
                // iGame.openActivity.
                iGame.openActivity(mCoin + "",mAvator);
            }
        });

    }

    /**
     * Reveals the round in timed steps. The left hand opens at once. After flop_time seconds the
     * right hand opens, the winner is marked, and the payout is shown. After 0.75 × idle seconds
     * everything is hidden again and the idle pirate animation restarts. For example, with
     * flop_time 2 and idle 8 the reveal comes at 2 s and the reset at 6 s, so idle must stay long
     * enough to cover flop_time.
     */
    private void openCard(List<Poker> mData, int bestId) {
        mPokerLeft = setCardNumber(mPokerLeft, mData.get(0).getCards());

        if(mLLPokerLeft.getVisibility()==View.VISIBLE){
            mTvWinTypeL.setVisibility(View.VISIBLE);
        }
        PokerUtils.startWinType(mTvWinTypeL);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPokerLeft != null) {
                    if (mData.size() >= 1) {
                        mPokerRight = setCardNumber(mPokerRight, mData.get(1).getCards());

                        if(mLLPokerLeft.getVisibility()==View.VISIBLE){
                            mTvWinTypeR.setVisibility(View.VISIBLE);
                        }
                        PokerUtils.startWinType(mTvWinTypeR);

                        setAfterWinBg(1 == bestId, bestId);

                        isGameFail(bestId);

                        // Payout is the user's stake on the winning group times that group's odds,
                        // truncated to int. For example, a stake of 15 at odds 1.5 gives 22.5,
                        // which becomes 22. With no stake on the winner it is 0.
                        showRewardGift((int) ( mMyGuess[bestId]* Float.valueOf(mGameConfig.getOdds().get(bestId)) ));
                    }
                }
            }
        }, mGameConfig.getFlop_time() * 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPokerLeft != null) {
                    // Code 3 (waitNormal) hides every win and fail overlay and clears the bottom
                    // background, undoing the marks set at the reveal.
                    setAfterWinBg(false, 3);

                    mRlGuess1.setVisibility(View.GONE);
                    mRlGuess2.setVisibility(View.GONE);
                    mRlGuess3.setVisibility(View.GONE);
                    mLLPokerLeft.setVisibility(View.GONE);
                    mLLPokerRight.setVisibility(View.GONE);
                    mTvWinTypeL.setVisibility(View.GONE);
                    mTvWinTypeR.setVisibility(View.GONE);

                    // Any running pirate animation is cancelled before a new one is assigned, so
                    // two animators never scale the same image at once.
                    if(animLeft!=null){
                        animLeft.cancel();
                    }
                    if(animRight!=null){
                        animRight.cancel();
                    }
                    animLeft = PokerUtils.startIamgeScalePirate(mIvPirateLeft);
                    animRight = PokerUtils.startIamgeScalePirate(mIvPirateRight);
                    mIvLeftName.setVisibility(View.VISIBLE);
                    mIvRightName.setVisibility(View.VISIBLE);

                    showGameToast("即将开始，请稍后");
                }
            }
        }, (long) (0.75 * mGameConfig.getIdle() * 1000));
    }

    /**
     * Expects at least five cards. Values are set first, then suits, and then the hand is opened
     * face up. The view returned by the chain replaces the field.
     */
    private PokerView setCardNumber(PokerView mPoker, List<CardsBean> mCard) {
        return mPoker.setPokerNum(mCard.get(0).getValue(), mCard.get(1).getValue(), mCard.get(2).getValue(), mCard.get(3).getValue(), mCard.get(4).getValue())
                .setPokerType(mCard.get(0).getSuit(), mCard.get(1).getSuit(), mCard.get(2).getSuit(), mCard.get(3).getSuit(), mCard.get(4).getSuit())
                .openCard(true);
    }


    @Override
    protected void onGameReady(GameDataEvent event) {
        isFristState = true;
        String data = event.getMessage().getData();
        HNUtil.log("游戏状态","大动画延迟");
        final HnPirateGameReadyBean bean = new Gson().fromJson(data, HnPirateGameReadyBean.class);
        mCurGameId = "" + bean.getGameid();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HNUtil.log("游戏状态","大动画开始");
                animLeft = PokerUtils.startIamgeScalePirate(mGameConfig.getStart_countdown() / 2, mIvPirateLeft, act, animLeft, true, null);
                animRight = PokerUtils.startIamgeScalePirate(mGameConfig.getStart_countdown() / 2, mIvPirateRight, act, animRight, false, new PokerUtils.AnimationEnd() {
                    @Override
                    public void animEnd() {
                        setAfterAnim(bean);
                        HNUtil.log("游戏状态","大动画结束");
                    }
                });
            }
        }, mGameConfig.getStart_countdown() / 2 * 1000);

        // Bets and shown totals are zeroed at once, not when the delayed animation starts, so a
        // late state update during the delay still begins from 0.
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

    @Override
    protected void onGameWin(final GameDataEvent event) {
        String data = event.getMessage().getData();
        HnGameTimeUp bean = new Gson().fromJson(data, HnGameTimeUp.class);
        startTimeOpenCard(bean);


        HNUtil.log("游戏状态-开牌状态","" +
                " 牌1：" + PokerUtils.getWinType(bean.getHandcard().get(0).getRes().getBull()) +
                " 牌2：" + PokerUtils.getWinType(bean.getHandcard().get(1).getRes().getBull()) +
                " 牌3：" + PokerUtils.getWinType(bean.getHandcard().get(2).getRes().getBull()) +
                " 最大牌是(0,1,2) -->"+bean.getBest_id()+"  游戏回合："+ mCurGameId);
    }

    @Override
    protected void openPokerCardBeforTimeUp(HnGameTimeUp bean) {

        if(mTvTime==null||bean==null){
            return;
        }

        mTvWinTypeL.setText(PokerUtils.getWinType(bean.getHandcard().get(0).getRes().getBull()));
        mTvWinTypeR.setText(PokerUtils.getWinType(bean.getHandcard().get(1).getRes().getBull()));
        openCard(bean.getHandcard(), bean.getBest_id());
        requestDiamond();

        mTvTime.setVisibility(View.GONE);
        mTvTime.setText("0");

        mRlGuess1.setEnabled(false);
        mRlGuess2.setEnabled(false);
        mRlGuess3.setEnabled(false);
    }

    @Override
    protected void onGameState(GameDataEvent event) {
        String data = event.getMessage().getData();
        HnGameCowCoin bean = new Gson().fromJson(data, HnGameCowCoin.class);
        List<Integer> status = bean.getStatus();

        setGuessCoin(mTvAllCoin1, status.get(1));
        setGuessCoin(mTvAllCoin2, status.get(0));
        setGuessCoin(mTvAllCoin3, status.get(2));
    }

    @Override
    protected void onGameFristState(final GameDataEvent event) {
        try {
            if (mTvToast == null) {
                return;
            }
            if (isFristState) {
                return;
            }
            mTvToast.setVisibility(View.VISIBLE);

            String data = event.getMessage().getData();
            final HnGameStateBean bean = new Gson().fromJson(data, HnGameStateBean.class);

            if (bean.getGroup_status().size() != 0) {
                mTvAllCoin1.setText("" + String.valueOf(bean.getGroup_status().get(1)));
                mTvAllCoin2.setText("" + String.valueOf(bean.getGroup_status().get(0)));
                mTvAllCoin3.setText("" + String.valueOf(bean.getGroup_status().get(2)));
            }

            if (bean.getMy_status().size() != 0) {
                mTvUserCoin1.setText("" + String.valueOf(bean.getMy_status().get(1)));
                mTvUserCoin2.setText("" + String.valueOf(bean.getMy_status().get(0)));
                mTvUserCoin3.setText("" + String.valueOf(bean.getMy_status().get(2)));

            }

            mCurGameId = bean.getGameid() + "";

            final int stateTime = bean.getLeft_time();
            final int animTime = mGameConfig.getStart_countdown() / 2;
            final int totalTime = mGameConfig.getStart_countdown() + mGameConfig.getInterval();
            final int payTime = mGameConfig.getInterval();
            // Zero time left means the round is over, so only the waiting toast is shown.
            if (stateTime == 0) {
                showGameToast("即将开始，请稍后");
            } else {

                // Example with start_countdown 10 and interval 20, which makes animTime 5. With 27
                // s left, 7 ≥ 5, so the code waits 2 s, animates for 5 s and counts down 20. With
                // 23 s left it animates the remaining 3 s at once. With 15 s left it animates 1 s
                // and counts down 14.
                if (stateTime > payTime) {
                    if (stateTime - payTime >= animTime) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startHalfStateAnim(animTime,payTime);
                            }
                        }, (stateTime - payTime - animTime) * 1000);
                    } else {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startHalfStateAnim(stateTime - payTime,payTime);
                            }
                        });
                    }
                } else {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startHalfStateAnim(1,stateTime-1);
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both pirates animate for animTime seconds. Only the right one has an end callback, so the
     * table is set up once, after which timeCount seconds are counted down.
     */
    private void startHalfStateAnim(int animTime, final int timeCount) {
        animLeft = PokerUtils.startIamgeScalePirate(animTime, mIvPirateLeft, act, animLeft, true, null);
        animRight = PokerUtils.startIamgeScalePirate(animTime, mIvPirateRight, act, animRight, false, new PokerUtils.AnimationEnd() {
            @Override
            public void animEnd() {
                setAfterAnim(timeCount);
            }
        });
    }
    private AnimatorSet animLeft,animRight;

    /**
     * Variant for a fresh round. It uses the ready bean's first card of each hand and the full
     * interval as the countdown. The null check stops it from touching views once the layout is
     * gone.
     */
    private void setAfterAnim(HnPirateGameReadyBean b) {
        if(mIvLeftName==null){
            return;
        }
        mIvLeftName.setVisibility(View.GONE);
        mRlGuess1.setVisibility(View.VISIBLE);
        mRlGuess2.setVisibility(View.VISIBLE);
        mIvRightName.setVisibility(View.GONE);
        mRlGuess3.setVisibility(View.VISIBLE);
        setPokerCare(b);
        startTime(mGameConfig.getInterval());
    }

    /**
     * Variant for a restored round. There is no bean here, so the face-down cards get fixed values
     * and the countdown gets the remaining time worked out in onGameFristState.
     */
    private void setAfterAnim(int timeCount) {
        if(mIvLeftName==null){
            return;
        }
        mIvLeftName.setVisibility(View.GONE);
        mRlGuess1.setVisibility(View.VISIBLE);
        mRlGuess2.setVisibility(View.VISIBLE);
        mIvRightName.setVisibility(View.GONE);
        mRlGuess3.setVisibility(View.VISIBLE);
        setPokerCare();
        startTime(timeCount);
    }

    /**
     * Shows both hands with the pirate back. Only the first card gets the bean's value and suit,
     * and openCard(false) keeps them face down. The bean's cards list needs at least two entries.
     */
    private void setPokerCare(HnPirateGameReadyBean bean) {
        mLLPokerLeft.setVisibility(View.VISIBLE);
        mLLPokerRight.setVisibility(View.VISIBLE);
        mPokerLeft.setVisibility(View.VISIBLE);
        mPokerRight.setVisibility(View.VISIBLE);
        mPokerLeft.setPokerPic(R.drawable.poker_nor)
                .setPokerBackPic(R.drawable.poker_pirate)
                .setPokerNum(bean.getCards().get(0).getValue(), 0, 0, 0, 0)
                .setPokerType(bean.getCards().get(0).getSuit(), 0, 0, 0, 0)
                .openCard(false);

        mPokerRight.setPokerPic(R.drawable.poker_nor)
                .setPokerBackPic(R.drawable.poker_pirate)
                .setPokerNum(bean.getCards().get(1).getValue(), 0, 0, 0, 0)
                .setPokerType(bean.getCards().get(1).getSuit(), 0, 0, 0, 0)
                .openCard(false);
    }
    private void setPokerCare() {
        mLLPokerLeft.setVisibility(View.VISIBLE);
        mLLPokerRight.setVisibility(View.VISIBLE);
        mPokerLeft.setVisibility(View.VISIBLE);
        mPokerRight.setVisibility(View.VISIBLE);
        mPokerLeft.setPokerPic(R.drawable.poker_nor)
                .setPokerBackPic(R.drawable.poker_pirate)
                .setPokerNum(12, 0, 0, 0, 0)
                .setPokerType(0, 0, 0, 0, 0)
                .openCard(false);

        mPokerRight.setPokerPic(R.drawable.poker_nor)
                .setPokerBackPic(R.drawable.poker_pirate)
                .setPokerNum(12, 0, 0, 0, 0)
                .setPokerType(0, 0, 0, 0, 0)
                .openCard(false);
    }

    /**
     * Group ids and bet areas: 0 is the middle area, 1 the left and 2 the right. Code 3 lies
     * outside the group range and means clear all marks.
     */
    private static final int waitWin2 = 0;
    private static final int waitWin1 = 1;
    private static final int waitWin3 = 2;
    private static final int waitNormal = 3;

    /**
     * isLeft chooses which side's win overlay shows. Each guess-fail overlay stays hidden only for
     * the winning group. For example, winType 2 with isLeft false shows mBgWin3 and mBgFail1, and
     * mBgGuessFail3 alone stays hidden. mBgFail2 is always shown on a result.
     */
    public void setAfterWinBg(boolean isLeft, int winType) {
        if(waitNormal == winType){
            mBgWin1.setVisibility(View.GONE);
            mBgFail1.setVisibility(View.GONE);
            mBgFail2.setVisibility(View.GONE);
            mBgWin3.setVisibility(View.GONE);
            mBgFail3.setVisibility(View.GONE);
            mBgGuessFail1.setVisibility(View.GONE);
            mBgGuessFail2.setVisibility(View.GONE);
            mBgGuessFail3.setVisibility(View.GONE);
            mLLBottom.setBackgroundColor(0);
        }else{
            mBgWin1.setVisibility(isLeft ? View.VISIBLE : View.INVISIBLE);
            mBgFail1.setVisibility(isLeft ? View.INVISIBLE : View.VISIBLE);
            mBgFail2.setVisibility(View.VISIBLE);
            mBgWin3.setVisibility(!isLeft ? View.VISIBLE : View.INVISIBLE);
            mBgFail3.setVisibility(!isLeft ? View.INVISIBLE : View.VISIBLE);
            mBgGuessFail1.setVisibility(winType == waitWin1 ? View.INVISIBLE : View.VISIBLE);
            mBgGuessFail2.setVisibility(winType == waitWin2 ? View.INVISIBLE : View.VISIBLE);
            mBgGuessFail3.setVisibility(winType == waitWin3 ? View.INVISIBLE : View.VISIBLE);
            mLLBottom.setBackgroundColor(act.getResources().getColor(R.color.bg_win_wait));
        }
    }
}
