/*
 * Collects a new user's avatar, nickname, age and gender, then sends them on to
 * RealNameAuthenticationActivity together with the account, password and verification code
 * received from the previous screen. Tapping the avatar calls imagePopup. Image results return
 * through onActivityResult: 5001 is a camera photo that is compressed and then cropped, 5002 is a
 * gallery image stored in the media store and then cropped, and 5003 is the crop result, which is
 * shown as the avatar and recorded in imagePath. Gender comes from a popup that writes genderText
 * and boolSex. The next step needs an existing avatar file, a nickname and an age.
 */
package com.ixderel.login;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderel.application.MyApplication;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.fragment.own.ImageUtils;
import com.ixderel.fragment.own.Image_Deletion;
import com.ixderel.tool.ToolCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

public class PersonalInformationActivity extends BaseActivity {


    @Bind(R.id.headPortraitImage)
    CircleImageView headPortraitImage;
    @Bind(R.id.genderText)
    TextView genderText;
    @Bind(R.id.nextStepButton_personal)
    Button nextStepButtonPersonal;
    @Bind(R.id.textReturnTo_login)
    TextView textReturnToLogin;
    @Bind(R.id.nicknameText)
    EditText nicknameText;
    @Bind(R.id.ageText)
    EditText ageText;
    @Bind(R.id.GenderImage)
    ImageView GenderImage;
    @Bind(R.id.layout_photo)
    LinearLayout layoutPhoto;
    /* 性别按钮 */
    View myView;
    /**
     * Gender choice: 0 means none yet, 1 male and 2 female. The popup listeners set it, and
     * GenderImage reads it to mark the earlier choice when the popup reopens.
     */
    int boolSex = 0;
    /* popupwindown */
    PopupWindow myPopup;
    ImageView image_man;
    ImageView image_wuman;
    @Bind(R.id.textView3)
    TextView textView3;

    /**
     * Holds the bitmap decoded from a gallery pick, so onDestroy can recycle it.
     */
    Bitmap photoBmp = null;
    File screenshot;
    Uri uriShear;

    String account_number;  //账号
    String password;  // 密码
    String verification_code; //验证码
    String gender, age, nickname; //性别  年龄  名字
    /**
     * Stores the value imagePopup returns; case 5003 deletes the camera original when it is 1.
     */
    int num = 0;
    /**
     * Real path of the cropped avatar. It stays null until a crop result arrives, and the
     * next-step button is refused while it is null.
     */
    String imagePath;

    EditText accountEdittext;
    EditText passwordEdittext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        setTit("个人信息");
        accountEdittext=(EditText)findViewById(R.id.accountNumber);
        passwordEdittext=(EditText)findViewById(R.id.passwordEdit_zc);
        // Extras from the previous screen. They are null if absent and are passed on unchanged in
        // personalInformation.
        account_number = getIntent().getStringExtra("accountNumber");
        password = getIntent().getStringExtra("passwordEdit");
        verification_code = getIntent().getStringExtra("verificationCodeEdit");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen changes nothing.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 5001:

                    // 照相所存路徑
                    if (ImageUtils.imageUriFromCamera != null) {
                        //返回unitl路徑
                        String Photograph=ImageUtils.uriToRealPath(this, ImageUtils.imageUriFromCamera);
                        //截取名字
                        String imageName=imageName(Photograph);
                        //压缩尺寸并且返回fail对象的名称
                        screenshot=ToolCallBack.compressBmpToFile(Photograph, imageName);
                        // Cropping starts from the compressed copy, not from the camera original.
                        ImageUtils.cropImage(this, Uri.fromFile(screenshot));
                    }
                    break;

                case 5002:
                    // For a non-cancelled gallery result, data is used without a null check.
                    Uri selectedImag = data.getData();
                    if (selectedImag != null) {
                        try {
                            // The decoded bitmap is kept in photoBmp so onDestroy can recycle it;
                            // a read failure is caught below and shows a message instead.
                            photoBmp = getBitmapFormUri(this, selectedImag);
                            ContentResolver cr = this.getContentResolver();
                            // The gallery bitmap is stored in the media store so cropping receives
                            // a content Uri; insertImage gives null when the store can't take it.
                            String imgURL = MediaStore.Images.Media.insertImage(cr,
                                    photoBmp, null, null);
                            Uri uri = imgURL == null ? null : Uri.parse(imgURL);
                            if (uri != null) {
                                ImageUtils.cropImage(this, uri);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Prompt("图片读取失败");
                        }
                    }
                    break;
                case 5003:
                    //参数为1的时候是拍照
                    if (num == 1) {

                        // After a camera crop, the original photo file is removed through its real
                        // path.
                        String path = ImageUtils.uriToRealPath(this, ImageUtils.imageUriFromCamera);
                        File file = new File(path);
                        Image_Deletion.Delete_Img(this, file);
                    }

                    // Without a crop Uri, the avatar and imagePath keep their earlier values.
                    if (ImageUtils.cropImageUri != null) {
                        headPortraitImage.setImageURI(ImageUtils.cropImageUri);
                        imagePath = ImageUtils.uriToRealPath(this, ImageUtils
                                .cropImageUri);
                    }
                    break;

                default:
                    break;

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recycled check keeps recycle from running twice on a bitmap that was already
        // released.
        if (photoBmp != null && !photoBmp.isRecycled()) {
            photoBmp.recycle();
            photoBmp = null;
        }
    }

    @OnClick({R.id.textReturnTo_login, R.id.nextStepButton_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textReturnTo_login://返回登录
                // The activity is registered with MyApplication before exit() is called, after the
                // jump to the sign-in screen.
                MyApplication.getInstance().addActivity(this);
                Jump(SignInActivity.class);
                MyApplication.getInstance().exit();
                break;
            case R.id.nextStepButton_personal://下一步1
                // With no avatar, a toast asks for one. If the avatar file has vanished, the
                // button does nothing and also skips the addActivity call below.
                if (imagePath != null) {
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        break;
                    }
                    // These fields are what get sent on as extras; personalInformation reads
                    // nickname and age from the views again for its checks.
                    gender = genderText.getText().toString();
                    age = ageText.getText().toString();
                    nickname = nicknameText.getText().toString();
                    personalInformation();
                } else {
                    Toast.makeText(this, "请上传头像", Toast.LENGTH_LONG).show();
                }
                MyApplication.getInstance().addActivity(this);
                break;

            case R.id.nicknameText:
                nicknameText.setText(nicknameText.getText().length());
                nicknameText.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * 个人信息界面判断及跳转；
     */
    public void personalInformation() {
        String nickname = nicknameText.getText().toString();
        String age_text = ageText.getText().toString();

        // Nickname is checked first and then age, with one toast per click. Gender is not checked,
        // so whatever genderText shows is sent on.
        if (nickname.length() == 0) {
            Toast.makeText(this, "请设置昵称", Toast.LENGTH_LONG).show();
        } else if (age_text.length() == 0) {
            Toast.makeText(this, "请设置年龄", Toast.LENGTH_LONG).show();
        }else {
            // The account, password and code keys match the ones init reads, so the next screen
            // can read them back the same way.
            Intent intent = new Intent(this, RealNameAuthenticationActivity.class);
            intent.putExtra("imagepath",imagePath);
            intent.putExtra("accountNumber", account_number);
            intent.putExtra("passwordEdit", password);
            intent.putExtra("verificationCodeEdit", verification_code);
            intent.putExtra("genderText", gender);
            intent.putExtra("ageText", age);
            intent.putExtra("nicknameText", nickname);
            startActivity(intent);
            MyApplication.getInstance().addActivity(this);
        }
    }

    /**
     * 性别选择
     */
    @OnClick(R.id.GenderImage)
    public void GenderImage(View v) {
        // Each call inflates a new popup view and builds a new PopupWindow, so the option icons
        // and their listeners belong to this popup only.
        myView = LayoutInflater.from(this).inflate(
                R.layout.popup_sex, null);
        image_man = (ImageView) myView.findViewById(R.id.image_man);
        image_wuman = (ImageView) myView.findViewById(R.id.image_wuman);
        // Marks the earlier choice so a reopened popup shows the current gender; when boolSex is
        // 0, neither icon is changed.
        if (boolSex == 1) {
            logMan();
        } else if (boolSex == 2) {
            logWuman();
        }
        myPopup = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        myPopup.update();
        myPopup.setFocusable(true);// 取得焦点
        myPopup.setTouchable(true);
        // Setting a background drawable on a focusable popup lets a touch outside it dismiss it.
        myPopup.setBackgroundDrawable(new BitmapDrawable());

        // A PopupWindow made just above is not yet showing, so the else branch shows it in the
        // centre of the anchor's window.
        if (myPopup.isShowing()) {
            myPopup.dismiss();
        } else {
            myPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
        //点击男
        image_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons and text update first, the popup closes, and then boolSex records the
                // choice for the next time the popup opens.
                logMan();
                myPopup.dismiss();
                if (boolSex != 1) {
                    boolSex = 1;
                }
            }
        });
        //点击女
        image_wuman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logWuman();
                myPopup.dismiss();
                if (boolSex != 2) {
                    boolSex = 2;
                }
            }
        });
    }

    /**
     * 头像选择
     */
    @OnClick(R.id.headPortraitImage)
    public void headPortraitImage() {
        // The return value is kept so the crop result can tell whether the image came from the
        // camera.
        num = imagePopup(layoutPhoto);
    }

    /**
     * 设置为女
     **/
    public void logWuman() {
        // Uses the option icons from the latest popup, so this only works after GenderImage has
        // inflated them.
        image_wuman.setImageResource(R.drawable.login_register_ckselct);
        image_man.setImageResource(R.drawable.login_register_ck);
        genderText.setText("女");
    }

    /**
     * 设置为男
     */
    public void logMan() {
        // Mirror of logWuman: it marks the male icon as selected, clears the female one and writes
        // "男" into genderText.
        image_man.setImageResource(R.drawable.login_register_ckselct);
        image_wuman.setImageResource(R.drawable.login_register_ck);
        genderText.setText("男");
    }

}
