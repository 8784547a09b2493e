/*
 * Second registration screen: the user supplies a photo of an ID card, the server reads the card
 * number from it, and the account is then registered. Tapping idImage calls imagePopup.
 * onActivityResult takes the gallery or camera result, stores the file in imageCard and its path
 * in imageData, shows it in idImage, and calls cardImag. cardImag posts the photo to checkIDCard
 * and, on errcode 200, stores the returned number in idCard. completeButton needs imageCard set
 * and idCard in ID card form; it then posts register with the card image, a head image path and
 * profile values taken from this screen's Intent extras, and on success opens
 * LoginWasSuccessfulActivity and calls MyApplication's exit.
 */
package com.ixderel.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.RegexUtils;
import com.ixderel.application.MyApplication;
import com.ixderel.carrental.BaseActivity;
import com.ixderel.carrental.R;
import com.ixderel.fragment.own.ImageUtils;
import com.ixderel.tool.LoadingDialog;
import com.ixderel.tool.ToolCallBack;
import com.ixderel.util.OkHttpClientManager;
import com.ixderel.util.User;
import com.ixderel.util.UserCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class RealNameAuthenticationActivity extends BaseActivity {

    @Bind(R.id.idcard)TextView id_card;
    //头上按钮
    @Bind(R.id.completeButton)Button completeButton;
    @Bind(R.id.text_return_to_login)TextView textReturnToLogin;
    //手机注册
    EditText password;      //输入密码
    EditText accountNumber;  //输入账号
    //个人信息
    EditText nickname;      //昵称
    TextView gender;        //性别选择
    EditText age;           //年龄
    //图片选择
    @Bind(R.id.idImage)ImageView idImage;
    /**
     * Image file sent both to checkIDCard and as cardImg on register; completeButton shows the
     * upload prompt while it is still null.
     */
    File imageCard;
    //等待条界面
    @Bind(R.id.ll_progress)LinearLayout llProgress;
    LoadingDialog dialog;
    @Bind(R.id.activity_real_name_authentication)LinearLayout layoutPhoto;
    //UpLoad  上传所用
    HashMap<String,String> hashMap;
    HashMap<String,String> imageMap;
    String age_text;
    String nickname_text;
    String account_number;
    String imagePath;
    String verification_code;
    String gender_text;
    String password_edit;
    /**
     * Filled only from a successful checkIDCard response, and cleared when another photo is sent
     * for checking. The ID format check on completeButton
     * reads this value, not anything the user typed.
     */
    String idCard;
    /**
     * Path string for the card image, sent to checkIDCard alongside imageCard; register derives
     * the cardImg name from it with imageName.
     */
    String imageData;
    /**
     * Only the gallery branch sets this, and onDestroy recycles it.
     */
    Bitmap photoBmp = null;
    int num = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        setTit("实名认证");
        hashMap = new HashMap<String,String>();
        imageMap = new HashMap<String,String>();
        dialog = new LoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot returns here before either branch touches data or the camera
        // URI, so imageCard, imageData and idCard keep their earlier values.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // 相册选择
            case 5002:
                // When the gallery returns no URI, nothing changes and no check request is sent.
                Uri mImageCaptureUri = data.getData();
                // 返回的Uri不为空时，那么图片信息数据都会在Uri中获得
                if (mImageCaptureUri != null) {
                    try {
                        photoBmp = getBitmapFormUri(RealNameAuthenticationActivity.this, mImageCaptureUri);
                        // The bitmap is also inserted into the media store, so imageData can be
                        // resolved from the returned content URL. When the store can't take it,
                        // imageData is the saved copy's path, as in the camera branch.
                        String imgURL = MediaStore.Images.Media.insertImage(getContentResolver(), photoBmp, null, null);
                        // saveImage writes the decoded bitmap to a file, and that saved copy is
                        // the file that gets uploaded.
                        imageCard = saveImage(photoBmp);
                        idImage.setImageBitmap(photoBmp);
                        imageData = imgURL == null ? String.valueOf(imageCard) : ImageUtils.uriToRealPath(this, Uri.parse(imgURL));
                        cardImag();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Prompt("图片读取失败");
                    }
                }
                break;
            // 拍照
            case 5001:
                // The photo's path comes from the static ImageUtils.imageUriFromCamera, and
                // compressBmpToFile turns it into the file that is uploaded and shown.
                String Photograph = ImageUtils.uriToRealPath(this, ImageUtils.imageUriFromCamera);
                imageCard = ToolCallBack.compressBmpToFile(Photograph,imageName(Photograph));
                // String.valueOf on a File gives its path, so imageData names the compressed file.
                imageData=String.valueOf(imageCard);
                idImage.setImageURI(Uri.fromFile(ToolCallBack.compressBmpToFile(Photograph,imageName(Photograph))));
                cardImag();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the gallery bitmap shown in idImage once the activity is gone; the
        // null check covers the camera branch and the case where no image was chosen.
        if (photoBmp != null && !photoBmp.isRecycled()) {
            photoBmp.recycle();
            photoBmp = null;
        }
    }

//图片请求
    private void cardImag(){
        // Clearing first means that if this check fails or returns another errcode, idCard stays
        // null. completeButton then shows the unrecognised-number toast instead of registering
        // with a number from an earlier photo.
        idCard = null;
        // Shown on the calling thread before the worker starts; both callbacks dismiss it.
        dialog.show();

        // The request is started from a new thread, and an exception thrown by postCard itself is
        // only printed.
        Thread t = new Thread(){
            @Override
            public void run() {
                try {
                    OkHttpClientManager.getInstance(RealNameAuthenticationActivity.this).postCard(
                            "IDCard", imageCard, imageData, "/rcarInter/user/checkIDCard", new UserCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Prompt("请检查网络");
                                    dialog.dismiss();
                                }
                                @Override
                                public void onResponse(User response, int id) {
                                    dialog.dismiss();
                                    // == compares string references, so the equals call is what
                                    // accepts a "200" errcode.
                                    if (response.errcode.toString() == "200"||response.errcode.equals("200")){
                                        // The card number read by the server becomes idCard, the
                                        // value completeButton checks and sends as card.
                                        idCard=response.data.num.toString();
                                        // The server message is shown whatever isNotEmpty returns.
                                        if(ToolCallBack.getInstance(RealNameAuthenticationActivity.this).isNotEmpty(response.data.num) ){
                                            Prompt(response.errmsg);
                                        }else{
                                            Prompt(response.errmsg);
                                        }
                                    }else{
                                        Prompt(response.errmsg);
                                    }
                                }
                            }
                    );
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }
    @OnClick({R.id.idImage, R.id.completeButton,R.id.text_return_to_login}) public void onClick(View view) {
        switch (view.getId()) {
//            上传身份证图片
            case R.id.idImage:
                num  = imagePopup(layoutPhoto);
                break;
//            确认输入内容
            case R.id.completeButton:
                // Registers this activity with MyApplication before exit() may be called in the
                // register success branch.
                MyApplication.getInstance().addActivity(this);
                Random r = new Random();
                r.nextInt(9);
                // Checks run in order: a photo first, then a recognised number, then the file
                // still on disk. A missing file at that last step sends nothing and shows no
                // message.
                if(imageCard == null) {
                    Toast.makeText(RealNameAuthenticationActivity.this,"请上传身份证照片",Toast.LENGTH_LONG).show();
                }else if (RegexUtils.isIDCard15(idCard) || RegexUtils.isIDCard18(idCard)) {
                    File idcardfile = imageCard;
                    if (idcardfile.exists()) {
                        Intent intent = getIntent();
                        // The head image path and profile values come from this screen's Intent
                        // extras, not from the unbound EditText fields declared above. The extra
                        // names accountNumber, passwordEdit and verificationCodeEdit are the ones
                        // RegisterActivity puts on its own Intent.
                        imagePath = intent.getStringExtra("imagepath");
                        File imagefile = new File(imagePath);
                        age_text = intent.getStringExtra("ageText");
                        nickname_text = getIntent().getStringExtra("nicknameText");
                        account_number = getIntent().getStringExtra("accountNumber");
                        gender_text = getIntent().getStringExtra("genderText");
                        password_edit = getIntent().getStringExtra("passwordEdit");
                        verification_code = getIntent().getStringExtra("verificationCodeEdit");

                        // These are the form fields of the register request: card is the checked
                        // number and phone is the account number from the extras.
                        hashMap.put("age", age_text);
                        hashMap.put("card", idCard);
                        hashMap.put("nickname", nickname_text);
                        hashMap.put("phone", account_number);
                        hashMap.put("sex", gender_text);
                        hashMap.put("code", verification_code);
                        hashMap.put("userpass", password_edit);
//                        图片上传
                        OkHttpClientManager.getInstance(this).postUserInfo(
                                "headImg", imagefile, imageName(imagePath),
                                "cardImg", idcardfile, imageName(imageData),
                                "/rcarInter/user/register", hashMap,
                                new UserCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Prompt("请检查网络");
                                    }

                                    @Override
                                    public void onResponse(User response, int id) {
                                        // On errcode 200 the success screen opens, the server
                                        // message is shown and MyApplication's exit is called; any
                                        // other code only shows the message.
                                        if (response.errcode == "200" || response.errcode.equals("200")) {
                                            Jump(LoginWasSuccessfulActivity.class);
                                            ToolCallBack.getInstance(RealNameAuthenticationActivity.this).Prompt(response.errmsg);
                                            MyApplication.getInstance().exit();

                                        } else {
                                            ToolCallBack.getInstance(RealNameAuthenticationActivity.this).Prompt(response.errmsg);
                                        }
                                    }
                                }
                        );
                    }
                }else{
                    Toast.makeText(RealNameAuthenticationActivity.this, "身份证号未识别", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.text_return_to_login:
                // Returning to login opens SignInActivity first, then registers this activity and
                // calls exit.
                Jump(SignInActivity.class);
                MyApplication.getInstance().addActivity(this);
                MyApplication.getInstance().exit();
                break;
        }
    }

}
