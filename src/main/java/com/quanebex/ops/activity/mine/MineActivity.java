/*
 * Drives the profile screen through MinePresenter with numbered requests whose results all arrive
 * in onSuccess(int, Object). Loading starts requests 10 and 20, and a non-empty organization list
 * chains into 30. Choosing an organization sends 40, and a new head picture runs 50 (upload) and
 * then 60 (save path). The current tenant id and head picture path live in SharedPreferences under
 * TENANTID and HEADIMG, which this screen both reads and writes.
 */
package com.quanebex.ops.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quanebex.ops.R;
import com.quanebex.ops.activity.home.HomeActivity;
import com.quanebex.ops.adapter.MineOrgAdapter;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.base.BaseResult;
import com.quanebex.ops.bean.OrgBean;
import com.quanebex.ops.bean.UserInfoBean;
import com.quanebex.ops.http.APIService;
import com.quanebex.ops.presenter.MinePresenter;
import com.quanebex.ops.utils.MyToast;
import com.quanebex.ops.utils.ProgressDialog;
import com.quanebex.ops.utils.SharedPreferencesUtils;
import com.quanebex.ops.widget.CameraDialogChooseInterface;
import com.quanebex.ops.widget.DialogChoice;
import com.quanebex.ops.widget.DialogOutlogin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * 我的：用户信息、切换机构、更换头像、修改密码、退出登录。
 * Request codes: 10 user info, 20 organization list, 30 current organization, 40 switch,
 * 50 upload, 60 head image update, 70 logout.
 */
public class MineActivity extends BaseActivity<MinePresenter> implements CameraDialogChooseInterface {

    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_org)
    TextView mTvOrg;

    /**
     * Replaced by request 20's result; it starts empty, so tv_org clicks before then do nothing.
     */
    private List<OrgBean> mOrgList = new ArrayList<>();
    /**
     * Position in mOrgList of the current organization. It is set by request 30 or by a pick in
     * the popup, and it is passed to the adapter.
     */
    private int index;
    /**
     * Name of the organization picked in the popup; request 40 shows it on success.
     */
    private String orgName;
    /**
     * Path returned by upload 50; it is held until request 60 succeeds and is then persisted as
     * HEADIMG.
     */
    private String headimg;
    /**
     * Latest organization popup; request 40 dismisses it if it is still showing.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void initView() {
        // Created here because BaseActivity calls initView before initData, which issues the first
        // requests.
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Requests 10 and 20 are independent; request 30 is issued only from 20's result.
        mPresenter.getUserInfo(10);
        mPresenter.getOrgList(20);
        // Draws the cached head path at once instead of waiting for request 10.
        showHead();
    }

    private void showHead() {
        // The URL is HeadHost plus the saved path; the default icon shows while loading and if the
        // load fails.
        Glide.with(this)
                .load(APIService.HeadHost + SharedPreferencesUtils.getString(this, "HEADIMG"))
                .error(R.mipmap.icon_def_head)
                .placeholder(R.mipmap.icon_def_head)
                .into(mImgHead);
    }

    @Override
    public void onSuccess(int what, Object data) {
        // Every result is treated as a BaseResult; a failure from any request is toasted with the
        // server's message text.
        BaseResult response = (BaseResult) data;
        if (!response.isSuccess()) {
            hideLoading();
            MyToast.show(this, response.getMessage().getMessage());
            if (what == 40) {
                // A refused switch: the server's current organization is read again (request 30),
                // which puts TENANTID and index back.
                mPresenter.getNewOrgInfo(mOrgList.get(0).getId(), 30);
            }
            return;
        }
        switch (what) {
            case 10:
                UserInfoBean userInfo = (UserInfoBean) response.getData();
                mTvName.setText(userInfo.getName());
                mTvPhone.setText(userInfo.getPhone());
                break;
            case 20:
                // The list is replaced wholesale. An empty list skips request 30, which leaves the
                // tv_org text and index as they were.
                mOrgList = (List<OrgBean>) response.getData();
                if (mOrgList.size() > 0) {
                    mPresenter.getNewOrgInfo(mOrgList.get(0).getId(), 30);
                }
                break;
            case 30:
                String tenantId = (String) response.getData();
                SharedPreferencesUtils.saveString(this, "TENANTID", tenantId);
                // A tenant id absent from the list leaves the label and index unchanged. Example:
                // for ids [a, b] and tenant b, the label shows b's name and index becomes 1.
                for (int i = 0; i < mOrgList.size(); i++) {
                    if (tenantId.equals(mOrgList.get(i).getId())) {
                        mTvOrg.setText(mOrgList.get(i).getName());
                        index = i;
                        break;
                    }
                }
                break;
            case 40:
                // TENANTID and index were already updated when the item was clicked, so success
                // only has to close the popup and show orgName.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                mTvOrg.setText(orgName);
                break;
            case 50:
                // Request 60 reads this field, so upload 50 must finish first.
                headimg = (String) response.getData();
                Map<String, Object> map = new HashMap<>();
                map.put("headimg", headimg);
                mPresenter.alterHeadimg(getDataMap(map), 60);
                break;
            case 60:
                // HEADIMG is overwritten only after the server accepts the new path; showHead then
                // reloads from the new value.
                SharedPreferencesUtils.saveString(this, "HEADIMG", headimg);
                showHead();
                MyToast.show(this, "头像已更新");
                break;
            case 70:
                // HomeActivity (singleTask) receives "exist" in onNewIntent, clears the session
                // and opens login.
                startActivity(new Intent(this, HomeActivity.class).putExtra("exist", true));
                finish();
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network or parsing errors get one generic toast, whatever the request code.
        MyToast.show(this, "请求出错啦");
    }

    @OnClick({R.id.img_back, R.id.img_head, R.id.tv_org, R.id.btn_alter_pass, R.id.btn_outlogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                new DialogChoice(this)
                        .setContent("更换头像")
                        .setEnsureText("拍照")
                        .setCancleText("从相册选择")
                        .setDialogLister(new DialogChoice.Lister() {
                            @Override
                            public void onConfirm(DialogChoice dialog) {
                                dialog.dismiss();
                                onCameraChoose(0);
                            }

                            @Override
                            public void onCancle(DialogChoice dialog) {
                                dialog.dismiss();
                                onCameraChoose(1);
                            }
                        })
                        .show();
                break;
            case R.id.tv_org:
                // Ignored until request 20 has produced a non-empty list.
                if (mOrgList.size() != 0) {
                    selectOrg();
                }
                break;
            case R.id.btn_alter_pass:
                startActivity(new Intent(this, AlterPassActivity.class));
                break;
            case R.id.btn_outlogin:
                new DialogOutlogin(this)
                        .setDialogLister(new DialogOutlogin.Lister() {
                            @Override
                            public void onConfirm(DialogOutlogin dialog) {
                                // The logout result arrives as code 70 in onSuccess.
                                mPresenter.outLogin(70);
                            }

                            @Override
                            public void onCancle(DialogOutlogin dialog) {
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 0 takes a photo with the camera, 1 picks one from the album.
     */
    @Override
    public void onCameraChoose(int position) {
        // Only the permission for the chosen source is requested: CAMERA for 0,
        // READ_EXTERNAL_STORAGE otherwise.
        XXPermissions.with(this)
                .permission(position == 0 ? Permission.CAMERA : Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (position == 0) {
                            // Codes 1 and 2 here are activity-result codes, separate from the
                            // presenter codes in onSuccess.
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                        } else {
                            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        MyToast.show(MineActivity.this, "您拒绝了权限申请，无法更换头像");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            byte[] bytes;
            // Only code 1 is treated as the camera; any other code, including 2, is read as a
            // content URI.
            if (requestCode == 1) {
                // The camera hands back a thumbnail bitmap in the "data" extra.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                bytes = out.toByteArray();
            } else {
                // Reads the whole picked file into memory; an IOException goes to the catch below.
                bytes = Okio.buffer(Okio.source(getContentResolver().openInputStream(data.getData()))).readByteArray();
            }
            // Both sources are sent labelled image/jpeg, under form field "file" with file name
            // head.jpg, although album files are not re-encoded.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
            mPresenter.uploadImg(MultipartBody.Part.createFormData("file", "head.jpg", body), 50);
        } catch (IOException e) {
            MyToast.show(this, "读取图片失败");
        }
    }

    private void selectOrg() {
        View view = getLayoutInflater().inflate(R.layout.popup_home_org, null);
        // The popup spans the screen width, is focusable (the final true) and is anchored under
        // tv_org.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAsDropDown(mTvOrg, 0, 0);

        RecyclerView recyclerView = view.findViewById(R.id.popup_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the current index along with the list.
        MineOrgAdapter adapter = new MineOrgAdapter(mOrgList, index);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {
            // TENANTID and index change before the server confirms. A refused 40 restores them
            // through onSuccess's failure branch, which re-reads request 30.
            SharedPreferencesUtils.saveString(this, "TENANTID", mOrgList.get(position).getId());
            index = position;
            orgName = mOrgList.get(position).getName();
            mPresenter.updateOrg(mOrgList.get(position).getId(), 40);
        });
    }

    @Override
    public int getView() {
        return R.layout.activity_mine;
    }

    @Override
    public void showLoading() {
        // The loading dialog is a shared instance that hideLoading dismisses.
        ProgressDialog.getInstance().showContent(this, "请稍等...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }
}
