/*
 * Shows a QR code for the given content in a NiceDialog, filling the pop_ewm layout from a convert
 * listener that sets the hint text and the generated bitmap.
 */
package com.draletro.cn.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.draletro.cn.R;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

public class EWMUtils {
    //返回二维码
    /**
     * @param mContext
     * @param payh5         内容
     * @param fragmentManager
     */
    public static void Show(Context mContext, String payh5, FragmentManager fragmentManager){
        // The listener appends "" to this value, so a null payh5 is encoded as the text "null".
        final String pay = payh5;      //内容
        NiceDialog.init()
                .setLayoutId(R.layout.pop_ewm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // The bitmap is generated 350 dp square, while the dialog is sized
                        // separately to 300 by 320 below.
                        final ImageView iv_code = (ImageView) holder.getView(R.id.iv_code);
                        holder.setText(R.id.tv_code,mContext.getResources().getString(R.string.fkmts));
                        iv_code.setImageBitmap(
                                BitmapUtils.createImage(
                                        pay+"",DisplayUtil.dip2px(mContext,350),
                                        DisplayUtil.dip2px(mContext,350),null)
                        );


                    }
                })
                .setOutCancel(true)
                .setShowBottom(false)
                .setHeight(320)
                .setWidth(300)
                .show(fragmentManager);
    }
}
