/*
 * Builds the quote-result dialog and a chain of follow-up dialogs, each inflated from its own
 * layout and shown through ApplicationDialog.Builder. buildBjSucDialog fills in car details and
 * three prices, shows one of three panels chosen from stored preference flags, and sends its
 * buttons to other activities. buildJhEdDialog, buildTipDialog, buildApplyXyDialog and
 * buildApplySuccessDialog form a sequence: each confirm click opens the next dialog and then
 * dismisses the current one. The static isAgreeLck flag holds the state of the quote dialog's
 * agreement toggle and gates two of its buttons.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.EvaluatePriceBean;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.utils.SpannableUtil;
import com.lanvaza.car.view.activity.HappyCarPayActivity;
import com.lanvaza.car.view.activity.JhedActivity;
import com.lanvaza.car.view.activity.SignInActivity;
import com.lanvaza.car.view.activity.WebViewTitleActivity;

public class GetQuoteDialog {

    private Context mContext;

    /**
     * Agreement state of the quote dialog's toggle row. It is static, so every dialog built from
     * here shares it, and each buildBjSucDialog call resets it to false.
     */
    private static boolean isAgreeLck = false;

    //报价成功弹窗
    public static void buildBjSucDialog(EvaluatePriceBean.DataBean dataBean, Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bj_success, null);
        LinearLayout noLayout = view.findViewById(R.id.dialog_bj_no);
        LinearLayout lckXyLine = view.findViewById(R.id.dialog_bj_lck_xy_line);
        LinearLayout czdLayout = view.findViewById(R.id.dialog_bj_czd);
        LinearLayout lckLayout = view.findViewById(R.id.dialog_bj_lck);
        ImageView pic = view.findViewById(R.id.dialog_bj_pic);
        ImageView confirm_card = view.findViewById(R.id.bg_success_card_confirm);
        ImageView imgBjsucClose = view.findViewById(R.id.img_bjsuc_dialog_close);
        TextView name = view.findViewById(R.id.dialog_bj_name);
        TextView address = view.findViewById(R.id.dialog_bj_address);
        TextView num_one = view.findViewById(R.id.dialog_bj_num_one);
        TextView num_two = view.findViewById(R.id.dialog_bj_num_two);
        TextView num_three = view.findViewById(R.id.dialog_bj_num_three);
        RelativeLayout confirm = view.findViewById(R.id.dialog_bj_confirm);
        ImageView lck_iv = view.findViewById(R.id.dialog_bj_lck_iv);
        TextView lck_xy = view.findViewById(R.id.dialog_bj_lck_xy);
        // Glide loads the car image asynchronously, so the dialog may appear before the picture is
        // filled in.
        Glide.with(mContext).load(dataBean.getCarImgUrl()).into(pic);
        name.setText(dataBean.getCarName());
        address.setText(dataBean.getLocationName());
        // Each price is concatenated with the ten-thousand unit character, so a value printed as
        // 12.5 shows as "12.5万".
        num_one.setText(dataBean.getCarPriceBad() + "万");
        num_two.setText(dataBean.getCarPriceNormal() + "万");
        num_three.setText(dataBean.getCarPriceGood() + "万");
        ImageView confirm_hb = view.findViewById(R.id.bg_success_hb_confirm);
        // One panel is made visible. With isJhCzd false, the no-layout panel shows. With isJhCzd
        // true and isOpenLck false, the czd panel shows. With both true, the lck panel shows.
        if (!SPreferencesUtil.getInstance().isJhCzd()) {
            noLayout.setVisibility(View.VISIBLE);
        } else {
            if (SPreferencesUtil.getInstance().isJhCzd() && !SPreferencesUtil.getInstance().isOpenLck()) {
                czdLayout.setVisibility(View.VISIBLE);
            } else if (!SPreferencesUtil.getInstance().isJhCzd() && SPreferencesUtil.getInstance().isOpenLck()) {
                noLayout.setVisibility(View.VISIBLE);
            } else {
                lckLayout.setVisibility(View.VISIBLE);
            }
        }
        // Reset before showing so a fresh dialog starts unagreed even if an earlier one was
        // toggled on. The icon is not set here, so it shows whatever the layout declares until the
        // first toggle.
        isAgreeLck = false;
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        //查看乐车卡办理协议
        lck_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page URL comes from preferences and opens in the titled web view
                // activity.
                WebViewTitleActivity.goIntent(mContext, "乐车卡办理协议", SPreferencesUtil.getInstance().getHappyCarHandleH5Url());
            }
        });
        //乐车卡办理协议
        lckXyLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and the icon flip together, so the picture always matches the value the
                // buttons below check.
                isAgreeLck = !isAgreeLck;
                lck_iv.setImageResource(isAgreeLck ? R.mipmap.cicle_agree : R.mipmap.cicle_unagree);
            }
        });
        //关闭按钮
        imgBjsucClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
            }
        });
        //马上办卡
        confirm_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without agreement, the click only shows a toast and the dialog stays open.
                if (!isAgreeLck) {
                    ToastUtil.showToast(mContext, "请先同意协议");
                    return;
                }
                // The log call runs only after the agreement check passes, so blocked clicks are
                // not logged.
                AliLogUtil.setLog(mContext, "点击按钮", "报价成功弹窗", "免费办一张！", "免费办一张！");
                mContext.startActivity(new Intent(mContext, HappyCarPayActivity.class));
                mTipDialog.dismiss();
            }
        });
        //领红包
        confirm_hb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the card button, this one does nothing at all when the agreement is off:
                // no toast, no log, and the dialog stays open.
                if (isAgreeLck) {
                    AliLogUtil.setLog(mContext, "点击按钮", "报价成功弹窗", "立即领取", "立即领取");
                    mContext.startActivity(new Intent(mContext, SignInActivity.class));
                    mTipDialog.dismiss();
                }
            }
        });
        //激活额度
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button ignores the agreement flag. It logs, opens the activation activity
                // and closes the dialog in every case.
                AliLogUtil.setLog(mContext, "点击按钮", "报价成功弹窗", "一键激活额度 立即提现", "一键激活额度 立即提现");
                mContext.startActivity(new Intent(mContext, JhedActivity.class));
                mTipDialog.dismiss();
            }
        });
    }

    //激活额度-激活额度弹窗
    public static void buildJhEdDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_jh_ed, null);
        ImageView confirm = view.findViewById(R.id.dialog_jh_ed_confirm);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next dialog is shown before this one is dismissed, the same order each step
                // of the chain uses.
                buildTipDialog(mContext);
                mTipDialog.dismiss();
            }
        });
    }

    //激活额度提示弹窗
    public static void buildTipDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_base_jhed, null);
        RelativeLayout confirm = view.findViewById(R.id.dialog_base_confirm);
        // Sized to its content in both directions, unlike the full-width quote and activation
        // dialogs.
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildApplyXyDialog(mContext);
                mTipDialog.dismiss();
            }
        });
    }

    //申请协议弹窗
    public static void buildApplyXyDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_xy, null);
        RelativeLayout dialog_apply_xy = view.findViewById(R.id.dialog_apply_xy);
        TextView dialog_apply_xy_one = view.findViewById(R.id.dialog_apply_xy_one);
        TextView dialog_apply_xy_two = view.findViewById(R.id.dialog_apply_xy_two);
        TextView dialog_apply_xy_three = view.findViewById(R.id.dialog_apply_xy_three);
        String textOne = "信息共享是指在您的资料初审通过额度评估完成后，我们将为您匹配和推荐合适您的借款产品和帮助您办理借款流程的助贷代办机构我们会将您填写的个人信息共享给以上产品和机构，方便其为您快速办理。（备注：额度评估仅供参考，具体额度和下款以实际办理审核为准）";
        String textTwo = "在信息共享给以上产品和机构后，工作人员将通过电话/微信或其他方式与您联系，帮助您办理本次借款。";
        String textThree = "点击并查看完整版《信息共享和产品申请协议》";
        // The numeric arguments mark character positions inside the literal strings, so rewording
        // any of the three texts means rechecking them. The third call passes a single position to
        // colorChangeEnd.
        dialog_apply_xy_one.setText(SpannableUtil.colorChange("#1890FF", textOne, 58, 92));
        dialog_apply_xy_two.setText(SpannableUtil.colorChange("#1890FF", textTwo, 15, 36));
        dialog_apply_xy_three.setText(SpannableUtil.colorChangeEnd("#FF7373", textThree, 8));
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        // The whole container is the click target, so a tap anywhere on it moves on to the success
        // dialog.
        dialog_apply_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildApplySuccessDialog(mContext);
                mTipDialog.dismiss();
            }
        });
    }

    //申请成功弹窗
    public static void buildApplySuccessDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_success, null);
        RelativeLayout dialog_apply_suc_confirm = view.findViewById(R.id.dialog_apply_suc_confirm);
        ImageView dialog_apply_suc_close = view.findViewById(R.id.dialog_apply_suc_close);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        // Both the close icon and the confirm area only dismiss this dialog, which is the last
        // step of the chain.
        dialog_apply_suc_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
            }
        });
        dialog_apply_suc_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
            }
        });
    }
}
