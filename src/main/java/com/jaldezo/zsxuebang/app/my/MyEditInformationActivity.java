/*
 * Shows the stored user's avatar, nickname, sex and birthday and lets each be changed. Every
 * change takes one path: an update method copies the stored info into pendingUserInfo with one
 * field changed, and postUserInfo sends only that non-empty field to /account/set-user-info. Only
 * when that request succeeds is the copy saved and made the new userInfo. A new avatar first goes
 * through uploadHead, whose returned URL then enters updateHeadImage. Nickname edits come back
 * from EditNameActivity through onActivityResult under request code 10005.
 */
package com.jaldezo.zsxuebang.app.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.dialog.DatePickerDialog;
import com.galrarix.lib.base.dialog.OnDateSetListener;
import com.galrarix.lib.base.image.compress.ImageCompressor;
import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.unit.RCDateUtil;
import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.RCPhotoChooseUtil;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.my.BeanPostHead;
import com.jaldezo.zsxuebang.app.bean.my.BeanPostUserBasic;
import com.jaldezo.zsxuebang.app.my.dialog.ActionSheetDialog;
import com.jaldezo.zsxuebang.support.Base64Image;
import com.jaldezo.zsxuebang.support.CommonUtils;
import com.jaldezo.zsxuebang.manger.BaseActivity;
import com.jaldezo.zsxuebang.user.UserInfo;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MyEditInformationActivity extends BaseActivity {

  @BindView(R.id.activity_my_edit_head_iv)
  CircleImageView activityMyEditHeadIv;

  @BindView(R.id.activity_my_edit_head_rl)
  RelativeLayout activityMyEditHeadRl;

  @BindView(R.id.activity_my_edit_head_next)
  ImageView activityMyEditHeadNext;

  @BindView(R.id.activity_my_edit_name_text)
  TextView activityMyEditNameText;

  @BindView(R.id.activity_my_edit_my_name_et)
  TextView activityMyEditMyNameEt;

  @BindView(R.id.activity_my_edit_name_next)
  ImageView activityMyEditNameNext;

  @BindView(R.id.activity_my_edit_name_rl)
  RelativeLayout activityMyEditNameRl;

  @BindView(R.id.activity_my_edit_sex_et)
  TextView activityMyEditSexEt;

  @BindView(R.id.activity_my_edit_my_sex_rl)
  RelativeLayout activityMyEditMySexRl;

  @BindView(R.id.activity_my_edit_birthday_next)
  TextView activityMyEditBirthdayNext;

  @BindView(R.id.activity_my_edit_birthday_rl)
  RelativeLayout activityMyEditBirthdayRl;

  /**
   * Profile shown on screen; it is replaced only when a post succeeds, and if it is null initView
   * wires no row at all.
   */
  private UserInfo userInfo;
  /**
   * Local path of the image last picked for the avatar; stays empty until the chooser returns at
   * least one path.
   */
  private String headPath = "";
  /**
   * URL returned by the upload endpoint for the new avatar.
   */
  private String headUrl = "";
  /**
   * Created on the first birthday tap and reused afterwards, so its starting value is the birthday
   * as it was at that first tap.
   */
  private DatePickerDialog birthdayPicker;
  /**
   * Copy holding the changed field while its post is in flight; each update method replaces it,
   * and onSuccess saves whatever copy it holds at that moment.
   */
  private UserInfo pendingUserInfo;

  /**
   * Launches this screen with no extras.
   */
  public static void start(Context context) {
    Intent start = new Intent(context, MyEditInformationActivity.class);
    context.startActivity(start);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_edit_information);
    ButterKnife.bind(this);
    mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.edit_information));
    // Loaded before initView because every row and listener there reads userInfo.
    userInfo = UserInfoStore.loadUserInfo();

    initView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored, so backing out of the name editor changes nothing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // 修改姓名
      case 10005:
        // The name is applied only if it is non-empty and differs from the current nickname; e.g.
        // current "Li" and returned "Li" sends no request.
        if(data.hasExtra("user_name")){
          String user_name = data.getStringExtra("user_name");
          if(!user_name.equals(userInfo.getNickname())&&!user_name.equals("")){
            // The label changes before the server answers, so after a failed post it shows the new
            // name while userInfo keeps the old one.
            activityMyEditMyNameEt.setText(user_name);
            updateNickname(user_name);
          }
        }
    }
  }

  /**
   * Fills each row from userInfo and wires its click handler.
   */
  private void initView() {
    if (userInfo != null) {
      RCImageShow.loadUrl(userInfo.getHeadImgUrl(),activityMyEditHeadIv,1);
      activityMyEditHeadRl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new RCPhotoChooseUtil(mContext).goChooseHead(new RCPhotoChooseUtil.ChooseAlbumListener() {
            @Override
            public void over(List<String> list) {
              // Only the first chosen path is used; a null or empty list leaves the avatar
              // unchanged.
              if (list != null && list.size() > 0) {
                headPath = list.get(0);
                uploadHead(headPath);
              }
            }
          });
        }
      });
      activityMyEditMyNameEt.setText(userInfo.getNickname());
      activityMyEditNameRl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v){
          Intent intent = new Intent(mContext,EditNameActivity.class);
          // The current nickname goes along so the editor can start from it; its result returns
          // through onActivityResult under 10005.
          intent.putExtra("user_name",userInfo.getNickname());
          startActivityForResult(intent,10005);

        }
      });
      // A sex value other than 1 or 2 leaves the label as laid out.
      if (userInfo.getSex() == 2) {
        activityMyEditSexEt.setText(getString(R.string.woman));
      } else if (userInfo.getSex() == 1) {
        activityMyEditSexEt.setText(getString(R.string.man));
      }
      activityMyEditMySexRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              new ActionSheetDialog(MyEditInformationActivity.this, new String[]{"女", "男"}, new ActionSheetDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                  // The sheet position is compared directly with the stored sex and passed on as
                  // the new value, so choosing the stored value sends nothing.
                  if (position != userInfo.getSex()) {
                    if (position == 2) {
                      activityMyEditSexEt.setText(getString(R.string.woman));
                    } else if (position == 1) {
                      activityMyEditSexEt.setText(getString(R.string.man));
                    }
                    updateSex(position);
                  }
                }
              }).show();
            }
          }
      );
      // A birthday of 0 or less shows as empty text; otherwise the timestamp is formatted as
      // yyyy-MM-dd.
      activityMyEditBirthdayNext.setText(userInfo.getBirthday() > 0 ? CommonUtils.formatTimestamp(userInfo.getBirthday(), "yyyy-MM-dd") : "");
      activityMyEditBirthdayRl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (birthdayPicker == null) {
            birthdayPicker = new DatePickerDialog(mContext, userInfo.getBirthday()+"", new OnDateSetListener() {
              @Override
              public void onDateSet(String time) {
                // The picked string is compared with the stored birthday as text; only a different
                // value is shown and posted, converted through CommonUtils.parseTimestamp with the
                // yyyyMMdd pattern.
                if (!time.equals(userInfo.getBirthday()+"")) {
                  activityMyEditBirthdayNext.setText(RCDateUtil.formatTime(time, "yyyy-MM-dd"));
                  updateBirthday(CommonUtils.parseTimestamp(Long.parseLong(time), "yyyyMMdd") + "");
                }
                // Dismissed whether or not the date changed.
                birthdayPicker.dismiss();
              }

            }, 37121);
          }
          birthdayPicker.show();
        }
      });
    }
  }

  /**
   * A negative value is dropped before any copy is made or request sent.
   */
  private void updateSex(int newSex) {
    if (newSex < 0) {
      return;
    }
    // pendingUserInfo is a fresh copy of the stored info, so a refused change never reaches
    // userInfo.
    pendingUserInfo = UserInfoStore.loadUserInfo();
    pendingUserInfo.setSex(newSex);
    postUserInfo("", "", newSex + "", "");
  }

  /**
   * An empty URL sends nothing.
   */
  private void updateHeadImage(String headUrl) {
    if (headUrl.equals("")) {
      return;
    }
    pendingUserInfo = UserInfoStore.loadUserInfo();
    pendingUserInfo.setHeadImgUrl(headUrl);
    postUserInfo("", headUrl, "", "");
  }

  /**
   * The string must hold a whole number, since Long.parseLong reads it into the copy; an empty
   * string sends nothing.
   */
  private void updateBirthday(String timeString) {
    if (timeString.equals("")) {
      return;
    }
    pendingUserInfo = UserInfoStore.loadUserInfo();
    pendingUserInfo.setBirthday(Long.parseLong(timeString));
    postUserInfo("", "", "", timeString);
  }

  private void updateNickname(String content) {
    if (content.equals("")) {
      return;
    }
    pendingUserInfo = UserInfoStore.loadUserInfo();
    pendingUserInfo.setNickname(content);
    postUserInfo(content, "", "", "");
  }

  /**
   * Builds one request holding only the non-empty arguments; each caller passes exactly one.
   * sendMessage(1) before the request is matched by sendMessage(0) in both callbacks.
   */
  private void postUserInfo(final String name, final String head_img, final String sex, final String birthday) {
    mRcHandler.sendMessage(1);
    BeanPostUserBasic bean = new BeanPostUserBasic();
    bean.setActionName("/account/set-user-info");
    if(!name.equals("")){
      bean.setNickname(name);
    }
    if(!head_img.equals("")){
      bean.setHead_img(head_img);
    }
    if(!sex.equals("")){
      bean.setSex(sex);
    }
    if(!birthday.equals("")){
      bean.setBirthday(birthday);
    }

    ApiClient.request(mContext, bean, 1, new ApiCallback() {
      @Override
      public void onFailure(String message, int code) {
        // On failure pendingUserInfo is neither saved nor applied, so userInfo keeps its values,
        // though labels already set stay changed.
        mRcHandler.sendMessage(0);
      }

      @Override
      public void onSuccess(JSONObject response) {
        // Saving first, then swapping, leaves the stored info and userInfo holding the same copy.
        UserInfoStore.saveUserInfo(pendingUserInfo);
        userInfo = pendingUserInfo;
        mRcHandler.sendMessage(0);
      }
    });
  }

  /**
   * Compresses the picked image and sends it as a Base64 data URI to /file/upload; a successful
   * upload triggers a second request through updateHeadImage.
   */
  private void uploadHead(String imagePath) {
    mRcHandler.sendMessage(1);
      BeanPostHead bean = new BeanPostHead();
      bean.setActionName("/file/upload");
      String compressedPath = ImageCompressor.compress(new File(imagePath).getAbsolutePath(), 0);
      bean.setFile(Base64Image.toDataUri(compressedPath));
    ApiClient.request(mContext, bean, 1, new ApiCallback() {
      @Override
      public void onFailure(String message, int code) {
        mRcHandler.sendMessage(0);
        RCToast.Center(mContext, getString(R.string.upload_image_error), false);
      }

      @Override
      public void onSuccess(JSONObject response) {
        mRcHandler.sendMessage(0);
        // Only a body code of 200 counts; any other code reaches onSuccess yet gives no toast and
        // no update.
        if (response.optInt("code") == 200) {
          JSONObject data = response.optJSONObject("data");
          RCToast.Center(mContext, "上传成功", false);
          RCImageShow.loadFilethumbnail(data.optString("url"),activityMyEditHeadIv);
          headUrl = data.optString("url");
          updateHeadImage(headUrl);
        }
      }
    });
  }
}
