package com.prirenix.app000005.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.prirenix.app000005.R;
import com.prirenix.app000005.WebshellActivity;
import com.prirenix.app000005.account.AccountManager;
import com.prirenix.app000005.account.bean.AccountObtainEvent;
import com.prirenix.app000005.account.bean.ComicLoginEvent;
import com.prirenix.app000005.account.bean.LoginEvent;
import com.prirenix.app000005.account.bean.LogoutEvent;
import com.prirenix.app000005.account.bean.UserData;
import com.prirenix.app000005.common.FunctionConfig;
import com.prirenix.app000005.common.OnNoRepeatClickListener;
import com.prirenix.app000005.common.RedDotManager;
import com.prirenix.app000005.common.UrlConstants;
import com.prirenix.app000005.common.event.ReddotEvent;
import com.prirenix.app000005.common.push.SchemeRouter;
import com.prirenix.app000005.common.uibase.BaseFragment;
import com.prirenix.app000005.common.utils.ActivityUtils;
import com.prirenix.app000005.common.utils.ImageLoader;
import com.prirenix.app000005.common.utils.NightModeChangeEvent;
import com.prirenix.app000005.common.utils.NightModeUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;
import com.prirenix.app000005.common.widget.roundedimageview.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\0\u009b\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u001d\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\b*\u0001\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010S\u001a\u00020T2\b\u0010U\u001a\u0004\u0018\u00010VH\u0016J$\u0010W\u001a\u00020R2\u0006\u0010X\u001a\u00020Y2\b\u0010Z\u001a\u0004\u0018\u00010[2\b\u0010U\u001a\u0004\u0018\u00010VH\u0016J\b\u0010\\\u001a\u00020TH\u0016J\b\u0010]\u001a\u00020TH\u0016J\u000e\u0010^\u001a\u00020T2\u0006\u0010_\u001a\u00020`J\u000e\u0010^\u001a\u00020T2\u0006\u0010_\u001a\u00020aJ\u000e\u0010^\u001a\u00020T2\u0006\u0010_\u001a\u00020bJ\u000e\u0010^\u001a\u00020T2\u0006\u0010_\u001a\u00020cJ\u000e\u0010^\u001a\u00020T2\u0006\u0010_\u001a\u00020dJ\u000e\u0010^\u001a\u00020T2\u0006\u0010_\u001a\u00020eJ\u0010\u0010f\u001a\u00020T2\u0006\u0010g\u001a\u00020hH\u0016J\b\u0010i\u001a\u00020TH\u0016J\u001a\u0010j\u001a\u00020T2\u0006\u0010k\u001a\u00020R2\b\u0010U\u001a\u0004\u0018\u00010VH\u0016J\b\u0010l\u001a\u00020TH\u0016J\u0006\u0010m\u001a\u00020TJ\u0006\u0010n\u001a\u00020TJ\u0006\u0010o\u001a\u00020TR\u0010\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u0005R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001c\u0010\f\u001a\u0004\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0013\u001a\u0004\u0018\u00010\rX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u000f\"\u0004\b\u0015\u0010\u0011R\u0010\u0010\u0016\u001a\u0004\u0018\u00010\u0017X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0018\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u001c\u0010\u001e\u001a\u0004\u0018\u00010\u001fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010!\"\u0004\b\"\u0010#R\u0010\u0010$\u001a\u0004\u0018\u00010\u001fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010%\u001a\u0004\u0018\u00010\u001fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010&\u001a\u0004\u0018\u00010\u001fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b'\u0010!\"\u0004\b(\u0010#R\u001c\u0010)\u001a\u0004\u0018\u00010*X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010,\"\u0004\b-\u0010.R\u000e\u0010/\u001a\u000200X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u00101\u001a\u0004\u0018\u000102X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u00103\u001a\u0004\u0018\u000104X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u00105\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b6\u0010\u001b\"\u0004\b7\u0010\u001dR\u0010\u00108\u001a\u0004\u0018\u00010\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u00109\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010\u001b\"\u0004\b;\u0010\u001dR\u001c\u0010<\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\u001b\"\u0004\b>\u0010\u001dR\u0010\u0010?\u001a\u0004\u0018\u00010\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010@\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bA\u0010\u001b\"\u0004\bB\u0010\u001dR\u0010\u0010C\u001a\u0004\u0018\u00010\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010D\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bE\u0010\u001b\"\u0004\bF\u0010\u001dR\u0010\u0010G\u001a\u0004\u0018\u00010\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010H\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bI\u0010\u001b\"\u0004\bJ\u0010\u001dR\u001c\u0010K\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bL\u0010\u001b\"\u0004\bM\u0010\u001dR\u001c\u0010N\u001a\u0004\u0018\u00010\u0019X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bO\u0010\u001b\"\u0004\bP\u0010\u001dR\u0010\u0010Q\u001a\u0004\u0018\u00010RX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006p", d2 = {"Lcom/prirenix/app000005/personalcenter/MineFragment;",
        "Lcom/prirenix/app000005/common/uibase/BaseFragment;", "()V", "handler",
        "com/prirenix/app000005/personalcenter/MineFragment$handler$1",
        "Lcom/prirenix/app000005/personalcenter/MineFragment$handler$1;", "ivAvatar",
        "Lcom/prirenix/app000005/common/widget/roundedimageview/CircleImageView;", "getIvAvatar",
        "()Lcom/prirenix/app000005/common/widget/roundedimageview/CircleImageView;", "setIvAvatar",
        "(Lcom/prirenix/app000005/common/widget/roundedimageview/CircleImageView;)V", "ivExpired",
        "Landroid/widget/ImageView;", "getIvExpired", "()Landroid/widget/ImageView;", "setIvExpired",
        "(Landroid/widget/ImageView;)V", "ivHead", "ivPayStatus", "getIvPayStatus", "setIvPayStatus", "ll_type",
        "Landroid/widget/LinearLayout;", "mineBanlanceText", "Landroid/widget/TextView;", "getMineBanlanceText",
        "()Landroid/widget/TextView;", "setMineBanlanceText", "(Landroid/widget/TextView;)V", "rlAuthor",
        "Landroid/widget/RelativeLayout;", "getRlAuthor", "()Landroid/widget/RelativeLayout;", "setRlAuthor",
        "(Landroid/widget/RelativeLayout;)V", "rlShare", "rlWallet", "rl_system_bind", "getRl_system_bind",
        "setRl_system_bind", "switch", "Landroid/widget/Switch;", "getSwitch", "()Landroid/widget/Switch;", "setSwitch",
        "(Landroid/widget/Switch;)V", "time", "", "timer", "Ljava/util/Timer;", "timerTask", "Ljava/util/TimerTask;",
        "tvBond", "getTvBond", "setTvBond", "tvHeadId", "tvMineHeaderShareText", "getTvMineHeaderShareText",
        "setTvMineHeaderShareText", "tvName", "getTvName", "setTvName", "tvShareIncome", "tvVip", "getTvVip",
        "setTvVip", "tvWalletRed", "tv_feed_back_red", "getTv_feed_back_red", "setTv_feed_back_red", "tv_level",
        "tv_mine_header_bindphone_info", "getTv_mine_header_bindphone_info", "setTv_mine_header_bindphone_info",
        "tv_share_red", "getTv_share_red", "setTv_share_red", "tv_system_message_red", "getTv_system_message_red",
        "setTv_system_message_red", "v_split", "Landroid/view/View;", "onCreate", "", "savedInstanceState",
        "Landroid/os/Bundle;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container",
        "Landroid/view/ViewGroup;", "onDestroy", "onDestroyView", "onEventMainThread", "event",
        "Lcom/prirenix/app000005/account/bean/AccountObtainEvent;", "Lcom/prirenix/app000005/account/bean/ComicLoginEvent;",
        "Lcom/prirenix/app000005/account/bean/LoginEvent;", "Lcom/prirenix/app000005/account/bean/LogoutEvent;",
        "Lcom/prirenix/app000005/common/bean/ReddotEvent;", "Lcom/prirenix/app000005/common/utils/NightModeChangeEvent;",
        "onHiddenChanged", "hidden", "", "onResume", "onViewCreated", "view", "setTime", "updateHeadUI",
        "updateRedPoint", "updateUserUI", "app_baseRelease"})
public final class MineFragment extends BaseFragment {
    private ImageView ivHead;
    private ImageView ivExpired;
    private CircleImageView ivAvatar;
    private TextView tvVip;
    private RelativeLayout rlShare;
    private TextView tvShareIncome;
    private Timer timer;
    private TimerTask timerTask;
    private int time;
    private RelativeLayout rlWallet;
    private TextView tvWalletRed;
    private TextView tvMineHeaderShareText;
    private TextView tvName;
    private TextView tvHeadId;
    private RelativeLayout rlAuthor;
    private TextView mineBanlanceText;
    private TextView tvBond;
    private Switch nightModeSwitch;
    private RelativeLayout rl_system_bind;
    private TextView tv_mine_header_bindphone_info;
    private ImageView ivPayStatus;
    private TextView tv_level;
    private View v_split;
    private LinearLayout ll_type;
    private TextView tv_feed_back_red;
    private TextView tv_system_message_red;
    private TextView tv_share_red;
    // Refreshes the income text each time the timer ticks
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@Nullable Message msg) {
            super.handleMessage(msg);
            MineFragment.this.setTime();
        }
    };
    
    
    public final ImageView getIvExpired() {
        return this.ivExpired;
    }
    
    public final void setIvExpired(ImageView ivExpired) {
        this.ivExpired = ivExpired;
    }
    
    public final CircleImageView getIvAvatar() {
        return this.ivAvatar;
    }
    
    public final void setIvAvatar(CircleImageView ivAvatar) {
        this.ivAvatar = ivAvatar;
    }
    
    public final TextView getTvName() {
        return this.tvName;
    }
    
    public final void setTvName(TextView tvName) {
        this.tvName = tvName;
    }
    
    public final TextView getTvMineHeaderShareText() {
        return this.tvMineHeaderShareText;
    }
    
    public final void setTvMineHeaderShareText(TextView tvMineHeaderShareText) {
        this.tvMineHeaderShareText = tvMineHeaderShareText;
    }
    
    public final TextView getTvVip() {
        return this.tvVip;
    }
    
    public final void setTvVip(TextView tvVip) {
        this.tvVip = tvVip;
    }
    
    public final ImageView getIvPayStatus() {
        return this.ivPayStatus;
    }
    
    public final void setIvPayStatus(ImageView ivPayStatus) {
        this.ivPayStatus = ivPayStatus;
    }
    
    public final RelativeLayout getRl_system_bind() {
        return this.rl_system_bind;
    }
    
    public final void setRl_system_bind(RelativeLayout rl_system_bind) {
        this.rl_system_bind = rl_system_bind;
    }
    
    public final TextView getTv_mine_header_bindphone_info() {
        return this.tv_mine_header_bindphone_info;
    }
    
    public final void setTv_mine_header_bindphone_info(TextView tv_mine_header_bindphone_info) {
        this.tv_mine_header_bindphone_info = tv_mine_header_bindphone_info;
    }
    
    public final TextView getTv_feed_back_red() {
        return this.tv_feed_back_red;
    }
    
    public final void setTv_feed_back_red(TextView tv_feed_back_red) {
        this.tv_feed_back_red = tv_feed_back_red;
    }
    
    public final TextView getTv_system_message_red() {
        return this.tv_system_message_red;
    }
    
    public final void setTv_system_message_red(TextView tv_system_message_red) {
        this.tv_system_message_red = tv_system_message_red;
    }
    
    public final TextView getTv_share_red() {
        return this.tv_share_red;
    }
    
    public final void setTv_share_red(TextView tv_share_red) {
        this.tv_share_red = tv_share_red;
    }
    
    public final TextView getMineBanlanceText() {
        return this.mineBanlanceText;
    }
    
    public final void setMineBanlanceText(TextView mineBanlanceText) {
        this.mineBanlanceText = mineBanlanceText;
    }
    
    public final TextView getTvBond() {
        return this.tvBond;
    }
    
    public final void setTvBond(TextView tvBond) {
        this.tvBond = tvBond;
    }
    
    public final RelativeLayout getRlAuthor() {
        return this.rlAuthor;
    }
    
    public final void setRlAuthor(RelativeLayout rlAuthor) {
        this.rlAuthor = rlAuthor;
    }
    
    public final Switch getSwitch() {
        return this.nightModeSwitch;
    }
    
    public final void setSwitch(Switch nightModeSwitch) {
        this.nightModeSwitch = nightModeSwitch;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.timerTask = new TimerTask() {
            @Override
            public void run() {
                MineFragment.this.time++;

                MineFragment.this.handler.sendMessage(new Message());
            }
        };
        this.timer = new Timer();
        Timer timer = this.timer;
        if (timer == null) {
            Intrinsics.throwNpe();
        }

        timer.schedule(this.timerTask, 0L, 3000L);
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View rootview = inflater.inflate(R.layout.fragment_mine, null);
        this.tvName = (TextView) rootview.findViewById(R.id.tv_mine_name);
        this.ivAvatar = (CircleImageView) rootview.findViewById(R.id.iv_admin);
        this.tvVip = (TextView) rootview.findViewById(R.id.tv_mine_vip);
        this.tvMineHeaderShareText = (TextView) rootview.findViewById(R.id.tv_mine_header_share_text);
        this.ivPayStatus = (ImageView) rootview.findViewById(R.id.iv_mine_pay);
        this.rl_system_bind = (RelativeLayout) rootview.findViewById(R.id.rl_mine_header_bindphone);
        this.tv_mine_header_bindphone_info = (TextView) rootview.findViewById(R.id.tv_mine_header_bindphone_info);
        this.tv_feed_back_red = (TextView) rootview.findViewById(R.id.tv_mine_header_feedback_system);
        this.tv_system_message_red = (TextView) rootview.findViewById(R.id.tv_mine_header_feedback_count);
        this.tv_share_red = (TextView) rootview.findViewById(R.id.tv_mine_header_share_red);
        this.mineBanlanceText = (TextView) rootview.findViewById(R.id.tv_mine_account_banlance);
        this.tvBond = (TextView) rootview.findViewById(R.id.tv_bond);
        this.tv_level = (TextView) rootview.findViewById(R.id.tv_level);
        this.v_split = rootview.findViewById(R.id.v_split);
        this.ll_type = (LinearLayout) rootview.findViewById(R.id.ll_type);
        this.rlShare = (RelativeLayout) rootview.findViewById(R.id.rl_mine_header_share);
        this.tvShareIncome = (TextView) rootview.findViewById(R.id.tv_mine_wallet_share);
        this.rlAuthor = (RelativeLayout) rootview.findViewById(R.id.rl_mine_header_author);
        this.nightModeSwitch = (Switch) rootview.findViewById(R.id.switch_night_mode);
        this.rlWallet = (RelativeLayout) rootview.findViewById(R.id.rl_mine_header_wallet);
        this.tvWalletRed = (TextView) rootview.findViewById(R.id.tv_mine_header_wallet_red);
        this.ivExpired = (ImageView) rootview.findViewById(R.id.iv_expired);
        this.tvHeadId = (TextView) rootview.findViewById(R.id.tv_id);
        this.ivHead = (ImageView) rootview.findViewById(R.id.iv_head);
        Switch nightSwitch = this.nightModeSwitch;
        if (nightSwitch == null) {
            Intrinsics.throwNpe();
        }

        nightSwitch.setChecked(NightModeUtils.isNightMode());
        nightSwitch = this.nightModeSwitch;
        if (nightSwitch == null) {
            Intrinsics.throwNpe();
        }

        nightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NightModeUtils.setNightMode(isChecked);
            }
        });
        nightSwitch = this.nightModeSwitch;
        if (nightSwitch == null) {
            Intrinsics.throwNpe();
        }

        nightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MobclickAgent.onEvent(MineFragment.this.getContext(), "MINE_NIGHT_MODE");
            }
        });
        RelativeLayout layout = this.rlShare;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AccountManager accountManager = AccountManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
                if (accountManager.isLoggedIn()) {
                    RedDotManager.INSTANCE.clearRedDot(RedDotManager.Keys.shareKey());
                    TextView redView = MineFragment.this.getTv_share_red();
                    if (redView == null) {
                        Intrinsics.throwNpe();
                    }

                    redView.setVisibility(View.GONE);
                    Intent intent = new Intent(MineFragment.this.getContext(), ShareIncomeActivity.class);
                    MineFragment.this.startActivity(intent);
                } else {
                    AccountManager.getInstance().login(MineFragment.this.getContext());
                }

            }
        });
        layout = this.rlWallet;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                AccountManager accountManager = AccountManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
                if (accountManager.isLoggedIn()) {
                    MobclickAgent.onEvent(MineFragment.this.getContext(), "MINE_WALLET");
                    TextView redView = MineFragment.this.tvWalletRed;
                    if (redView == null) {
                        Intrinsics.throwNpe();
                    }

                    redView.setVisibility(View.GONE);
                    RedDotManager.INSTANCE.clearRedDot(RedDotManager.Keys.walletKey());
                    Intent intent = new Intent(MineFragment.this.getContext(), ShareGetMoneyActivity.class);
                    MineFragment.this.startActivity(intent);
                } else {
                    AccountManager.getInstance().login(MineFragment.this.getContext());
                }

            }
        });
        layout = this.rlAuthor;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = WebshellActivity.createIntent(MineFragment.this.getContext(), "http://app.example/attention/writer");
                Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context context = MineFragment.this.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                }

                context.startActivity(intent);
            }
        });
        layout = this.rl_system_bind;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                Intent intent = new Intent(MineFragment.this.getContext(), BindPhoneActivity.class);
                MineFragment.this.startActivity(intent);
            }
        });
        View item = rootview.findViewById(R.id.rl_mine_header);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                Intent intent = new Intent(MineFragment.this.getContext(), PersonalActivity.class);
                intent.putExtra("personal_id", "");
                MineFragment.this.startActivity(intent);
            }
        });
        item = rootview.findViewById(R.id.rl_mine_header_system);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                RedDotManager.INSTANCE.clearRedDot(RedDotManager.SystemKeys.systemMessageKey());
                TextView redView = MineFragment.this.getTv_feed_back_red();
                if (redView == null) {
                    Intrinsics.throwNpe();
                }

                redView.setVisibility(View.GONE);
                Intent intent = new Intent(MineFragment.this.getContext(), SystemMesageActivity.class);
                MineFragment.this.startActivity(intent);
                MobclickAgent.onEvent(MineFragment.this.getActivity(), "MINE_SYS_MSG_ENTER");
            }
        });
        item = rootview.findViewById(R.id.btn_mine_login);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                AccountManager.getInstance().login(MineFragment.this.getActivity());
            }
        });
        item = rootview.findViewById(R.id.tv_mine_header_go_pay);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                AccountManager accountManager = AccountManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
                if (accountManager.isLoggedIn()) {
                    AccountManager.getInstance().recharge(MineFragment.this.getActivity(), new Pair[0]);
                } else {
                    AccountManager.getInstance().login(MineFragment.this.getActivity());
                }

                MobclickAgent.onEvent(MineFragment.this.getActivity(), "MINE_FRAG_RECHARGE");
            }
        });
        item = rootview.findViewById(R.id.rl_mine_header_account);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                AccountManager accountManager = AccountManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
                if (accountManager.isLoggedIn()) {
                    ActivityUtils.start(MineFragment.this.getActivity(), MineAccountActivity.class);
                } else {
                    AccountManager.getInstance().login(MineFragment.this.getActivity());
                }

            }
        });
        item = rootview.findViewById(R.id.rl_mine_header_feedback);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                RedDotManager.INSTANCE.clearRedDot(RedDotManager.Keys.feedbackKey());
                TextView redView = MineFragment.this.getTv_system_message_red();
                if (redView == null) {
                    Intrinsics.throwNpe();
                }

                redView.setVisibility(View.GONE);
                ActivityUtils.start(MineFragment.this.getActivity(), TalkActivity.class);
                MobclickAgent.onEvent(MineFragment.this.getActivity(), "MINE_FEEDBACK");
            }
        });
        item = rootview.findViewById(R.id.rl_mine_header_help);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                FragmentActivity activity = MineFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                activity.startActivity(WebshellActivity.createIntent(MineFragment.this.getActivity(), UrlConstants.HELP_URL));
            }
        });
        item = rootview.findViewById(R.id.rl_mine_header_setting);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                ActivityUtils.start(MineFragment.this.getActivity(), SettingActivity.class);
                MobclickAgent.onEvent(MineFragment.this.getActivity(), "MINE_SETTING");
            }
        });
        item = rootview.findViewById(R.id.tv_shudou_hint);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                FragmentActivity activity = MineFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                activity.startActivity(WebshellActivity.createIntent(MineFragment.this.getActivity(), UrlConstants.SHUDOU_URL));
            }
        });
        item = rootview.findViewById(R.id.rl_dou);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 0);
                ActivityUtils.startWithBundle(MineFragment.this.getActivity(), MineAccountFinancialRecordActivity.class, bundle);
            }
        });
        item = rootview.findViewById(R.id.rl_quan);
        if (item == null) {
            Intrinsics.throwNpe();
        }

        item.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(@Nullable View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 1);
                ActivityUtils.startWithBundle(MineFragment.this.getActivity(), MineAccountFinancialRecordActivity.class, bundle);
            }
        });
        if (FunctionConfig.getInstance().isShareEnabled()) {
            layout = this.rlShare;
            if (layout == null) {
                Intrinsics.throwNpe();
            }

            layout.setVisibility(View.GONE);
            TextView shareText = this.tvMineHeaderShareText;
            if (shareText == null) {
                Intrinsics.throwNpe();
            }

            FunctionConfig functionConfig = FunctionConfig.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(functionConfig, "FunctionConfig.getInstance()");
            shareText.setText(functionConfig.getShareText());
        } else {
            layout = this.rlShare;
            if (layout == null) {
                Intrinsics.throwNpe();
            }

            layout.setVisibility(View.GONE);
        }

        Intrinsics.checkExpressionValueIsNotNull(rootview, "rootview");
        return rootview;
    }

    // Alternates between total and today's earnings on every timer tick
    public void setTime() {
        AccountManager accountManager = AccountManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
        UserData userData = accountManager.getUserData();
        if (this.time % 2 == 0) {
            TextView incomeView = this.tvShareIncome;
            if (incomeView == null) {
                Intrinsics.throwNpe();
            }

            StringBuilder text = new StringBuilder();
            text.append("总收益:");
            text.append(userData.total_earnings);
            text.append(userData.earnings_unit);
            incomeView.setText(text.toString());
        } else {
            if (!TextUtils.isEmpty(userData.today_earnings)) {
                String todayEarnings = userData.today_earnings;
                Intrinsics.checkExpressionValueIsNotNull(todayEarnings, "userData.today_earnings");
                double todayValue = Double.parseDouble(todayEarnings);
                if (0.0D != todayValue) {
                    TextView incomeView = this.tvShareIncome;
                    if (incomeView == null) {
                        Intrinsics.throwNpe();
                    }

                    StringBuilder text = new StringBuilder();
                    text.append("今日收益:");
                    text.append(userData.today_earnings);
                    text.append(userData.earnings_unit);
                    incomeView.setText(text.toString());
                    return;
                }
            }

            TextView incomeView = this.tvShareIncome;
            if (incomeView == null) {
                Intrinsics.throwNpe();
            }

            StringBuilder text = new StringBuilder();
            text.append("总收益:");
            text.append(userData.total_earnings);
            text.append(userData.earnings_unit);
            incomeView.setText(text.toString());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.updateHeadUI();
            AccountManager.getInstance().refreshAccount();
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.updateHeadUI();
        AccountManager.getInstance().refreshAccount();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isVisible()) {
            this.updateHeadUI();
            AccountManager.getInstance().refreshAccount();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerTask task = this.timerTask;
        if (task == null) {
            Intrinsics.throwNpe();
        }

        task.cancel();
        Timer timer = this.timer;
        if (timer == null) {
            Intrinsics.throwNpe();
        }

        timer.cancel();
    }

    public final void updateRedPoint() {
        TextView redView;
        if (RedDotManager.INSTANCE.hasRedDot(RedDotManager.SystemKeys.systemMessageKey())) {
            redView = this.tv_feed_back_red;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.VISIBLE);
        } else {
            redView = this.tv_feed_back_red;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.GONE);
        }

        if (RedDotManager.INSTANCE.hasRedDot(RedDotManager.Keys.feedbackKey())) {
            redView = this.tv_system_message_red;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.VISIBLE);
        } else {
            redView = this.tv_system_message_red;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.GONE);
        }

        if (RedDotManager.INSTANCE.hasRedDot(RedDotManager.Keys.shareKey())) {
            redView = this.tv_share_red;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.VISIBLE);
        } else {
            redView = this.tv_share_red;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.GONE);
        }

        if (RedDotManager.INSTANCE.hasRedDot(RedDotManager.Keys.walletKey())) {
            redView = this.tvWalletRed;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.VISIBLE);
        } else {
            redView = this.tvWalletRed;
            if (redView == null) {
                Intrinsics.throwNpe();
            }

            redView.setVisibility(View.GONE);
        }

    }

    public final void updateUserUI() {
        AccountManager accountManager;
        TextView textView = this.tvName;
        if (textView != null) {
            accountManager = AccountManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
            textView.setText(accountManager.getUserData().nickname);
        }

        CircleImageView avatar = this.ivAvatar;
        accountManager = AccountManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
        ImageLoader.load(avatar, accountManager.getUserData().avatar, R.drawable.default_user_head_view);
        textView = this.mineBanlanceText;
        if (textView != null) {
            accountManager = AccountManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
            textView.setText(String.valueOf(accountManager.getUserData().balance));
        }

        textView = this.tvBond;
        if (textView != null) {
            accountManager = AccountManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
            textView.setText(String.valueOf(accountManager.getUserData().bond));
        }

        accountManager = AccountManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
        if (accountManager.getUserData().vip_level > 0) {
            if (this.tvVip != null) {
                TextView vipView = this.tvVip;
                if (vipView == null) {
                    Intrinsics.throwNpe();
                }

                StringBuilder vipText = new StringBuilder();
                vipText.append("VIP");
                accountManager = AccountManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
                vipText.append(accountManager.getUserData().vip_level);
                vipView.setText(vipText.toString());
            }

            textView = this.tvVip;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            if (this.ivAvatar != null) {
                CircleImageView avatarView = this.ivAvatar;
                if (avatarView == null) {
                    Intrinsics.throwNpe();
                }

                avatarView.setBorderColor(this.getResources().getColor(R.color.c_ffc821));
            }

            if (this.ivAvatar != null) {
                CircleImageView avatarView = this.ivAvatar;
                if (avatarView == null) {
                    Intrinsics.throwNpe();
                }

                avatarView.setBorderWidth(3);
            }
        } else {
            textView = this.tvVip;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            if (this.ivAvatar != null) {
                CircleImageView avatarView = this.ivAvatar;
                if (avatarView == null) {
                    Intrinsics.throwNpe();
                }

                avatarView.setBorderWidth(0);
            }
        }

        accountManager = AccountManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
        RelativeLayout layout;
        if (accountManager.getUserData().bind_phone > 0) {
            layout = this.rl_system_bind;
            if (layout == null) {
                Intrinsics.throwNpe();
            }

            layout.setVisibility(View.GONE);
            textView = this.tv_mine_header_bindphone_info;
            if (textView != null) {
                FunctionConfig functionConfig = FunctionConfig.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(functionConfig, "FunctionConfig.getInstance()");
                textView.setText(functionConfig.getBindPhoneText());
            }
        } else {
            layout = this.rl_system_bind;
            if (layout == null) {
                Intrinsics.throwNpe();
            }

            layout.setVisibility(View.GONE);
        }

        boolean shouldShowUserLevel = false;
        accountManager = AccountManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
        final UserData userData = accountManager.getUserData();
        boolean shouldShowUserType;
        if (userData.hide_pay_type > 0) {
            shouldShowUserType = false;
        } else if (userData.month_pay > 0) {
            shouldShowUserType = true;
            if (this.ivPayStatus != null) {
                ImageView payStatus = this.ivPayStatus;
                if (payStatus == null) {
                    Intrinsics.throwNpe();
                }

                payStatus.setImageResource(R.drawable.icon_mine_pay_month);
            }
        } else if (userData.quarter_pay > 0) {
            shouldShowUserType = true;
            if (this.ivPayStatus != null) {
                ImageView payStatus = this.ivPayStatus;
                if (payStatus == null) {
                    Intrinsics.throwNpe();
                }

                payStatus.setImageResource(R.drawable.icon_mine_pay_quarter);
            }
        } else if (userData.year_pay > 0) {
            shouldShowUserType = true;
            if (this.ivPayStatus != null) {
                ImageView payStatus = this.ivPayStatus;
                if (payStatus == null) {
                    Intrinsics.throwNpe();
                }

                payStatus.setImageResource(R.drawable.icon_mine_pay_year);
            }
        } else if (userData.changdu_pay > 0) {
            shouldShowUserType = true;
            if (this.ivPayStatus != null) {
                ImageView payStatus = this.ivPayStatus;
                if (payStatus == null) {
                    Intrinsics.throwNpe();
                }

                payStatus.setImageResource(R.drawable.icon_changdu);
            }
        } else {
            shouldShowUserType = false;
        }

        if (userData.level > 0) {
            shouldShowUserLevel = true;
            if (this.tv_level != null) {
                TextView levelView = this.tv_level;
                if (levelView == null) {
                    Intrinsics.throwNpe();
                }

                String levelText = String.format("用户等级:  Lv.%d", userData.level);
                Intrinsics.checkExpressionValueIsNotNull(levelText, "java.lang.String.format(format, *args)");
                levelView.setText(levelText);
            }
        }

        View split = this.v_split;
        if (shouldShowUserLevel && shouldShowUserType) {
            if (split != null) {
                split.setVisibility(View.VISIBLE);
            }
        } else {
            if (split != null) {
                split.setVisibility(View.GONE);
            }
        }

        if (shouldShowUserLevel) {
            TextView levelView = this.tv_level;
            if (levelView != null) {
                levelView.setVisibility(View.VISIBLE);
            }
        } else {
            TextView levelView = this.tv_level;
            if (levelView != null) {
                levelView.setVisibility(View.GONE);
            }
        }

        if (shouldShowUserType) {
            LinearLayout typeLayout = this.ll_type;
            if (typeLayout != null) {
                typeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout typeLayout = this.ll_type;
            if (typeLayout != null) {
                typeLayout.setVisibility(View.GONE);
            }
        }

        ImageView expiredView;
        if (userData.expired == 1) {
            expiredView = this.ivExpired;
            if (expiredView == null) {
                Intrinsics.throwNpe();
            }

            expiredView.setVisibility(View.VISIBLE);
            expiredView = this.ivExpired;
            if (expiredView == null) {
                Intrinsics.throwNpe();
            }

            expiredView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SchemeRouter.open(MineFragment.this.getContext(), userData.expired_url);
                }
            });
        } else {
            expiredView = this.ivExpired;
            if (expiredView == null) {
                Intrinsics.throwNpe();
            }

            expiredView.setVisibility(View.GONE);
        }

        layout = this.rlAuthor;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        View root = this.getView();
        if (root != null) {
            View child = root.findViewById(R.id.rl_mine_loged);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }

        root = this.getView();
        if (root != null) {
            View child = root.findViewById(R.id.rl_mine_login);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }

        root = this.getView();
        if (root != null) {
            View child = root.findViewById(R.id.rl_mine_comic);
            if (child != null) {
                child.setVisibility(View.VISIBLE);
            }
        }

        layout = this.rl_system_bind;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        layout = this.rlShare;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        layout = this.rlWallet;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        root = this.getView();
        if (root == null) {
            Intrinsics.throwNpe();
        }

        View accountView = root.findViewById(R.id.rl_mine_header_account);
        Intrinsics.checkExpressionValueIsNotNull(accountView, "view!!.findViewById<View…d.rl_mine_header_account)");
        accountView.setVisibility(View.GONE);
        root = this.getView();
        if (root == null) {
            Intrinsics.throwNpe();
        }

        View helpView = root.findViewById(R.id.rl_mine_header_help);
        Intrinsics.checkExpressionValueIsNotNull(helpView, "view!!.findViewById<View…R.id.rl_mine_header_help)");
        helpView.setVisibility(View.GONE);
    }

    public final void updateHeadUI() {
        RelativeLayout layout = this.rlAuthor;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        View root = this.getView();
        if (root != null) {
            View child = root.findViewById(R.id.rl_mine_loged);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }

        root = this.getView();
        if (root != null) {
            View child = root.findViewById(R.id.rl_mine_login);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }

        root = this.getView();
        if (root != null) {
            View child = root.findViewById(R.id.rl_mine_comic);
            if (child != null) {
                child.setVisibility(View.VISIBLE);
            }
        }

        layout = this.rl_system_bind;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        layout = this.rlShare;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        layout = this.rlWallet;
        if (layout == null) {
            Intrinsics.throwNpe();
        }

        layout.setVisibility(View.GONE);
        root = this.getView();
        if (root == null) {
            Intrinsics.throwNpe();
        }

        View accountView = root.findViewById(R.id.rl_mine_header_account);
        Intrinsics.checkExpressionValueIsNotNull(accountView, "view!!.findViewById<View…d.rl_mine_header_account)");
        accountView.setVisibility(View.GONE);
        root = this.getView();
        if (root == null) {
            Intrinsics.throwNpe();
        }

        View helpView = root.findViewById(R.id.rl_mine_header_help);
        Intrinsics.checkExpressionValueIsNotNull(helpView, "view!!.findViewById<View…R.id.rl_mine_header_help)");
        helpView.setVisibility(View.GONE);
        AccountManager accountManager = AccountManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(accountManager, "AccountManager.getInstance()");
        TextView headId;
        if (accountManager.isLoggedIn()) {
            headId = this.tvHeadId;
            if (headId == null) {
                Intrinsics.throwNpe();
            }

            headId.setVisibility(View.VISIBLE);
            headId = this.tvHeadId;
            if (headId == null) {
                Intrinsics.throwNpe();
            }

            StringBuilder idText = new StringBuilder();
            idText.append("ID:");
            AccountManager currentManager = AccountManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(currentManager, "AccountManager.getInstance()");
            idText.append(currentManager.getUserId());
            headId.setText(idText.toString());
        } else {
            headId = this.tvHeadId;
            if (headId == null) {
                Intrinsics.throwNpe();
            }

            headId.setVisibility(View.GONE);
        }

        ImageView head;
        if (Intrinsics.areEqual(PreferenceUtils.getString("choose_sex", "1"), "2")) {
            head = this.ivHead;
            if (head == null) {
                Intrinsics.throwNpe();
            }

            head.setImageResource(R.drawable.iv_head_girl);
        } else {
            head = this.ivHead;
            if (head == null) {
                Intrinsics.throwNpe();
            }

            head.setImageResource(R.drawable.iv_head_boy);
        }

    }

    public final void onEventMainThread(@NotNull LoginEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.updateHeadUI();
    }

    public final void onEventMainThread(@NotNull ComicLoginEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.updateHeadUI();
    }

    public final void onEventMainThread(@NotNull LogoutEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.updateHeadUI();
    }

    public final void onEventMainThread(@NotNull AccountObtainEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.updateUserUI();
    }

    public final void onEventMainThread(@NotNull ReddotEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.updateRedPoint();
    }

    public final void onEventMainThread(@NotNull NightModeChangeEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Switch nightSwitch = this.nightModeSwitch;
        if (nightSwitch == null) {
            Intrinsics.throwNpe();
        }

        nightSwitch.setChecked(event.nightMode);
    }

}
