/*
 * Draws five playing cards in one custom view and slides them apart with an animation. Callers set
 * the face and back bitmaps, five ranks and five suits through chained setters, and nothing is
 * drawn until the face bitmap and the first rank exist. The first draw after that creates five
 * positions and starts a two-second animator whose x value each card follows until it passes that
 * card's own dip threshold, so the cards fan out in 16 dip steps. The first card is always face
 * up, the other four follow the openCare flag, and restartCard replays the fan-out.
 */
package com.live.hnpoker.poker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.live.hnpoker.R;
import com.live.hnpoker.utils.HnDimenUtil;
import com.nineoldandroids.animation.ValueAnimator;

public class PokerView extends View {
    /**
     * Card positions, of which drawing reads only x; a null pokerPoint_1 means the fan-out has not
     * started for the current deal.
     */
    private CustomPoint pokerPoint_1;
    private CustomPoint pokerPoint_2;
    private CustomPoint pokerPoint_3;
    private CustomPoint pokerPoint_4;
    private CustomPoint pokerPoint_5;
    private Paint mPaint;
    private Bitmap mPokerPic;
    private Bitmap mPokerBackPic;
    private Bitmap mTypePic;
    private Bitmap mTypePic2;
    private Bitmap mTypePic3;
    private Bitmap mTypePic4;
    private Bitmap mTypePic5;

    /**
     * Small suit icons drawn in each card's corner under the rank text.
     */
    private Bitmap mType1s;
    private Bitmap mType2s;
    private Bitmap mType3s;
    private Bitmap mType4s;
    private Bitmap mType5s;

    /**
     * Suit codes kept per card so the rank text can be coloured by suit.
     */
    private int type1 = 0;
    private int type2 = 0;
    private int type3 = 0;
    private int type4 = 0;
    private int type5 = 0;


    private String mNumber;
    private String mNumber2;
    private String mNumber3;
    private String mNumber4;
    private String mNumber5;
    /**
     * Spacing step in dip: card n stops just below (n-1)*16 dip, so the thresholds are 0, 16, 32,
     * 48 and 64 dip.
     */
    private float DEF_TRAN = 16;
    /**
     * Both margins start as dip values and init overwrites them with pixels, so after construction
     * they are pixel values.
     */
    private float NUM_MAR = 3;
    private float TYPE_MAR = 6;
    /**
     * Duration of the fan-out animation in milliseconds.
     */
    public static final int cardTime = 2000;
    private boolean openCare = true;

    public PokerView(Context context) {
        super(context);
        init();
    }

    public PokerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PokerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each constructor calls this once; a second call would convert the already-converted margins
     * again and scale them by the density twice.
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(HnDimenUtil.dip2px(getContext(), 10));
        NUM_MAR = HnDimenUtil.dip2px(getContext(), NUM_MAR);
        TYPE_MAR = HnDimenUtil.dip2px(getContext(), TYPE_MAR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBitmap(canvas);

    }

    private void drawBitmap(Canvas canvas) {
        // Without a face bitmap or first rank there is nothing to draw, and the animation is not
        // started either.
        if (mPokerPic != null && mNumber != null) {
            if (pokerPoint_1 == null) {
                pokerPoint_1 = new CustomPoint(0, 0);
                pokerPoint_2 = new CustomPoint(0, 0);
                pokerPoint_3 = new CustomPoint(0, 0);
                pokerPoint_4 = new CustomPoint(0, 0);
                pokerPoint_5 = new CustomPoint(0, 0);
                // All five cards are first drawn stacked at x 0, and the animation then moves them
                // apart on later frames.
                drawPoker(canvas);
                startAnimation();
            } else {
                drawPoker(canvas);
            }
        }
    }

    //设置文字
    public void setPokerText(Canvas canvas, String num, float dx, float dy, int type) {
        mPaint.setFakeBoldText(true);
        // Suit codes 1 and 3 get red text and every other code gets black.
        if (type == 1 || type == 3) {
            mPaint.setColor(Color.RED);
        } else {
            mPaint.setColor(Color.BLACK);
        }

        // Saving and restoring confines the translation to this text, so later bitmap draws use
        // untranslated coordinates; the baseline sits at 3.5 times the given dy, for example 21 px
        // when dy is 6 px.
        canvas.save();
        canvas.translate(dx, dy * 3.5f);
        canvas.drawText(num, 0, 0, mPaint);
        canvas.restore();

        // The paint is shared with the bitmap draws, so bold is switched off again before
        // returning.
        mPaint.setFakeBoldText(false);
    }

    /**
     * 绘制牌
     * @param canvas
     */
    private void drawPoker(Canvas canvas) {

        float dx_1 = pokerPoint_1.getX();
        float dx_2 = pokerPoint_2.getX();
        float dx_3 = pokerPoint_3.getX();
        float dx_4 = pokerPoint_4.getX();
        float dx_5 = pokerPoint_5.getX();

        // Centres the large suit horizontally using integer halves, for example a 101 px card and
        // a 40 px suit give 50 - 20 = 30. Every card is placed using the first card's suit size.
        float typeW = mPokerPic.getWidth()/2 - mTypePic.getWidth()/2;
        // Places the suit's top one third of its height above the card's middle, so it sits
        // slightly low; for example a 140 px card and a 30 px suit give 70 - 10 = 60.
        float Y = mPokerPic.getHeight()/2 - mTypePic.getHeight()/3;

        // Card one gets true instead of openCare, so it is face up even when the others are turned
        // down.
        drawCard(true, type1, canvas, dx_1, mNumber, dx_1 + NUM_MAR
                , mTypePic, mType1s, dx_1 + typeW, Y);

        drawCard(openCare, type2, canvas, dx_2, mNumber2, dx_2 + NUM_MAR
                , mTypePic2, mType2s, dx_2 + typeW, Y);

        drawCard(openCare, type3, canvas, dx_3, mNumber3, dx_3 + NUM_MAR
                , mTypePic3, mType3s, dx_3 + typeW, Y);

        drawCard(openCare, type4, canvas, dx_4, mNumber4, dx_4 + NUM_MAR
                , mTypePic4, mType4s, dx_4 + typeW, Y);

        drawCard(openCare, type5, canvas, dx_5, mNumber5, dx_5 + NUM_MAR
                , mTypePic5, mType5s, dx_5 + typeW, Y);
    }

    /**
     * 绘制单张牌，未翻开时绘制牌背
     * @param openCare 是否翻开
     * @param type 花色
     * @param canvas
     * @param dx_1 牌的横坐标
     * @param mCur 点数文字
     * @param textX 文字横坐标
     * @param mTypePic 花色大图
     * @param mType1s 花色小图
     * @param typeX 花色大图横坐标
     * @param typeY 花色大图纵坐标
     */
    private void drawCard(boolean openCare
            , int type , Canvas canvas, float dx_1, String mCur, float textX, Bitmap mTypePic, Bitmap mType1s, float typeX, float typeY) {
        if (openCare) {
            canvas.drawBitmap(mPokerPic, dx_1, 0, mPaint);
            canvas.drawBitmap(mTypePic, typeX, typeY, mPaint);

            // "10" is two characters wide, so its text moves left by half a margin and its small
            // suit moves right by half a margin to stay centred under it.
            if ("10".equals(mCur)) {
                setPokerText(canvas, mCur, textX - NUM_MAR /2, NUM_MAR, type);
                // The small suit's top at 4 margins lies just below the rank baseline at 3.5
                // margins.
                canvas.drawBitmap(mType1s, textX +  NUM_MAR /2, NUM_MAR * 4, mPaint);
            } else {
                canvas.drawBitmap(mType1s, textX, NUM_MAR * 4, mPaint);
                setPokerText(canvas, mCur, textX, NUM_MAR, type);
            }
        } else {
            // A face-down card shows only the back bitmap, with no rank or suit.
            canvas.drawBitmap(mPokerBackPic, dx_1, 0, mPaint);
        }
    }

    private void startAnimation() {
        CustomPoint startPoint = new CustomPoint(0f, 0f);
        // The end x of 1000 is in pixels, well past the largest 64 dip threshold, so each card
        // stops at its threshold rather than at the end.
        CustomPoint endPoint = new CustomPoint(1000f, 0f);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), startPoint, endPoint);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CustomPoint p1 = (CustomPoint)animation.getAnimatedValue();

                // The comparison is strict and x starts at 0, so card one never takes an animated
                // value and stays at 0.
                if (p1.getX() < HnDimenUtil.dip2px(getContext(), 0*DEF_TRAN)) {
                    pokerPoint_1 = p1;
                }

                // Each later card copies the animated point while x is under its threshold and
                // keeps the last such value; at density 2, card two follows x until it reaches 32
                // px.
                if (p1.getX() < HnDimenUtil.dip2px(getContext(), 1*DEF_TRAN)) {
                    pokerPoint_2 = p1;
                }

                if (p1.getX() < HnDimenUtil.dip2px(getContext(), 2*DEF_TRAN)) {
                    pokerPoint_3 = p1;
                }

                if (p1.getX() < HnDimenUtil.dip2px(getContext(), 3*DEF_TRAN)) {
                    pokerPoint_4 = p1;
                }
                if (p1.getX() < HnDimenUtil.dip2px(getContext(), 4*DEF_TRAN)) {
                    pokerPoint_5 = p1;
                }

                // Redraws on every frame so the moved positions show.
                invalidate();
            }
        });
        valueAnimator.setDuration(cardTime);
        valueAnimator.start();
    }

    /**
     *
     * @param drawId 牌背图片资源
     * @return pokerView.setPokerBackPic(drawable)
     */
    public PokerView setPokerBackPic(int drawId) {
        // Decodes a new bitmap on each call; returning this lets the setters be chained.
        mPokerBackPic = BitmapFactory.decodeResource(getResources(), drawId);
        return this;
    }

    /**
     *
     * @param drawId 牌面图片资源
     * @return pokerView.setPokerPic(drawable)
     */
    public PokerView setPokerPic(int drawId) {
        mPokerPic = BitmapFactory.decodeResource(getResources(), drawId);
        return this;
    }



    /**
     * 0 2
     * 1 3
     * 2 4
     * 3 5
     * 4 6
     * 5 7
     * 6 8
     * 7 9
     * 8 10
     * 9 J
     * 10 Q
     * 11 K
     * 12 A
     * 其他 0
     * @param numerId Numer id
     * @return pokerView.setPokerNum(number)
     */
    public PokerView setPokerNum(int numerId,int numerId2,int numerId3,int numerId4,int numerId5) {
        // Setting the first rank fills mNumber, which drawBitmap requires before it draws
        // anything.
        mNumber=getNumberText(numerId);
        mNumber2=getNumberText(numerId2);
        mNumber3=getNumberText(numerId3);
        mNumber4=getNumberText(numerId4);
        mNumber5=getNumberText(numerId5);
        return this;
    }

    private String getNumberText(int numerId) {
        // Ids 0 to 12 map to "2" through "A"; any other id falls through and returns "0".
        String mCurNum = "0";
        switch (numerId) {
            case 0:
               mCurNum = "2";
                break;
            case 1:
               mCurNum = "3";
                break;
            case 2:
               mCurNum = "4";
                break;
            case 3:
               mCurNum = "5";
                break;
            case 4:
               mCurNum = "6";
                break;
            case 5:
               mCurNum = "7";
                break;
            case 6:
               mCurNum = "8";
                break;
            case 7:
               mCurNum = "9";
                break;
            case 8:
               mCurNum = "10";
                break;
            case 9:
               mCurNum = "J";
                break;
            case 10:
                mCurNum = "Q";
                break;
            case 11:
               mCurNum = "K";
                break;
            case 12:
               mCurNum = "A";
                break;
        }
        return mCurNum;
    }

    /**
     * 0-3 对应四种花色，1 和 3 的文字为红色
     * @param type bitmap
     * @return pokerView.setPokerType(type)
     */
    public PokerView setPokerType(int type ,int type2,int type3,int type4,int type5) {
        // Suit codes outside 0 to 3 leave both bitmaps null for that card, while the code is still
        // stored for the text colour.
        mTypePic = getSuitPic(type);
        mType1s = getSmallSuitPic(type);
        type1=type;
        //数据2
        mTypePic2 = getSuitPic(type2);
        mType2s = getSmallSuitPic(type2);
        this.type2 = type2;
        //数据3
        mTypePic3 = getSuitPic(type3);
        mType3s = getSmallSuitPic(type3);
        this.type3 = type3;
        //数据4
        mTypePic4 = getSuitPic(type4);
        mType4s = getSmallSuitPic(type4);
        this.type4 = type4;
        //数据5
        mTypePic5 = getSuitPic(type5);
        mType5s = getSmallSuitPic(type5);
        this.type5= type5;
        return this;
    }

    private Bitmap getSuitPic(int type) {
        Bitmap bitmap = null;
        switch (type) {
            case 0:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_1);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_2);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_3);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_4);
                break;
        }
        return bitmap;
    }

    private Bitmap getSmallSuitPic(int type) {
        Bitmap bitmap = null;
        switch (type) {
            case 0:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_1s);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_2s);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_3s);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.type_4s);
                break;
        }
        return bitmap;
    }
    /**
     * 释放资源
     */
    public void destroy() {
        releaseBitmap();
    }

    /**
     * release bitmap
     */
    private void releaseBitmap() {
        // Only the face bitmap is recycled here; the back and suit bitmaps are not touched.
        if (mPokerPic != null && !mPokerPic.isRecycled()) {
            mPokerPic.recycle();
        }
        // With the face bitmap null, drawBitmap's guard stops all further drawing.
        mPokerPic = null;
    }

    public PokerView openCard(boolean openCare) {
        // Affects cards two to five only, because card one is always drawn open.
        this.openCare = openCare;
        invalidate();
        return this;
    }

    public PokerView restartCard() {
        // Clearing only the first position is enough: the next draw sees it null, resets all five
        // to 0 and starts a new animation.
        pokerPoint_1 = null;
        invalidate();
        return this;
    }
}
