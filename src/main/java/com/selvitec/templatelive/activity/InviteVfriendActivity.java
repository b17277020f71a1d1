/*
 * Shows a tabbed pager for inviting friends. The tab titles come from a string array resource, and
 * an id comes from the launching Intent. getInitView must store mId before getInitData passes it
 * to the pager adapter. The confirm button posts an InviteFriendEvent on the default EventBus and
 * then closes the screen, while the back button only closes it.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.InvitePagerAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.eventbus.InviteFriendEvent;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;

public class InviteVfriendActivity extends BaseActivity {


    @Bind(R.id.invite_back)
    ImageView mInviteBack;
    @Bind(R.id.invite_ensure)
    TextView mInviteEnsure;
    @Bind(R.id.invite_tab_bar)
    PagerSlidingTabStrip mInviteTabBar;
    @Bind(R.id.invite_viewpager)
    ViewPager mInviteViewpager;
    /**
     * The titles are read when the activity object is created, and the adapter is given them
     * together with mId.
     */
    private String[] title = HnUiUtils.getStrings(R.array.invite_friend_title);
    private InvitePagerAdapter mAdapter;
    private String mId;

    @Override
    public int getContextViewId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void getInitView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
    }

    @Override
    public void getInitData() {
        mAdapter = new InvitePagerAdapter(getSupportFragmentManager(), title, mId);
        mInviteViewpager.setAdapter(mAdapter);
        // The tab strip is attached after the pager has its adapter, so the tabs are built from
        // that adapter's pages.
        mInviteTabBar.setViewPager(mInviteViewpager);

    }


    @OnClick({R.id.invite_back, R.id.invite_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_back:
                AppManager.getInstance().finishActivity(InviteVfriendActivity.class);
                break;
            case R.id.invite_ensure:
                // The event is posted before the activity is finished, so any subscriber receives
                // it while this screen is still open.
                EventBus.getDefault().post(new InviteFriendEvent());
                AppManager.getInstance().finishActivity(InviteVfriendActivity.class);
                break;
        }
    }
}
