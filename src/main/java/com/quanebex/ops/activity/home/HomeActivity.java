/*
 * Home screen that lists the user's organizations and the apps of the current one, and launches a
 * scanner or an embedded mini-program. Loading runs as a chain of presenter requests whose replies
 * all arrive in onSuccess, told apart by a request code: 10 fetches organizations, 20 reads the
 * server's current organization, 30 switches it, and 40 fetches one page of apps. Reply 10
 * triggers request 20, and replies 20 and 30 start a pull-to-refresh that issues request 40 from
 * page 1. The selected tenant id is kept in shared preferences under TENANTID. A recorded
 * permission refusal blocks new permission requests for 48 hours and shows a settings hint
 * instead.
 */
package com.quanebex.ops.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quanebex.ops.R;
import com.quanebex.ops.activity.account.AgreementActivity;
import com.quanebex.ops.activity.account.LoginActivity;
import com.quanebex.ops.activity.mine.MineActivity;
import com.quanebex.ops.adapter.HomeAppsAdapter;
import com.quanebex.ops.adapter.HomeOrgAdapter;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.base.BaseResult;
import com.quanebex.ops.bean.AppsBean;
import com.quanebex.ops.bean.OrgBean;
import com.quanebex.ops.presenter.HomePresenter;
import com.quanebex.ops.utils.Constants;
import com.quanebex.ops.utils.GridSpacingItemDecoration;
import com.quanebex.ops.utils.MyLog;
import com.quanebex.ops.utils.MyToast;
import com.quanebex.ops.utils.ProgressDialog;
import com.quanebex.ops.utils.SharedPreferencesUtils;
import com.quanebex.ops.widget.DialogChoiceHint;
import com.quanebex.ops.widget.DialogHint;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity extends BaseActivity<HomePresenter> {

    @BindView(R.id.tv_red_msg)
    TextView mTvRedMsg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.rv_apps)
    RecyclerView mRvApps;
    @BindView(R.id.img_head)
    CircleImageView mImgHead;

    /**
     * Organizations from the last reply 10. Reply 20 and the picker look up names and ids here by
     * position, and an empty list keeps the picker from opening.
     */
    private List<OrgBean> mOrgList;
    /**
     * Apps shown so far. The item click handler reads the clicked app's id from here by position,
     * so it has to stay in step with the adapter.
     */
    private List<AppsBean.RecordsDTO> mAppsList;
    /**
     * Next page number for request 40. Refresh resets it to 1, and it advances only after a
     * non-empty page arrives.
     */
    private int page = 1;
    /**
     * Organization picker. It is set to null when its content is touched, so every use first
     * checks for null.
     */
    private PopupWindow mPopupWindow;
    /**
     * True while the picker arrow points down. Tapping the name sets it false and shows the up
     * arrow; a dismissal or a pick sets it back.
     */
    private boolean isOpen;
    /**
     * Name picked in the popup, shown only once reply 30 confirms the switch.
     */
    private String orgName;
    private HomeAppsAdapter mHomeAppsAdapter;
    /**
     * Position of the current organization in mOrgList. It is passed to the picker's adapter and
     * updated both on a pick and on reply 20.
     */
    private int index;
    /**
     * Last permission hint dialog, kept so the permission callbacks can dismiss an open one before
     * showing another.
     */
    private DialogHint mDialogHint;

    @Override
    protected void initView() {
        // Every request in this class goes through the presenter, so it must be attached before
        // initData issues request 10.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);

        page = 1;

        // Apps are laid out in a two-column grid.
        mRvApps.setLayoutManager(new GridLayoutManager(this, 2));
        mRvApps.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));

        // These give the layout its pull-to-refresh and load-more indicators; both actions are
        // wired to getAppsList in initData.
        mRefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshlayout.setRefreshFooter(new ClassicsFooter(this));

        //接收小程序关闭事件
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(uniMPCloseCallbackListener -> MyLog.e("----------uni_appid:",uniMPCloseCallbackListener+"关闭home"));

    }

    @Override
    public void initData() {
        isOpen = true;
        mOrgList = new ArrayList<>();

        // Starts the load chain: reply 10 leads to request 20, and reply 20 refreshes the app
        // list.
        mPresenter.getOrgList(10);

        // The avatar path is the stored HEADIMG value appended to the server address. The default
        // head icon shows while loading and on failure.
        Glide.with(this)
                .load("http://org.ops.example/api/" + SharedPreferencesUtils.getString(this, "HEADIMG"))
                .error(R.mipmap.icon_def_head)
                .placeholder(R.mipmap.icon_def_head)
                .priority(Priority.HIGH)
                .into(mImgHead);

        mAppsList = new ArrayList<>();
        mHomeAppsAdapter = new HomeAppsAdapter(mAppsList);
        mRvApps.setAdapter(mHomeAppsAdapter);

        mRefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses the current page, which the last non-empty reply has already
                // advanced.
                getAppsList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, and reply 40 on page 1 replaces the list
                // instead of appending to it.
                page = 1;
                getAppsList();
            }
        });

        mHomeAppsAdapter.setOnItemClickListener(position -> {
            // Only this one app id opens anything. Every other app just shows a not-yet-available
            // toast.
            if ("1372142767416946689".equals(mAppsList.get(position).getAppId())) {
                long time = SharedPreferencesUtils.getLong(this, "permission_time", 0);
                // A refusal recorded less than 48 hours ago (48*60*60*1000 = 172,800,000 ms) skips
                // the system request and shows the settings hint. A stored 0 means no refusal was
                // ever saved.
                boolean isApply = time != 0 && System.currentTimeMillis() - time <= 48 * 60 * 60 * 1000;
                if (isApply) {
                    PermissionHint("您拒绝了应用运行需要的权限，将无法正常使用，请前去设置中心开启所需权限");
                } else {
                    applyPermissionAll();
                }

            } else {
                MyToast.show(this,"暂未开通");
            }

        });

        //弹出提示框
        if (SharedPreferencesUtils.getInt(this, "first", 0) == 0) {
            // The welcome dialog keeps appearing until the user agrees, because only its confirm
            // button stores first = 1.
            showFirstDialog(setDialogTv());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning to the screen reloads the avatar and restarts the organization chain, so the
        // app list is also fetched again from page 1.
        Glide.with(this)
                .load("http://org.ops.example/api/" + SharedPreferencesUtils.getString(this, "HEADIMG"))
                .error(R.mipmap.icon_def_head)
                .placeholder(R.mipmap.icon_def_head)
                .priority(Priority.HIGH)
                .into(mImgHead);

        mPresenter.getOrgList(10);
    }

    @Override
    public void onSuccess(int what, Object data) {
        // Every reply is cast to BaseResult; each case then casts getData to the type that its
        // request returns.
        BaseResult response = (BaseResult) data;

        if (response.isSuccess()) {
            switch (what) {
                case 10:
                    mOrgList.clear();
                    mOrgList = (List<OrgBean>) response.getData();
                    if (mOrgList.size() > 0) {
                        mRefreshlayout.setEnableRefresh(true);
                        // The first organization's id is saved at once and also sent with request
                        // 20. Reply 20 then overwrites TENANTID with the server's answer.
                        SharedPreferencesUtils.saveString(this, "TENANTID", mOrgList.get(0).getId());
                        mPresenter.getNewOrgInfo(mOrgList.get(0).getId(), 20);
                    } else {
                        // With no organizations, pull-to-refresh is turned off, so no app page is
                        // requested.
                        mRefreshlayout.setEnableRefresh(false);
                    }
                    break;
                case 20:

                    String tenantId = (String) response.getData();
                    SharedPreferencesUtils.saveString(this, "TENANTID", tenantId);
                    // Finds the tenant the server reports. If none matches, the shown name and
                    // index keep their old values.
                    for (int i = 0; i < mOrgList.size(); i++) {
                        if (tenantId.equals(mOrgList.get(i).getId())) {
                            mTvName.setText(mOrgList.get(i).getName());
                            index = i;
                            break;
                        }
                    }

                    // autoRefresh fires onRefresh, which resets page to 1 and requests the first
                    // app page.
                    mRefreshlayout.autoRefresh();

                    break;

                case 30:

                    // The picker closes only on success. TENANTID and index were already set when
                    // the item was picked.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }

                    mTvName.setText(orgName);

                    mRefreshlayout.autoRefresh();
                    break;

                case 40:

                    AppsBean bean = (AppsBean) response.getData();
                    List<AppsBean.RecordsDTO> list = bean.getRecords();

                    // An empty page ends paging. On page 1 the adapter is also refreshed with the
                    // empty list so old apps disappear, and the refresh is finished. page is not
                    // advanced here, so a later load-more asks for the same page again.
                    if (bean.getRecords().size() == 0) {
                        mRefreshlayout.finishLoadMore();
                        if (page == 1) {
                            mHomeAppsAdapter.refresh(list);
                            mRefreshlayout.finishRefresh();
                        }
                        mRefreshlayout.setEnableLoadMore(false);
                    } else {

                        // Page 1 replaces the whole list and later pages append; each path also
                        // stops its own spinner.
                        if (page == 1) {
                            mAppsList.clear();
                            mHomeAppsAdapter.refresh(list);
                            mRefreshlayout.finishRefresh();
                        } else {
                            mHomeAppsAdapter.add(list);
                            mRefreshlayout.finishLoadMore();
                        }

                        // A full page of 10, matching the size in getAppsList, means more may
                        // follow, and a shorter page ends paging. For example, page 1 with 10 apps
                        // enables load-more and page becomes 2; if page 2 then brings 4 apps, they
                        // are appended, load-more is turned off and page becomes 3.
                        if (list.size() == 10) {
                            mRefreshlayout.setEnableLoadMore(true);
                        } else {
                            mRefreshlayout.setEnableLoadMore(false);
                        }
                        // The local list grows with the adapter so that item clicks can look up
                        // app ids by position.
                        mAppsList.addAll(list);
                        page++;
                    }
                    break;
            }
        } else {
            // On a failed reply for request 40, the refresh and load-more spinners are stopped here
            // so they do not keep spinning.
            hideLoading();

            if (what == 40) {
                mRefreshlayout.finishRefresh();
                mRefreshlayout.finishLoadMore();
            }

            // The server's own message is shown for every failed reply.
            MyToast.show(this, response.getMessage().getMessage());

            // These two codes end the session: the same three stored values as in onNewIntent are
            // removed, and the login screen replaces this one.
            if ("A0230".equals(response.getMessage().getCode()) || "A0231".equals(response.getMessage().getCode())) {
                SharedPreferencesUtils.removeString(this, "USERINFO");
                SharedPreferencesUtils.removeString(this, "TENANTID");
                SharedPreferencesUtils.removeString(this, "HEADIMG");
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                finish();

            } else if (what == 30) {
                // A refused switch: the server's current organization is read again (request 20),
                // which puts TENANTID and index back.
                mPresenter.getNewOrgInfo(mOrgList.get(0).getId(), 20);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport error can come from any request, so both spinners are stopped whichever one
        // was pending.
        mRefreshlayout.finishRefresh();
        mRefreshlayout.finishLoadMore();
        MyToast.show(this, "请求出错啦");
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this, "请稍等...");
    }


    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public int getView() {
        return R.layout.activity_home;
    }

    /**
     * Both head views open the profile screen.
     */
    @OnClick({R.id.img_scan, R.id.tv_name, R.id.img_head, R.id.img_head_mine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_scan:

                // Same 48-hour rule as the app item click, but only camera and storage are
                // requested here.
                long time = SharedPreferencesUtils.getLong(this, "permission_time", 0);
                boolean isApply = time != 0 && System.currentTimeMillis() - time <= 48 * 60 * 60 * 1000;
                if (isApply) {
                    PermissionHint("您拒绝了摄像头权限，无法进行扫码，请前去设置中心开启所需权限");
                } else {
                    applyPermissionCode();
                }

                break;
            case R.id.tv_name:
                // The picker opens only once organizations have loaded. The arrow swaps after
                // selectOrg runs, and the popup's dismiss listener swaps it back.
                if (mOrgList.size() != 0) {
                    selectOrg();
                    if (isOpen) {
                        isOpen = false;
                        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_up);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        mTvName.setCompoundDrawables(null, null, drawable1, null);
                    }
                }
                break;
            case R.id.img_head_mine:
            case R.id.img_head:
                startActivity(new Intent(this, MineActivity.class));
                break;
        }
    }

    private void getAppsList() {

        // The page parameter is a "page-size" string; for example, page 3 gives "3-10". The
        // presenter receives it nested under base.
        String pageSpec = page + "-10";

        //请求参数
        Map<String, Object> base = new HashMap<>();
        base.put("page", pageSpec);

        Map<String, Object> params = new HashMap<>();
        params.put("base", base);

        mPresenter.getOrgApps(params, 40);
    }

    /**
     * Asks for storage, audio and camera together; the mini-program starts only when all of them
     * are granted.
     */
    private void applyPermissionAll() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                // 申请单个权限
                .permission(Permission.READ_EXTERNAL_STORAGE)
                // 可设置单个权限
                .permission(Permission.RECORD_AUDIO)
                // 可设置单个权限
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                        if (allGranted) {

                            // The cookie joins the stored token and the stored tenant cookie with
                            // a semicolon. Both go to the mini-program as start arguments,
                            // together with the current TENANTID.
                            String cookie = SharedPreferencesUtils.getString(HomeActivity.this, "TOKEN") + ";"
                                    + SharedPreferencesUtils.getString(HomeActivity.this, "cookies_tenantid");

                            JSONObject obj;
                            try {
                                obj = new JSONObject();
                                obj.put("Cookie", cookie);
                                obj.put("tenant_id", SharedPreferencesUtils.getString(HomeActivity.this, "TENANTID"));
                                DCUniMPSDK.getInstance().startApp(HomeActivity.this, "__UNI__9380B54", obj);

                            } catch (Exception e) {
                                // If building the arguments or starting the mini-program throws,
                                // the error is only printed and nothing opens.
                                e.printStackTrace();
                            }

                        } else {
                            // 保存拒绝时间
                            SharedPreferencesUtils.saveLong(HomeActivity.this,"permission_time",System.currentTimeMillis());

                            // A partial grant also counts as a refusal and stores the time, which
                            // starts the 48-hour block. An open hint is closed first so two do not
                            // stack.
                            if (mDialogHint != null && mDialogHint.isShowing()) {
                                mDialogHint.dismiss();
                            }

                            PermissionHint("您拒绝了部分权限申请，将无法正常使用，请前去设置中心开启所需权限");
                        }
                    }

                    // A denial stores the time as well, so the next tap within 48 hours goes
                    // straight to the hint.
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // 保存拒绝时间
                        SharedPreferencesUtils.saveLong(HomeActivity.this,"permission_time",System.currentTimeMillis());

                        PermissionHint("您拒绝了权限申请，将无法正常使用，请前去设置中心开启所需权限");

                    }
                });
    }

    /**
     * Same flow as applyPermissionAll without audio; a full grant opens the scanner screen.
     */
    private void applyPermissionCode() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                // 申请单个权限
                .permission(Permission.READ_EXTERNAL_STORAGE)
                // 可设置单个权限
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                        if (allGranted) {
                            startActivity(new Intent(HomeActivity.this, ScanCodeActivity.class));
                        } else {
                            // 保存拒绝时间
                            SharedPreferencesUtils.saveLong(HomeActivity.this,"permission_time",System.currentTimeMillis());

                            if (mDialogHint != null && mDialogHint.isShowing()) {
                                mDialogHint.dismiss();
                            }

                            PermissionHint("您拒绝了部分权限申请，将无法正常使用，请前去设置中心开启所需权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // 保存拒绝时间
                        SharedPreferencesUtils.saveLong(HomeActivity.this,"permission_time",System.currentTimeMillis());

                        PermissionHint("您拒绝了权限申请，将无法正常使用，请前去设置中心开启所需权限");

                    }
                });
    }

    /**
     * The hint's only button dismisses it and opens this app's details page in system settings,
     * where permissions can be granted by hand.
     */
    private void PermissionHint(String message) {
        mDialogHint = new DialogHint(this)
                .setCancleOnTouchOut(false)
                .setCance(false)
                .setContent(message)
                .setEnsureText("确定")
                .setDialogLister(hint -> {
                    hint.dismiss();

                    // 跳转到应用设置界面
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", HomeActivity.this.getPackageName(), null));
                    startActivity(intent);

                });
        mDialogHint.show();
    }

    /**
     * A fresh popup and adapter are built each time the picker opens, and the adapter is given the
     * current index.
     */
    private void selectOrg() {

        View view = getLayoutInflater().inflate(R.layout.popup_home_org, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAsDropDown(mTvName, 0, 0);

        // Touching the popup's own content dismisses it and drops the reference. Returning false
        // leaves the touch unconsumed, so child views such as the list still receive it.
        view.setOnTouchListener((v, event) -> {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            return false;
        });

        // Any dismissal, whether by touch or after a successful switch, turns the arrow back down
        // and resets the toggle.
        mPopupWindow.setOnDismissListener(() -> {
            isOpen = true;
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_sppiner);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTvName.setCompoundDrawables(null, null, drawable1, null);
        });

        RecyclerView recyclerView = view.findViewById(R.id.popup_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        HomeOrgAdapter adapter = new HomeOrgAdapter(mOrgList, index);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {

            // The choice is saved and index moves before the server answers; if reply 30 fails,
            // request 20 restores both.
            SharedPreferencesUtils.saveString(this, "TENANTID", mOrgList.get(position).getId());
            index = position;
            orgName = mOrgList.get(position).getName();

            // The popup stays open until reply 30 succeeds.
            mPresenter.updateOrg(mOrgList.get(position).getId(), 30);

            isOpen = true;
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_sppiner);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            mTvName.setCompoundDrawables(null, null, drawable1, null);
        });


    }

    /**
     * Builds the welcome text with two blue clickable titles. The first sets Constants.TYPE to 0
     * and the second to 1, and each then opens AgreementActivity.
     */
    private SpannableStringBuilder setDialogTv() {

        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        mBuilder.append("欢迎使用E维SaaSAPP！\n" +
                "\t\t\t\t我们非常重视您的隐私保护和个人保护，所以特别提示您在使用E维SaaSAPP前仔细阅读并确认");

        SpannableString spannableString1 = new SpannableString("《用户注册协议》");
        // The span covers the whole bracketed title, so the full title is the tap target.
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Constants.TYPE = 0;
                startActivity(new Intent(HomeActivity.this, AgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        }, 0, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBuilder.append(spannableString1);

        mBuilder.append("和");

        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Constants.TYPE = 1;
                startActivity(new Intent(HomeActivity.this, AgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBuilder.append(spannableString2);

        mBuilder.append("全部条款，您同意并接受全部条款后再开始使用我们的服务。我们将严格按照政策使用与保护好您的个人信息，为您提供更好的服务，感谢您的信任。");
        return mBuilder;
    }

    /**
     * Confirm stores first = 1, so initData skips this dialog from then on. Cancel only closes it,
     * so it returns on the next initData.
     */
    private void showFirstDialog(SpannableStringBuilder builder) {
        new DialogChoiceHint(this)
                .setCancleOnTouchOut(false)
                .setContent(builder)
                .setEnsureText("同意")
                .setCancleText("取消")
                .setDialogLister(new DialogChoiceHint.Lister() {
                    @Override
                    public void onConfirm(DialogChoiceHint dialog) {
                        SharedPreferencesUtils.saveInt(HomeActivity.this, "first", 1);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancle(DialogChoiceHint dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent carrying a true exist extra logs the user out the same way as an
        // expired-session reply and opens the login screen.
        if (intent != null && intent.getBooleanExtra("exist", false)) {

            SharedPreferencesUtils.removeString(this, "USERINFO");
            SharedPreferencesUtils.removeString(this, "TENANTID");
            SharedPreferencesUtils.removeString(this, "HEADIMG");

            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            finish();
        }
    }
}
