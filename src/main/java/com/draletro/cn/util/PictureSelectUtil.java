/*
 * Wraps PictureSelector for picking and previewing media. The two openers launch the gallery, and
 * the selection comes back to the activity's onActivityResult under the given request code. The
 * preview helpers turn plain path strings or article content blocks into LocalMedia lists, tagging
 * each entry with its index in the source list. getShowPos then translates that source index into
 * a position in the built list before the external preview starts.
 */
package com.draletro.cn.util;

import android.Manifest;
import android.app.Activity;

import com.draletro.cn.bean.ArticleDetail;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PictureSelectUtil {

    /**
     * Image-only gallery in single-selection mode, with a camera button and a forced 1:1 crop.
     */
    public static void openPhoto(Activity activity, int REQUEST_CODE) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)// 选择模式
                .maxSelectNum(9)  //最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true) // 是否裁剪 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小越流畅
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .isGif(false)// 是否显示gif图片 true or false
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * Video-only gallery: minimum and maximum of one means exactly one video is returned, and
     * cropping is off.
     */
    public static void openPhotoVideo(Activity activity, int REQUEST_CODE) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

                .selectionMode(PictureConfig.MULTIPLE)// 选择模式
                .maxSelectNum(1)  //最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false) // 是否裁剪 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小越流畅
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .isGif(false)// 是否显示gif图片 true or false
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }


    //清除缓存
    public static void clearCache(Activity con) {
        // The cache is deleted only when write-storage permission is already granted. Otherwise
        // nothing happens and no permission is requested.
        boolean hasPermission_w = EasyPermissions.hasPermissions(con, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission_w) {
            PictureFileUtils.deleteCacheDirFile(con);
        }
    }

    /**
     * List<String> 转  list<> 图片地址 转实体类
     *
     * @param list
     * @return
     */

    public static List<LocalMedia> getShowList(List<String> list) {
        // The path, cut path and compress path all get the same string, and position records the
        // source index. For example, ["a","b"] yields positions 0 and 1. list must not be null.
        List<LocalMedia> localMediaList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(list.get(i).toString());
            localMedia.setCutPath(list.get(i).toString());
            localMedia.setCompressPath(list.get(i).toString());

            localMedia.setPosition(i);

            localMediaList.add(localMedia);
        }
        return localMediaList;
    }

    /**
     * 在list<> 链表中 确认位置下标
     *
     * @param pos
     * @param localMediaList
     * @return
     */

    public static int getShowPos(int pos, List<LocalMedia> localMediaList) {
        // Linear search for the first entry whose stored position equals pos. Returns -1 when none
        // matches or the list is empty.
        int posit = -1;
        for (int i = 0; i < localMediaList.size(); i++) {
            if (localMediaList.get(i).getPosition() == pos) {
                posit = i;
                break;
            }
        }
        return posit;
    }


    /**
     * 预览图片，从指定 pos 下标开始
     *
     * @param con
     * @param pos
     * @param ecimglit
     */
    public static void show(Activity con, int pos, List<String> ecimglit) {  //pos 选中图片 位置下标
        // getShowList uses the list index as position, so any pos from 0 to size-1 maps to itself.
        // A pos outside that range gives -1 and no preview opens. The list is rebuilt on every
        // call.
        if (getShowPos(pos, getShowList(ecimglit)) != -1) {
            PictureSelector.create(con)
                    .externalPicturePreview(getShowPos(pos, getShowList(ecimglit)), getShowList(ecimglit));
        }
    }

    public static void shows(Activity con, int pos, List<ArticleDetail.ArticleContent> list) {
        // Maps an article-block index to an index in the filtered list. With types
        // ["1","2","1","2"], pos 3 maps to 1. pos 2 is not a type "2" block, so it gives -1 and
        // nothing opens.
        if (getShowPos(pos, getShowsList(list)) != -1) {
            PictureSelector.create(con)
                    .externalPicturePreview(getShowPos(pos, getShowsList(list)), getShowsList(list));
        }
    }

    /**
     * Only blocks of type "2" become entries, but each keeps its index in the full article list.
     * Types ["1","2","1","2"] yield positions 1 and 3.
     */
    public static List<LocalMedia> getShowsList(List<ArticleDetail.ArticleContent> list) {
        List<LocalMedia> localMediaList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getType().equals("2")) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(list.get(i).getContent());
                localMedia.setCutPath(list.get(i).getContent());
                localMedia.setCompressPath(list.get(i).getContent());

                localMedia.setPosition(i);
                localMediaList.add(localMedia);
            }
        }
        return localMediaList;
    }

}
