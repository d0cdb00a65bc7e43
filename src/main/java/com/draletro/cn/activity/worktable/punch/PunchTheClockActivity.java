/*
 * Hosts three tab fragments in one container, switched by a radio group: PunchFrament,
 * MyFriendsFrament and CountFrament. Each fragment is added the first time its tab is picked and
 * afterwards is only shown or hidden, so a tab keeps its state while the activity lives. The
 * static isOpen flag is true from initView until onDestroy. The static supportFragmentManager
 * exposes this activity's manager to other classes.
 */
package com.draletro.cn.activity.worktable.punch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.fragment.found.MyFriendsFrament;
import com.draletro.cn.fragment.punch.CountFrament;
import com.draletro.cn.fragment.punch.PunchFrament;
import com.draletro.cn.notification.NotificationListener;
import com.draletro.cn.util.StringUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PunchTheClockActivity extends BaseActivity implements NotificationListener {
    
    private String TAG = "ShoppingCartMainActivity";
    /**
     * Index of the current tab, 0 to 2. Starting at 0 makes the first tab the one added on a fresh
     * start.
     */
    private int mTabId = 0;
    /**
     * Static, so it is shared by every instance and readable without a reference to the activity.
     */
    public static boolean isOpen;
    @ViewInject(R.id.radiogroup)
    RadioGroup radioGroup;
    private PunchFrament punchFrament;
    private MyFriendsFrament friendFragment;
    private CountFrament countFrament;
    private FragmentManager fragmentManager;
    /**
     * Set in initContentView, so it holds the manager of the most recently created instance.
     */
    public static FragmentManager supportFragmentManager;
    
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_punch);
        supportFragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the fragments it already held, so the first
        // tab is added only on a fresh start; the restored tabs are found again for tab switches.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            fragmentManager = getSupportFragmentManager();
            for (Fragment f : fragmentManager.getFragments()) {
                // Each conditional keeps the earlier value when f is another type, so all three
                // references survive the loop.
                punchFrament = f instanceof PunchFrament ? (PunchFrament) f : punchFrament;
                friendFragment = f instanceof MyFriendsFrament ? (MyFriendsFrament) f : friendFragment;
                countFrament = f instanceof CountFrament ? (CountFrament) f : countFrament;
            }
        }
    }
    
    @Override
    public void initView() {
        isOpen = true;
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getResources().getString(R.string.punch));
        txtRight.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void initData() {
        // Maps each radio button to a tab index and shows that tab; other ids are ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_punch://打卡
                        mTabId = 0;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_apply://申请
                        mTabId = 1;
                        addFragment(mTabId);
                        break;
                    case R.id.rb_count://汇总
                        mTabId = 2;
                        addFragment(mTabId);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    @Override
    public void sendReq(String tag) {
    
    }


    @Override
    public void onClick(View v) {
    
    }
    
    @Event(R.id.txt_left)
    private void event(View view) {
        switch (view.getId()) {
            case R.id.txt_left://返回
                finish();
                break;
        }
    }

    //-----------------------------fragment 相关
    private void hideFragments(FragmentTransaction transaction) {
        if (punchFrament != null) {
            transaction.hide(punchFrament);
        }
        if (friendFragment != null) {
            transaction.hide(friendFragment);
        }
        if (countFrament != null) {
            transaction.hide(countFrament);
        }
    }

    private void initFragment() {
        // addFragment needs fragmentManager, so it is set here before the first tab is added.
        fragmentManager = getSupportFragmentManager();
        addFragment(mTabId);
    }

    /**
     * Hides all tabs, then adds the chosen tab's fragment on first use or shows the existing one.
     * Example: picking tab 2 first adds a new CountFrament; going back to tab 0 hides it and shows
     * PunchFrament.
     */
    private void addFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0://打卡
                if (punchFrament == null) {
                    punchFrament = new PunchFrament();
                    transaction.add(R.id.fl_container, punchFrament);
                } else {
                    transaction.show(punchFrament);
                }
    
                break;
            case 1://申请
                if (friendFragment == null) {
                    friendFragment = new MyFriendsFrament();
                    transaction.add(R.id.fl_container, friendFragment);
                } else {
                    transaction.show(friendFragment);
                }
                
                break;
            case 2://汇总
                if (countFrament == null) {
                    countFrament = new CountFrament();
                    transaction.add(R.id.fl_container, countFrament);
                } else {
                    transaction.show(countFrament);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after state was saved, at the cost
        // that the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();//执行提交
    }
    
    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.txt_right)
    TextView txtRight;
    
 
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that code reading isOpen sees the screen as closed.
        isOpen = false;
    }
    
    @Override
    public boolean onNotification(NotificationListener.Notification notification) {
        // Reports the notification as handled without acting on it.
        return true;
    }
}
